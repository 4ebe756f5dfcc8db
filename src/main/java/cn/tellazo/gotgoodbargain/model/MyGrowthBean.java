package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Growth value: the user's exp within the level range.
 */
public class MyGrowthBean implements Serializable {
    /**
     * These are ints, unlike level_min and level_max, which are strings.
     */
    public int user_exp;
    public int exp_min;
    public int exp_max;
    public String level_img;
    public String level_min;
    public String level_max;
    public String user_exp_detail;
}
