/*
 * Reports an upload's lifecycle, with progress as current out of total bytes and failure as text.
 */
package cn.tellazo.base.callback;

/**
 * 文件上传回调，HttpUtils.upload使用
 */
public interface UploadCallback {

    void onStart();

    void onLoading(long current, long total);

    void onSuccess(String response);

    void onFailure(String msg);

    void onCancel();

    void onNoNetwork();

    void onComplete();
}
