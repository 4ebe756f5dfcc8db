/*
 * Shows the host's loading dialog and sorts the server's JSON reply by its status field. onStart
 * shows the dialog, onResponse reads status, info, data and vars and routes the result to
 * onSuccess, to onFailure or to the login screen, and onFinish cancels the dialog. The info text
 * is kept in message so callers can read it through getMessage afterwards.
 */
package cn.tellazo.base.network;

import android.app.Dialog;
import android.text.TextUtils;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.interfaces.ActivityHost;
import cn.tellazo.base.callback.ResponseCallback;
import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;
import cn.tellazo.gotgoodbargain.activity.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示dialog的网络回调函数，dialog只在NetBaseAppCompatActivity中显示
 */

public class DialogResponseCallback implements ResponseCallback {
    private ActivityHost view;
    public String message="";
    private Dialog dialog;
    public boolean showToast=true;
    public DialogResponseCallback(ActivityHost view) {
        this.view = view;
        // The dialog is fetched once here; onStart fetches it again if the host returned null.
        dialog=view.getLoadingDialog();
    }
    public DialogResponseCallback(ActivityHost view,boolean showToast) {
        this(view);
        this.showToast=showToast;
    }

    @Override
    public void onStart() {
        if(dialog==null){
            dialog=view.getLoadingDialog();
        }
        // Only a NetBaseAppCompatActivity host gets the dialog, and not while that activity is
        // finishing.
        if (view!=null && view instanceof NetBaseAppCompatActivity){
            if (((NetBaseAppCompatActivity) view).isFinishing()){
                return;
            }
            dialog.show();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onResponse(String json) {
        try {
            JSONObject jsonObject=new JSONObject(json);
            int code=jsonObject.optInt("status",0);
            // A missing info field falls back to a default busy message.
            message=jsonObject.optString("info","服务器繁忙，请稍后再试！");

            switch (code){
                case 200:
                    String data=jsonObject.optString("data");
                    String vars= jsonObject.optString("vars");//处理服务器返回的vars参数
                    if (!TextUtils.isEmpty(vars)){
                        onVars(vars);
                    }

                    // optString returns a JSON null as the text "null", hence that check; with
                    // showToast false the server message is not shown.
                    if(!TextUtils.isEmpty(message) && showToast && !message.equals("null")){
                        view.show(message);
                    }

                    //把page、last_time的[]或""替换成{}
                    data = data.replace("\"page\":[]", "\"page\":{}").replace("\"page\":\"\"", "\"page\":{}").replace("\"last_time\":[]","\"last_time\":{}");

                    // Before this point, empty page and last_time values were rewritten: "page":[]
                    // or "page":"" becomes "page":{}, so data always holds an object there.
                    onSuccess(data);
                    break;
                // A 403 passes the data payload to onFailure, not the info text.
                case 403:
                    data=jsonObject.optString("data");
                    onFailure(String.valueOf(code),data);
                    break;
                case 401://需要重新登录
                    // A 401 clears the stored user info and opens LoginActivity; no success or
                    // failure callback runs.
                    GotGoodBargainApplication.clearUserInfo();
                    this.view.jumpActivity(LoginActivity.class, false);
                    break;
                default:
                    onFailure(String.valueOf(code),message);
            }
        } catch (JSONException e) {
            // Malformed JSON shows a fixed error text directly and calls no failure callback.
            message="服务器返回数据出错！";
            view.show(message);
            e.printStackTrace();
        }

    }

    @Override
    public void onFinish() {
        if(dialog!=null && dialog.isShowing()){
            dialog.cancel();
        }
    }

    /**
     * 处理服务器返回的数据
     * @param data
     */
    @Override
    public void onSuccess(String data) {
        onSuccessData(data);
        showToast(data);
    }

    /**
     * 处理服务器返回的错误情况
     * @param code   状态码
     * @param msg    提示信息
     */
    @Override
    public void onError(String code, String msg) {
        // onResponse sends failures to onFailure, so this runs only when it is called directly.
        view.show(msg);
    }

    /**
     * 后台返回数据的附加参数
     * @param vars
     */
    @Override
    public void onVars(String vars) {

    }
    public String getMessage(){
        return message;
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
