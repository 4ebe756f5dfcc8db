/*
 * Serializable order detail with status text and logo, order number, nested goods and address,
 * order messages, prices and timestamps. Both nested classes are static.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ShellOrderDetailBean implements Serializable {

    public String status;
    public String status_logo;
    public String status_txt;
    public String status_tip;
    public String order_no;
    public String type;
    public ShellOrderGoodsBean goods;
    public AddressBean address;
    public ArrayList<String> order_msg;
    public String goods_price;
    /**
     * pay_price and balance are doubles, so they read 0.0 when never set, while the string amounts
     * read null.
     */
    public double pay_price;
    public String coupon_money;
    public String benefit_uid;
    public String vip_tip;
    public String income_money;
    public String uid;
    public String create_at;
    public String cancel_at;
    public String send_at;
    public double balance;
    public String img_seal;
    public String service_status;

    public static class ShellOrderGoodsBean implements Serializable {

        public String goods_id;
        public String goods_title;
        public String goods_logo;
        public String goods_spec;
        public String number;
        public String type_logo;
        public String selling_price;
        public String market_price;
        /**
         * Defaults to true on every goods bean until set.
         */
        public boolean showGapLine = true;
    }

    /**
     * This class is Serializable, so a ShellOrderDetailBean whose address is set can be serialised.
     */
    public static class AddressBean implements Serializable {

        public String username;
        public String phone;
        public String area;
        public String city;
        public String province;
        public String address;
    }
}
