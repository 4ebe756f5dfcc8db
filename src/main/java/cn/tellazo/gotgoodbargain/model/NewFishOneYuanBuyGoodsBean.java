/*
 * Serializable goods entry with logo, price, name, btn_txt and id, all strings.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;

public class NewFishOneYuanBuyGoodsBean implements Serializable {
    public String logo;
    public String price;
    public String name;
    public String btn_txt;
    public String id;

}
