/*
 * Serializable income summary: balance, totals, and day and month figures as strings, plus a list
 * of data entries. Each FinaceData pairs sl_income with two FinaceInfo values, my and fans, and
 * each FinaceInfo holds tb, jd and pdd strings and a url.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FinaceReportBean implements Serializable {

    public String balance;
    public String all_money;
    public String month_st_money;
    public String lmonth_money;
    public String lmonth_st_money;
    public String today_money;
    public String yesterday_money;
    public String today_order_cnt;
    public String yesterday_order_cnt;
    public ArrayList<FinaceData> data;

    public static class FinaceData implements Serializable {
        public String sl_income;
        public FinaceInfo my;
        public FinaceInfo fans;
    }

    public static class FinaceInfo implements Serializable {

        public String tb;
        public String jd;
        public String pdd;
        public String url;
    }
}
