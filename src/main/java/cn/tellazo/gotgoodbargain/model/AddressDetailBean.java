/*
 * Carries the same string fields as an address list entry, for one address opened for editing.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One shipping address as loaded for editing.
 */
public class AddressDetailBean implements Serializable {
    public String id;
    public String name;
    public String phone;
    public String province;
    public String city;
    public String district;
    public String detail;
    public String is_default;
}
