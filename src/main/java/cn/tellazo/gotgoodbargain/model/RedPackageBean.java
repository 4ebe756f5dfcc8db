package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Invitation red packet: num invitations needed, iv_count made. receive_status "1" can be received.
 */
public class RedPackageBean implements Serializable {
    public String id;
    /**
     * Ints, so iv_count of num gives progress; for example 3 of 5 means two more are needed.
     */
    public int num;
    public int iv_count;
    public String money;
    public String receive_status;
}
