package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One fan with the fan's orders and invitations.
 */
public class FansOrderBean implements Serializable {
    public String uid;
    public String nickname;
    public String phone;
    public String headimg;
    public String create_at;
    /**
     * Counts arrive as strings: iv_count invitations and order_count orders.
     */
    public String iv_count;
    public String order_count;
}
