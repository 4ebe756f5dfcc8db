package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Payment data: payData is the Alipay order string ("true" when nothing is to be paid), wxPayData the WeChat-pay data.
 */
public class PayInfoBean implements Serializable {
    /**
     * Check for "true" before handing this to Alipay.
     */
    public String payData;
    public WXPayInfoBean wxPayData;
}
