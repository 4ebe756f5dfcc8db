/*
 * Holds app configuration strings and a list of rules, each pairing a list of URL key strings with
 * one need_parse_key string.
 */
package cn.tellazo.gotgoodbargain.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AppConfigBean implements Serializable{

    public String app_android_version;
    public String tbk_app_android_donwload_url;
    public String cooperate1_email;
    public String cooperate2_email;
    public ArrayList<CheckGoodsIdRules> check_goodsId_rules;

    public static class CheckGoodsIdRules implements Serializable {
        public ArrayList<String> url_contain_key;
        public String need_parse_key;
    }
}
