/*
 * Defines one callback type for a whole request, whose defaults pass each event on to a narrower
 * hook so that an implementer overrides only the ends it needs.
 */
package cn.tellazo.base.callback;

/**
 * 网络请求回调。
 * HttpUtils依次调用onStart，再调用onResponse（服务器返回的原文）或onFailure，最后调用onComplete；
 * 没有网络时调用onNoNetwork。
 * JsonResponseHandler在onSuccess里解析原文，把data交给onSuccessData；
 * DialogResponseCallback和ToastResponseCallback在onResponse里解析原文，把data交给onSuccess，
 * 结束时关闭加载框（onFinish）。
 * 除onStart和onSuccess外都有默认实现，实现类只覆盖自己用到的。
 */
public interface ResponseCallback {

    void onStart();

    /**
     * Has no default, so every implementer supplies it; it gets the raw text unless onResponse is
     * overridden.
     */
    void onSuccess(String response);

    /**
     * 服务器返回的原文，默认交给onSuccess
     */
    default void onResponse(String json) {
        // Overriding onResponse ends this hand-off, so an override that parses here must call
        // onSuccess itself if it still needs it.
        onSuccess(json);
    }

    /**
     * 服务器返回的data
     */
    default void onSuccessData(String data) {
    }

    /**
     * 服务器返回的data（DialogResponseCallback的子类在这里取数据）
     */
    default void showToast(String data) {
    }

    /**
     * 请求失败或服务器返回错误码，默认交给onError(code, msg)
     */
    default void onFailure(String code, String msg) {
        // Passes the event only to the two-argument onError; the one-argument onError(String) is
        // not reached from this default.
        onError(code, msg);
    }

    default void onError(String code, String msg) {
    }

    default void onError(String error) {
    }

    default void onWarning(String warning) {
    }

    default void onNotice(String notice) {
    }

    default void onNoNetwork() {
    }

    /**
     * 请求结束，默认交给onFinish
     */
    default void onComplete() {
        // An override of onComplete that does not call onFinish skips the finish step, such as
        // closing a loading dialog in implementers that close it there.
        onFinish();
    }

    default void onFinish() {
    }

    default void onCancel() {
    }

    /**
     * 后台返回数据的附加参数
     */
    default void onVars(String vars) {
    }

    default void saveUserVars(String vars) {
    }

    default void saveCookie(String cookie) {
    }

    default void getCookie(String cookieName) {
    }
}
