package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Check-in totals: money put in, money gained and days checked in.
 */
public class CheckEverydayMyRecordTopBean implements Serializable {
    public String enroll_money;
    public String gain_money;
    /**
     * A day count held as a string; parse it before any arithmetic.
     */
    public String morning_times;
}
