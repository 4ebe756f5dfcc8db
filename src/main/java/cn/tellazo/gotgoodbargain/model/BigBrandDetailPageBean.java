package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Goods page of one big brand; min_id is the paging cursor.
 */
public class BigBrandDetailPageBean implements Serializable {
    public Detail detail;
    /**
     * Send min_id back to fetch the next page of items.
     */
    public String min_id;

    public static class Detail implements Serializable {
        public ArrayList<GoodsBean> items;
    }
}
