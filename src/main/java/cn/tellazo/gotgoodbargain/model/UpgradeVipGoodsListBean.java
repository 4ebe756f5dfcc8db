/*
 * Wraps a list of GoodsBean entries; null until assigned.
 */
package cn.tellazo.gotgoodbargain.model;

import java.util.ArrayList;

public class UpgradeVipGoodsListBean {
    public ArrayList<GoodsBean> list;
}
