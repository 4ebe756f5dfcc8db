/*
 * Holds a shipment's number, company title and tracking points, each with context text, ftime and
 * time strings, a status, and area code and name.
 */
package cn.tellazo.gotgoodbargain.model;

import java.util.ArrayList;

public class ExpressInfoBean {
    public String send_no;
    public String company_title;
    public ArrayList<ExpressPointBean> order_express;

    public static class ExpressPointBean {

        public String context;
        public String ftime;
        public String time;
        public String status;
        public String areaCode;
        public String areaName;
    }
}
