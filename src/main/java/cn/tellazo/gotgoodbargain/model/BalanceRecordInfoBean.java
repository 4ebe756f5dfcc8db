package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One balance record. money_type "1" is income.
 */
public class BalanceRecordInfoBean implements Serializable {
    public String txt;
    public String money;
    /**
     * A string flag; "1".equals(money_type) also stays false on null.
     */
    public String money_type;
    public String time;
}
