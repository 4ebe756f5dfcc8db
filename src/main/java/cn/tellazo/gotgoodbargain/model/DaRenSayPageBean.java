/*
 * Wraps one list of expert articles; the list is null if never set.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Expert articles page.
 */
public class DaRenSayPageBean implements Serializable {
    public ArrayList<DaRenSayDataBean> clickdata;
}
