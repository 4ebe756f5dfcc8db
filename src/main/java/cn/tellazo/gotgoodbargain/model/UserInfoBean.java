/*
 * Holds one user's profile and account fields. Only level and exp are ints and new_user_money a
 * double; every other field, money and fans_count included, is a string and must be parsed before
 * arithmetic. It is Serializable, so it can be passed whole in a Bundle.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
    public String uid;
    public String phone;
    public String money;
    public String cash_notice;
    public String level_icon;
    public String level_txt;
    public int level;
    public String nickname;
    public String headimg;
    public String show_phone;
    public int exp;
    public String iv_code;
    public String token;
    public String pid;
    public String wx;
    public String qq;
    public String pwd;
    public String is_send;
    public String ishas_pay_pwd;
    public String pay_pwd;
    public String create_at;
    public String tbk_account_name;
    public String ishas_cash_account;
    public String tbk_relation_id;
    public String fans_count;
    public String fx_txt;
    public String wechat_id;
    public String qq_id;
    public double new_user_money;
}
