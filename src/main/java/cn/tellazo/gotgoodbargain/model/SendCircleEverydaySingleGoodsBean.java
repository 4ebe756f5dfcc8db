package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One posting for moments: its text, pictures and goods. It extends GoodsBean so it opens like a goods.
 */
public class SendCircleEverydaySingleGoodsBean extends GoodsBean {
    public String app_name;
    public String app_logo;
    public String add_time;
    public String copy_text;
    public String copy_content;
    /**
     * A list, unlike copy_text and copy_content; each entry is one text.
     */
    public ArrayList<String> copy_comment;
    public ArrayList<String> itempic;
    public ArrayList<GoodsBean> item_data;
}
