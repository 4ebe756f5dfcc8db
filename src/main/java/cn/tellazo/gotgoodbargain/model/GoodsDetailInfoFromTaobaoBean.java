/*
 * Nests data, then wdescContent, then a list of page strings; any level may be null, so each must
 * be checked on the way down.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Goods description pages as given by Taobao.
 */
public class GoodsDetailInfoFromTaobaoBean implements Serializable {
    public Data data;

    public static class Data implements Serializable {
        public WdescContent wdescContent;
    }

    public static class WdescContent implements Serializable {
        public ArrayList<String> pages;
    }
}
