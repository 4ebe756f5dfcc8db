/*
 * Holds one page of video goods with a cursor for the next page; each item carries goods data as
 * strings plus a playing flag.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of video goods; min_id is the paging cursor.
 */
public class VideoBuyPageBean implements Serializable {
    public ArrayList<VideoBuyItemBean> list;
    public String min_id;

    public static class VideoBuyItemBean implements Serializable {
        public String id;
        public String item_id;
        public String type;
        public String goods_title;
        public String goods_logo;
        public String type_logo;
        public String video_url;
        public String market_price;
        public String coupon_price;
        public String coupon_text;
        public String commission_money;
        public String package_sale;
        /**
         * A boolean field, so it starts false on each new item.
         */
        public boolean isPlaying; //本地状态：是否正在播放
    }
}
