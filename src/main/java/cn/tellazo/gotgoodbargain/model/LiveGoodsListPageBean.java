/*
 * Wraps one list of live goods, with no paging cursor.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Live goods list page.
 */
public class LiveGoodsListPageBean implements Serializable {
    public ArrayList<GoodsBean> goods;
}
