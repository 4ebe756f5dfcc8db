package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Withdrawal info: balance, the account and the tax scale of the fee.
 */
public class WithdrawInfoBean implements Serializable {
    public String money;
    public String cash_name;
    public String cash_account;
    public String real_cash_name;
    public String real_cash_account;
    /**
     * A float, while money is a string; parse money before multiplying.
     */
    public float personal_tax_scale;
}
