/*
 * Holds what sharing one goods item needs: prices, coupon and commission values, titles, images,
 * share and order URLs, and text to copy or share. Every field is a String except goods_image, a
 * list of strings, and unlike GoodsBean it does not extend HotPointBean.
 */
package cn.tellazo.gotgoodbargain.model;

import java.util.ArrayList;

public class GoodsShareInfoBean {

    public String type;
    public String item_id;
    public String coupon_price;
    public String package_sale;
    public String market_price;
    public String coupon_text;
    public String type_logo;
    public String coupon_amount;
    public String commission_rate;
    public String sale_price;
    public String goods_logo;
    public String show_coupon;
    public String commission_money;
    public String shop_title;
    public String goods_title;
    public String qr_create_url;
    public String coupon_share_url;
    public String copy_txt;
    public String guide_article;
    public String jd_buy_url;
    public String jd_order_url;
    public String order_url;
    public String tpwd;
    public String share_txt;
    public ArrayList<String> goods_image;
    public String app_download_url;

    public String iv_code;

}
