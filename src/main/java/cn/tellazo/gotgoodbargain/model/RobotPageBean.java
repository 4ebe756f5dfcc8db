/*
 * Wraps a list of robots, each with a group name, account, end time, status with its label and an
 * enabled flag, all strings.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Posting robots page.
 */
public class RobotPageBean implements Serializable {
    public ArrayList<RobotInfoBean> list;

    public static class RobotInfoBean implements Serializable {
        public String id;
        public String groupname;
        public String wechatrobot;
        public String end_time;
        public String status;
        public String status_txt;
        public String is_enabled;
    }
}
