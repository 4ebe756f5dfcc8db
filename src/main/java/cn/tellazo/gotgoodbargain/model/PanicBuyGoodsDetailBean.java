/*
 * Holds one panic-buying goods item: titles, shop, images, prices, coupon, commission, sales,
 * buying state and start text, a main video and a list of text-and-picture blocks.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Panic-buying goods. grab_type "1" is about to start.
 */
public class PanicBuyGoodsDetailBean implements Serializable {
    public String id;
    public String item_id;
    public String title;
    public String goods_title;
    public String shop_title;
    public String goods_logo;
    public String type_logo;
    /**
     * Prices and amounts are strings, so they need parsing before any arithmetic.
     */
    public String market_price;
    public String coupon_price;
    public String coupon_amount;
    public String coupon_text;
    public String coupon_share_url;
    public String commission_money;
    public String package_sale;
    public String grab_type;
    public String start_time_txt;
    public String main_video_url;
    public String main_video_cover;
    public ArrayList<TextAndPic> seckill_content;

    public static class TextAndPic implements Serializable {
        public String text;
        public String img;
    }
}
