/*
 * Reads the same status, info, data and vars reply without any dialog and shows each failure as a
 * short Toast through the application context. Status 200 cleans up data and passes it to
 * onSuccess, which does nothing here. Any other status, including 403, and any malformed JSON go
 * to onError.
 */
package cn.tellazo.base.network;

import android.text.TextUtils;
import android.widget.Toast;

import cn.tellazo.base.callback.ResponseCallback;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ToastResponseCallback implements ResponseCallback {

    public ToastResponseCallback() {
    }


    @Override
    public void onStart() {
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onResponse(String json) {
        try {
            JSONObject jsonObject=new JSONObject(json);
            int code=jsonObject.optInt("status",0);

            switch (code){
                case 200:
                    String data=jsonObject.optString("data");
                    String vars= jsonObject.optString("vars");//处理服务器返回的vars参数
                    if (!TextUtils.isEmpty(vars)){
                        onVars(vars);
                    }

                    //把page、last_time的[]或""替换成{}
                    data=data.replace("\"page\":[]","\"page\":{}").replace("\"page\":\"\"","\"page\":{}").replace("\"last_time\":[]","\"last_time\":{}");

                    // As in DialogResponseCallback, empty page and last_time values have already
                    // been turned into {} above.
                    onSuccess(data);
                    break;
                // A 403 falls through to default and shows info like any other error, whereas
                // DialogResponseCallback passes data for it.
                case 403:
                default:
                    String message=jsonObject.optString("info","服务器繁忙，请稍后再试！");
                    onError(String.valueOf(code),message);
            }
        } catch (JSONException e) {
            // A parse failure uses the code "-1" and a fixed message, so the user still sees a
            // toast.
            onError("-1","服务器返回数据出错！");

            AppLogger.logError("解析失败", e.getMessage());
        }

    }

    @Override
    public void onFinish() {
    }

    /**
     * 处理服务器返回的数据
     * @param data
     */
    @Override
    public void onSuccess(String data) {

    }

    /**
     * 处理服务器返回的错误情况
     * @param code   状态码
     * @param msg    提示信息
     */
    @Override
    public void onError(String code, String msg) {
        // The application context lets the toast show without a reference to an activity.
        Toast.makeText(GotGoodBargainApplication.getContext(),msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * 后台返回数据的附加参数
     * @param vars
     */
    @Override
    public void onVars(String vars) {

    }

    /**
     * 存储cookie
     * @param cookie
     */
    @Override
    public void saveCookie(String cookie) {

    }
    /**
     * 获取cookie
     * @param cookieName
     */
    @Override
    public void getCookie(String cookieName) {

    }
}
