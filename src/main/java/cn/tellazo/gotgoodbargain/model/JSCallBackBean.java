package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Result the web page hands back; status "200" is success.
 */
public class JSCallBackBean implements Serializable {
    /**
     * A string, so compare it with "200" and not with the number.
     */
    public String status;
    public String info;
    public GoodsUrlConvertResultBean data;
}
