/*
 * Holds one page of a listing: a min_id value, a category list with id and name, and items each
 * carrying an id, title, intro and web page URL. All fields are strings or lists and are null
 * until assigned.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ShellWuYuPageDataBean implements Serializable {
    public String min_id;

    public static class CategoryBean implements Serializable {
        public String category_id;
        public String name;
    }

    public ArrayList<CategoryBean> cate;

    public static class WuYuBean implements Serializable {
        public String id;
        public String title;
        public String intro;
        public String web_url;
    }

    public ArrayList<WuYuBean> list;
}
