package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Result of converting a goods link: the link to open.
 */
public class GoodsUrlConvertResultBean implements Serializable {
    /**
     * Also serves as the data of JSCallBackBean.
     */
    public String click_url;
}
