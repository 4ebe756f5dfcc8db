/*
 * Serializable cut result with floor_price, diff_times and bargain_money, all strings.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;

public class CutPriceSelfCutResultBean implements Serializable {
    public String floor_price;
    public String diff_times;
    public String bargain_money;
}
