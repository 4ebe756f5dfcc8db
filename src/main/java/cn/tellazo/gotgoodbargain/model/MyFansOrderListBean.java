/*
 * Holds a list of orders, each with is_settle, order_no, type and type_txt, order and income
 * amounts, status_txt and order_time, all strings.
 */
package cn.tellazo.gotgoodbargain.model;

import java.util.ArrayList;

public class MyFansOrderListBean {
    public ArrayList<MyFansOrderBean> list;

    public static class MyFansOrderBean {
        public String is_settle;
        public String order_no;
        public String type;
        public String type_txt;
        public String order_money;
        public String income_money;
        public String status_txt;
        public String order_time;
    }
}
