/*
 * Holds two lyggz strings and a list of bargain goods; CutPriceGoodsBean extends GoodsBean with
 * bargain amounts, counts, timing fields, a share URL, button text and a bargain_state code.
 */
package cn.tellazo.gotgoodbargain.model;

import java.util.ArrayList;

public class CutPriceMainPageBean {
    public String lyggz_url;
    public String lyggz_rich;
    public ArrayList<CutPriceGoodsBean> my_bargain;

    public static class CutPriceGoodsBean extends GoodsBean {
        public String uid;
        public String order_no;
        public String goods_id;
        public String floor_price;
        public String new_user_price;
        public String already_bargain_money;
        public int already_bargain_times;
        public int already_bargain_count;
        public int bargain_times;
        public String is_deleted;
        /**
         * Initialised to 0, so an instance whose value is never set reads as a zero countdown.
         */
        public int countdownTimes = 0;
        public String reset_times;
        public int diff_time;
        public String start_time;
        public String end_time;
        public String share_url;
        public String btn_txt;
        public String bargain_state;//已砍价的状态 0 未开团 1砍价中 2，砍价成功，待消化 3-使用成功 4 逾期 5 砍完了 6 返利完成
    }
}
