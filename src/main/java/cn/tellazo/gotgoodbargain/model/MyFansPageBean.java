package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * My fans page: the inviter (puser) and the fan counts.
 */
public class MyFansPageBean implements Serializable {
    public UserInfoBean puser;
    /**
     * count1 to count6 are separate string fields, not a list.
     */
    public String count1;
    public String count2;
    public String count3;
    public String count4;
    public String count5;
    public String count6;
}
