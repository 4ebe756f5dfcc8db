/*
 * One record with headimg, txt and nickname strings.
 */
package cn.tellazo.gotgoodbargain.model;

public class GetVipRecordBean {

    public String headimg;
    public String txt;
    public String nickname;
}
