/*
 * Holds title, url, desc and img for sharing a page, and renders itself as JSON through Gson.
 */
package cn.tellazo.gotgoodbargain.model;

import android.support.annotation.NonNull;

import com.google.gson.Gson;

public class WebViewActivityGoodsShareBean {
    public String title;
    public String url;
    public String desc;
    public String img;

    @Override
    @NonNull
    public String toString() {
        return new Gson().toJson(this);
    }
}
