/*
 * One earnings record with type, money, nickname, level_icon, headimg, phone and create_at
 * strings.
 */
package cn.tellazo.gotgoodbargain.model;

public class EarnRecordBean {

    public String type;
    public String money;
    public String nickname;
    public String level_icon;
    public String headimg;
    public String phone;
    public String create_at;
}
