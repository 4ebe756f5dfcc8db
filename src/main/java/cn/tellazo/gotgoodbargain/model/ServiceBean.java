/*
 * Serializable entry with name, wx and qrcode strings.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;

public class ServiceBean implements Serializable {

    public String name;
    public String wx;
    public String qrcode;
}
