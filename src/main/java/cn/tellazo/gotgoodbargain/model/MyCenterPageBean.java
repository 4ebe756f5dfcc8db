package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * My center page: the user, banners, the address entry (shdz) and earnings.
 */
public class MyCenterPageBean implements Serializable {
    public UserInfoBean user;
    public ArrayList<HotPointBean> advs;
    public HotPointBean shdz;
    /**
     * Earnings are strings; parse them before summing or comparing.
     */
    public String today_money;
    public String month_money;
    public String last_month_money;
    public String last_month_sl_money;
}
