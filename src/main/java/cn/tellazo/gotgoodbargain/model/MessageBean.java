/*
 * Holds one message's title, summary, full text and publish time, all strings.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One message.
 */
public class MessageBean implements Serializable {
    public String title;
    public String intro;
    public String detail;
    public String fb_time;
}
