/*
 * Holds a list of appraisals, each with headimg and nickname strings, detail text, an int grade,
 * an imgs array and create_at.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AppraiseListBean implements Serializable {
    public ArrayList<AppraiseBean> comment;

    public static class AppraiseBean implements Serializable {
        public String headimg;
        public String nickname;
        public String detail;
        public int grade;
        public String[] imgs;
        public String create_at;
    }
}
