/*
 * Wraps a list of free-order records; Record is also used by CouponLiveDetailBean.FreeRecord, so
 * changing it changes both.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Free-order records of a live goods.
 */
public class LiveFreeRecordBean implements Serializable {
    public ArrayList<Record> free_record;

    public static class Record implements Serializable {
        public String headimg;
        public String nickname;
        public String phone;
    }
}
