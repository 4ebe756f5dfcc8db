/*
 * Serializable team member record with uid, headimg, nickname, money, time, pid, phone, level
 * fields, type and people_num, all strings.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;

public class MyTeamInfoBean implements Serializable {

    public String uid;
    public String headimg;
    public String nickname;
    public String money;
    public String time;
    public String pid;
    public String phone;
    public String level;
    public String level_icon;
    public String level_txt;
    public String type;
    public String people_num; //团队总人数票
}
