package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * My check-in records: the totals and one page of records.
 */
public class CheckEverydayMyRecordPageBean implements Serializable {
    /**
     * Named my_score, but it holds the CheckEverydayMyRecordTopBean totals.
     */
    public CheckEverydayMyRecordTopBean my_score;
    public ArrayList<CheckEverydayRecordBean> list;
}
