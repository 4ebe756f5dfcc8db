package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * User info from a third-party login.
 */
public class ThridPartLoginUserInfoBean implements Serializable {
    public String openid;
    public String unionid;
    public String name;
    public String gender;
    public String iconurl;
}
