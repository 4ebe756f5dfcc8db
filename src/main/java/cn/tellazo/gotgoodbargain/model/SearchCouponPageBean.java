/*
 * Serializable page data holding only a list of CategoryBean entries.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchCouponPageBean implements Serializable {
    public ArrayList<CategoryBean> cate;
}
