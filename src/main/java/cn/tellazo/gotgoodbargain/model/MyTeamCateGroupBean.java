/*
 * Groups three team categories, all, directly and indirect; MyTeamCateBean is not static, so each
 * instance belongs to an enclosing bean.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;

public class MyTeamCateGroupBean implements Serializable {
    public MyTeamCateBean all;
    public MyTeamCateBean directly;
    public MyTeamCateBean indirect;

    public class MyTeamCateBean implements Serializable {
        public String cate_id;
        public String typeName;
        public String count;
        public String txt;
    }
}
