package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One cookie as kept by the cookie store.
 */
public class CustomCookieBean implements Serializable {
    public String name;
    public String value;
    public String domain;
    public String path;
    /**
     * Kept as a string; parse it before comparing times.
     */
    public String expires;
}
