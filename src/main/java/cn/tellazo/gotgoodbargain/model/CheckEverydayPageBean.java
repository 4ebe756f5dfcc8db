/*
 * Groups what the daily check-in screen shows: the current activity with its status and sign-in
 * window, the user's totals, the selectable amounts, today's three top records and text labels.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Daily check-in page. activity.activity_user_status: 1 join, 2 joined, 3 no check-in today, 4 check in again.
 */
public class CheckEverydayPageBean implements Serializable {
    public Activity activity;
    public MyScore my_score;
    public ArrayList<MoneyCate> money_cate;
    public TodayActivityRecord today_activity_record;
    public String pay_txt;
    public String tip_txt1;
    public String user_money;

    public static class Activity implements Serializable {
        public String id;
        public String total_money;
        public String people_num;
        public String activity_user_status;
        public String activity_btn_txt;
        public String signin_time_label;
        public String signin_start_time_label;
        public String signin_end_time_label;
        /**
         * An int, so it can be used in arithmetic without parsing, unlike the string labels beside
         * it.
         */
        public int signin_surplus_time; //距签到结束的秒数
    }

    public static class MyScore implements Serializable {
        public String morning_times;
        /**
         * Held as a double here, whereas CheckEverydayMyRecordTopBean keeps gain_money as a
         * string.
         */
        public double gain_money;
    }

    public static class MoneyCate implements Serializable {
        public String money;
        public String txt;
    }

    /**
     * Three named slots rather than a list; any slot left unset stays null.
     */
    public static class TodayActivityRecord implements Serializable {
        public RecordUser user1;
        public RecordUser user2;
        public RecordUser user3;
    }

    public static class RecordUser implements Serializable {
        public String headimg;
        public String nickname;
        public String txt;
    }
}
