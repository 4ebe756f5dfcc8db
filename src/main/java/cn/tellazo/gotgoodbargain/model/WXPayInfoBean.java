package cn.tellazo.gotgoodbargain.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * WeChat-pay request data from the server. The server names the package field "package", which
 * is a Java keyword, so it is read into packageName.
 */
public class WXPayInfoBean implements Serializable {
    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * Gson reads "package" and also accepts "packageName", and it writes the field back as
     * "package".
     */
    @SerializedName(value = "package", alternate = {"packageName"})
    public String packageName;
    public String noncestr;
    public String timestamp;
    public String sign;
}
