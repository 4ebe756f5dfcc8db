package cn.tellazo.base.network;

import android.text.TextUtils;

import cn.tellazo.base.util.AppLogger;
import cn.tellazo.gotgoodbargain.model.CustomCookieBean;

/**
 * 解析cookie
 */
public class CookieParser {

    /**
     * Expects "name=value" first; with no "=" the substring calls throw, and a value is
     * read only up to the first ";" (or the end when there is none).
     */
    public static CustomCookieBean parseCookie(String cokie){

        //cokie完整格式：name=value;
        // expires=Sun, 01-Nov-2020 12:09:23 GMT;
        // Max-Age=604800; path=/;
        // domain=...; HttpOnly

        CustomCookieBean bean=null;


        if (!TextUtils.isEmpty(cokie)){

            String cookieName= cokie.substring(0,cokie.indexOf("="));
            int valueEnd= cokie.indexOf(";")>=0?cokie.indexOf(";"):cokie.length();
            String cookieValue= cokie.substring(cokie.indexOf("=")+1,valueEnd);

            AppLogger.logError("CustomCookieProcessUtils", "cookie name = " + cookieName + "     value=" + cookieValue);

            String[]allPrams=cokie.split(";");
            String expires=null,path=null,domain=null;
            // Attributes are matched by lowercase substring anywhere in a part, so "Expires=" or
            // "Path=" in another case are not picked up, and kept values include any leading text
            // such as spaces.
            for (String pram:allPrams){
                if (pram.indexOf("expires=")>=0) {
                    expires=pram.substring(pram.indexOf("expires=")+8);
                } else if (pram.indexOf("path=")>=0) {
                    path=pram.substring(pram.indexOf("path=")+5);
                } else if (pram.indexOf("domain=")>=0) {
                    domain=pram.substring(pram.indexOf("domain=")+7);
                }
            }
            bean=new CustomCookieBean();
            bean.domain=domain;
            bean.expires=expires;
            bean.path=path;

            bean.name=cookieName;
            bean.value=cookieValue;
            AppLogger.logError("CustomCookieProcessUtils", "CustomCookieBean = " + bean.toString());

        }
        return bean;
    }
}
