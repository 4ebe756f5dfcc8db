/*
 * Holds the nav_btn list of HotPointBean entries for one page.
 */
package cn.tellazo.gotgoodbargain.model;

import java.util.ArrayList;

public class FindPageBean {

    public ArrayList<HotPointBean> nav_btn;
}
