/*
 * Describes one goods item, extending HotPointBean so it also has its id, img, title, type and
 * link fields. Most values are strings; marke_id, cate_id, marke_type, favorite_num, package_stock
 * and status are ints.
 */
package cn.tellazo.gotgoodbargain.model;

import java.util.ArrayList;

public class GoodsBean extends HotPointBean {

    public String item_id;
    public int marke_id; //在线购 1
    public int cate_id;
    public String goods_title;
    public String shop_title;
    public String stock;
    public String goods_logo;
    public int marke_type; //商品类型
    public String shop_type_name;
    public String type_logo;
    public String free_cnt;
    public String market_price;
    public String sale_price;
    public String commission_rate;
    public String commission_money;
    public String coupon_live_id;
    public String show_coupon;
    public String vip_discount;
    public String goods_desc;
    public String price_desc;
    public ArrayList<String> goods_image;
    public String goods_rich_url;
    public String goods_content;
    public String goods_content_url;
    public String coupon_amount;
    public String create_at;
    public int favorite_num;
    public String view_cnt;
    public String is_favorite;
    public String upgrade_money;
    public String goods_short_title;
    public String goods_url;
    public String shop_url;
    public String qcode_content;
    public String qcode_url;
    public String local_goods_url;
    public String discount_txt;

    public String coupon_share_url;
    public String package_sale;
    public String coupon_price;
    public int package_stock;
    public String coupon_text;

    public String coupon_end_time;

    /**
     * Nests further GoodsBean items, so one bean can carry a list of more goods.
     */
    public ArrayList<GoodsBean> you_like; //猜你喜欢的商品

    /**
     * showSelectBtn, status and sharePicSaved all have initial values, so they read false, 0 and
     * false until set.
     */
    public boolean showSelectBtn = false;

    public int status = 0;//购买状态 0 正常状态 1是已经加入购物车 2是一元购使用次数达到3次
    public String savePicLocalPath;//保存的分享图的本地路径

    public boolean sharePicSaved = false;//分享图片界面是否正在保存图片中



}
