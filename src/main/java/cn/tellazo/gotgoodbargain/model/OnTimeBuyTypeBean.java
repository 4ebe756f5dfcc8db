/*
 * Holds one time slot's id, time and label text, all strings.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One panic-buying time slot.
 */
public class OnTimeBuyTypeBean implements Serializable {
    public String id;
    public String time;
    public String text;
}
