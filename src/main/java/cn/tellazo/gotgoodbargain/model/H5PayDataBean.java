/*
 * Payment data: money, payType, order_no, a WXPayInfoBean payData and a goodsUrl.
 */
package cn.tellazo.gotgoodbargain.model;

public class H5PayDataBean {

    public String money;
    public String payType;
    public String order_no;
    public WXPayInfoBean payData;
    public String goodsUrl;
    public String payOrderString;//支付宝支付的字符串
}
