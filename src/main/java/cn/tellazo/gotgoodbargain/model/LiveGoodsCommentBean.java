/*
 * Reuses CouponLiveDetailBean.UserAction for its entries and carries a new last-time value
 * alongside them.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * New user actions since get_user_action_last_time.
 */
public class LiveGoodsCommentBean implements Serializable {
    public ArrayList<CouponLiveDetailBean.UserAction> user_action;
    public String get_user_action_last_time;
}
