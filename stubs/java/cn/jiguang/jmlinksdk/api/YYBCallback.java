// Stand-in for JMLink's deferred-link check callback (JMLinkAPI.checkYYB).
package cn.jiguang.jmlinksdk.api;

public interface YYBCallback {
    void onSuccess();

    void onFailed();
}
