// Stand-in for Alibaba Baichuan's show parameters: how a trade page is to be opened.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    private OpenType openType;
    private String clientType;
    private String backUrl;

    public void setOpenType(OpenType openType) {
        this.openType = openType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }
}
