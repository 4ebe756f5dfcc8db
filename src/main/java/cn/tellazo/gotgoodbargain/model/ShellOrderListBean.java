/*
 * Wraps a list of order records; list stays null until assigned.
 */
package cn.tellazo.gotgoodbargain.model;

import java.util.ArrayList;

public class ShellOrderListBean {
    public ArrayList<ShellOrderInfoBean> list;
}
