// Stand-in for Alibaba Baichuan's page open type (in the Taobao app or in a page of the app).
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native
}
