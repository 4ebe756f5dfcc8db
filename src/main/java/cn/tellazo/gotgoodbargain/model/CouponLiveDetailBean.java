package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Live goods detail: the goods, the live content items, the users' actions and the free-order records.
 */
public class CouponLiveDetailBean implements Serializable {
    public GoodsBean goods;
    public ArrayList<LiveContent> live_content;
    public ArrayList<UserAction> user_action;
    /**
     * Pass this back to fetch only newer user actions. LiveGoodsCommentBean carries the next
     * value.
     */
    public String get_user_action_last_time;
    public FreeRecord free_record;

    /**
     * c_type "1" is an image, "2" a video, "3" text.
     */
    public static class LiveContent implements Serializable {
        public String c_type;
        public String content;
        public String cover;
        public String head_pic;
    }

    public static class UserAction implements Serializable {
        public String nickname;
        public String status;
        public String status_label;
    }

    public static class FreeRecord implements Serializable {
        /**
         * This shares LiveFreeRecordBean.Record with the free-order list there.
         */
        public ArrayList<LiveFreeRecordBean.Record> list;
    }
}
