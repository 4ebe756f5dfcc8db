package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable aggregate of one page's content: banners, nav buttons, notices, activities,
 * categories and several GoodsBean lists, plus single HotPointBean entries, a poster, user data
 * and min_id.
 */
public class FirstPageDataBean implements Serializable {

    public ArrayList<HotPointBean> advs;
    public ArrayList<HotPointBean> nav_btn;
    public ArrayList<HotPointBean> notice;
    public HotPointBean spg;
    public ArrayList<HotPointBean> activity;
    public HotPointBean activity_banner;
    public User user;
    public Poster poster;
    public ArrayList<CategoryBean> cate;
    public ArrayList<GoodsBean> dq_goods;
    public HotPointBean hdtc;
    public HotPointBean dzp;
    public HotPointBean ttlhb;
    public HotPointBean drs;
    public ArrayList<GoodsBean> hot_selling;//爆款热卖
    public ArrayList<GoodsBean> live;//直播
    public String min_id;
    public ArrayList<GoodsBean> new_goods;
    public HotPointBean activity_dialog;
    public HotPointBean jdp;


    public static class Drs implements Serializable {
        public String txt;
    }

    public static class Poster implements Serializable {
        public String bg;
        public ArrayList<HotPointBean> btn;
    }

    public static class User implements Serializable {

        /**
         * An int, so it reads 0 when never set.
         */
        public int turntable_times;
    }

    /**
     * Unlike Drs, Poster and User, HotGoods is not static, so each instance needs an enclosing
     * FirstPageDataBean and serialising it also serialises that enclosing bean.
     */
    public class HotGoods implements Serializable {
        public ArrayList<GoodsBean> goods;
    }
}
