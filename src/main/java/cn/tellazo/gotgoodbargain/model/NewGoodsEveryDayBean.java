package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of new goods; min_id is the paging cursor.
 */
public class NewGoodsEveryDayBean implements Serializable {
    /**
     * Goods arrive under new_goods, not under goods as on other pages.
     */
    public ArrayList<GoodsBean> new_goods;
    public String min_id;
}
