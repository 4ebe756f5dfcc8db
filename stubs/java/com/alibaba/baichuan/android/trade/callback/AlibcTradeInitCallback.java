// Stand-in for Alibaba Baichuan's init callback: AlibcTradeSDK.asyncInit reports to it.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
