/*
 * Holds one check-in history row: its time label, stake and gain, all as strings.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One check-in record.
 */
public class CheckEverydayRecordBean implements Serializable {
    public String signin_time_label;
    public String enroll_money;
    public String gain_money;
}
