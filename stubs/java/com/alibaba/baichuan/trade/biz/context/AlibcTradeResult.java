// Stand-in for Alibaba Baichuan's trade result, handed to AlibcTradeCallback.onTradeSuccess. The
// app reads nothing from it.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
