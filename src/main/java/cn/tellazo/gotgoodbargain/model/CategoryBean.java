package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A goods category. It extends HotPointBean so that a category cell can be handled like a hot point.
 */
public class CategoryBean extends HotPointBean {
    /**
     * Adds only the title; every other field is inherited from HotPointBean.
     */
    public String cate_title;
}
