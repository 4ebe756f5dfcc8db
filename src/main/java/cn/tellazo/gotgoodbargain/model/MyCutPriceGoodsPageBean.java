/*
 * Wraps a my_bargain list of CutPriceGoodsBean items, the same field type as in
 * CutPriceMainPageBean.
 */
package cn.tellazo.gotgoodbargain.model;

import java.util.ArrayList;

public class MyCutPriceGoodsPageBean {
    public ArrayList<CutPriceMainPageBean.CutPriceGoodsBean> my_bargain;
}
