/*
 * Base entry with id, image, title, type, link and flag fields; GoodsBean extends it.
 */
package cn.tellazo.gotgoodbargain.model;

import com.google.gson.Gson;

import java.io.Serializable;

public class HotPointBean implements Serializable {
    public String id;
    public String img;
    public String title;
    public String name;
    public String type; //0-普通 1-外链 2商品.... (可复用)
    public String href;
    public String bg_img;
    public String orderType; // 订单页的tab的跳转类型
    public boolean isSelected;
    public String link_type;
    public String need_login;
    public boolean openByMW;  //借用此参数为新用户的首单礼金是否一键拆开
    public String local_url_path; //保存到本地的url路径

    /**
     * Serialises the bean with a new Gson instance; Gson uses the runtime class, so a subclass
     * such as GoodsBean prints its own fields as well.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
