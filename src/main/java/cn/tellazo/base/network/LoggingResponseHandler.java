/*
 * Implements the ResponseCallback methods as no-ops except onFailure, which logs err under the tag
 * 请求失败. The code argument is not logged, and responses passed to onSuccess or onSuccessData are
 * dropped.
 */
package cn.tellazo.base.network;

import cn.tellazo.base.callback.ResponseCallback;
import cn.tellazo.base.util.AppLogger;

/**
 * 只输出日志的ResponseCallback
 *
 */
public class LoggingResponseHandler implements ResponseCallback {
    public static final String TAG = LoggingResponseHandler.class.getSimpleName();

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String jsonString) {

    }

    @Override
    public void onFailure(String code, String err) {
        AppLogger.logError("请求失败", err);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccessData(String json) {

    }

    @Override
    public void onNoNetwork() {

    }

    @Override
    public void onWarning(String warning) {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void saveUserVars(String vars) {

    }
}
