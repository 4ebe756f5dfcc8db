/*
 * Serializable order record: type, phone, nickname and headimg of a user, then order and goods
 * ids, money, alipay_total_price, create_time, tk_status and its text, and the item title and
 * image.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;

public class OrderInfoBean implements Serializable {

    public String type;
    public String phone;
    public String nickname;
    public String headimg;
    public String id;
    public String trade_id;
    public String goods_id;
    public String money;
    public String alipay_total_price;
    public String create_time;
    public String tk_status;
    public String tk_status_txt;
    public String item_title;
    public String item_img;


}
