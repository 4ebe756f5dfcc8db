package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Goods detail as given by Taobao: the seller and its ratings.
 */
public class TaobaoGoodsDetailBean implements Serializable {
    public Data data;

    public static class Data implements Serializable {
        public Seller seller;
    }

    public static class Seller implements Serializable {
        public String shopIcon;
        public String shopType; //"B" 天猫
        /**
         * Seller ratings, each with a title and a score.
         */
        public ArrayList<Evaluates> evaluates;
    }

    public static class Evaluates implements Serializable {
        public String title;
        /**
         * A string; parse it before comparing ratings.
         */
        public String score;
    }
}
