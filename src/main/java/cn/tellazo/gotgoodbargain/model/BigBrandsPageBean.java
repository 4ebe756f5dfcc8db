package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Big brands page: the category tabs and one page of brands.
 */
public class BigBrandsPageBean implements Serializable {
    public ArrayList<CategoryBean> cate;
    public ArrayList<BigBrandItemBean> list;
    /**
     * This is the paging cursor for the brand list. Each brand's own goods sit in its item list.
     */
    public String min_id;

    public static class BigBrandItemBean implements Serializable {
        public String id;
        public String tb_brand_name;
        public String brand_logo;
        public ArrayList<GoodsBean> item;
    }
}
