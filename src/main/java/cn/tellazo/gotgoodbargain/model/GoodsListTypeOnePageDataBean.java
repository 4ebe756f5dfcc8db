package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Goods list page: banners, category tabs and one page of goods; min_id is the paging cursor.
 */
public class GoodsListTypeOnePageDataBean implements Serializable {
    /**
     * The banners use HotPointBean, which is also the base type of the category tabs.
     */
    public ArrayList<HotPointBean> advs;
    public ArrayList<CategoryBean> cate;
    public ArrayList<GoodsBean> goods;
    public String min_id;
}
