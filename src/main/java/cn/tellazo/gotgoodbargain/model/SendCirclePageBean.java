package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of postings; min_id is the paging cursor.
 */
public class SendCirclePageBean implements Serializable {
    public ArrayList<SendCircleEverydaySingleGoodsBean> list;
    /**
     * Send min_id back to load the next page.
     */
    public String min_id;
}
