package cn.tellazo.gotgoodbargain.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * User info from a third-party login.
 */
public class ThridPartLoginUserInfoBean implements Serializable {
    public String openid;
    public String unionid;
    public String name;
    public String gender;
    public String iconurl;

    /**
     * JSON, as LoginActivity stores it under "ThirdPartLoginUserInfo" and SetPasswordActivity reads
     * it back with Gson.
     */
    @Override
    public String toString() {
        // Gson writes every non-transient field, so a new field is also stored and read back.
        return new Gson().toJson(this);
    }
}
