// Stand-in for Alibaba Baichuan's affiliate (taoke) parameters: pid, unionId and subPid, which the
// real SDK adds to the trade page it opens.
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {
    private final String pid;
    private final String unionId;
    private final String subPid;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }
}
