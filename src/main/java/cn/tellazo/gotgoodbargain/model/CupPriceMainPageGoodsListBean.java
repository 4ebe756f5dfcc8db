/*
 * Wraps a list of CutPriceGoodsBean items, the GoodsBean subtype declared in CutPriceMainPageBean.
 */
package cn.tellazo.gotgoodbargain.model;

import java.util.ArrayList;

public class CupPriceMainPageGoodsListBean {
    public ArrayList<CutPriceMainPageBean.CutPriceGoodsBean> list;
}
