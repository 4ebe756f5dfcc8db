/*
 * Wraps a list of hot keyword entries, each holding one keyword string.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Hot search keys.
 */
public class SearchHotKeyBean implements Serializable {
    public ArrayList<HotKeyBean> hot_history;

    public static class HotKeyBean implements Serializable {
        public String keyword;
    }
}
