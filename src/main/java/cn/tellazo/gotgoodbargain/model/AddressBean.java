package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A shipping address in the address list. is_default is "1" for the default address.
 */
public class AddressBean implements Serializable {
    public String id;
    public String name;
    public String phone;
    public String province;
    public String city;
    public String district;
    public String detail;
    /**
     * A string flag, so test it with "1".equals rather than as a boolean or int.
     */
    public String is_default;
}
