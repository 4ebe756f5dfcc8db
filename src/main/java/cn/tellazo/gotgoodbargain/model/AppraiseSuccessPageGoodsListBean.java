/*
 * Wraps one list of GoodsBean items and does not implement Serializable.
 */
package cn.tellazo.gotgoodbargain.model;

import java.util.ArrayList;

public class AppraiseSuccessPageGoodsListBean {
    public ArrayList<GoodsBean> list;
}
