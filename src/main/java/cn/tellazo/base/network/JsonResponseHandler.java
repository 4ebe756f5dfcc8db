/*
 * Parses a JSON reply carrying a status field: status 200 hands the data field, after rewriting
 * some empty values, to onSuccessData, while any other status or unparsable text goes to
 * onFailure. Status 401 also clears the stored user and starts LoginActivity in a new task.
 * Subclasses supply behaviour by overriding onSuccessData and onFailure; the other callbacks do
 * nothing here.
 */
package cn.tellazo.base.network;

import android.content.Intent;
import android.text.TextUtils;

import cn.tellazo.base.callback.ResponseCallback;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;
import cn.tellazo.gotgoodbargain.activity.LoginActivity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponseHandler implements ResponseCallback {
    public static final String TAG = JsonResponseHandler.class.getSimpleName();
    private boolean enabled = true;

    public JsonResponseHandler() { }

    public JsonResponseHandler(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            // A missing status reads as 0, which takes the failure branch with code "0".
            int resultCode = jsonObject.optInt("status", 0);
            /*resultCode 错误码：200成功，401授权失败*/
            if (resultCode == 200) { //成功回调
                String data = jsonObject.optString("data");
                String vars = jsonObject.optString("vars");

                // A non-empty vars field goes to saveUserVars, which here only writes a log line.
                if (!TextUtils.isEmpty(vars)) {
                    saveUserVars(vars);
                }
                // Empty page arrays or strings and empty last_time arrays become {}, e.g.
                // "page":[] turns into "page":{}, so those keys always hold objects.
                data=data.replace("\"page\":[]", "\"page\":{}");
                data=data.replace("\"page\":\"\"", "\"page\":{}");
                data=data.replace("\"last_time\":[]", "\"last_time\":{}");

                onSuccessData(data);
            } else {
                // optString gives "null" for a JSON null info, so it is blanked; a missing info
                // falls back to the default message.
                String info = jsonObject.optString("info", "服务器繁忙，请稍后再试！");
                if (info.equals("null")) {
                    info = "";
                }

                // onFailure runs before the 401 handling, so subclasses see the error before the
                // user is cleared.
                onFailure(String.valueOf(resultCode), info);


                if(resultCode== 401){
                    try{
                        GotGoodBargainApplication.clearUserInfo();
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
                        // the application context, not from an activity.
                        GotGoodBargainApplication.getContext().startActivity(new Intent(GotGoodBargainApplication.getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }catch (Exception e){
                    }
                }
            }

        } catch (JSONException e) {
            // Any JSONException, including a reply that is not a JSON object, becomes code -1.
            onFailure("-1", "服务器返回数据出错！");
            AppLogger.logError("解析失败", e.getMessage());
        }
    }

    @Override
    public void onSuccessData(String json) {

    }

    @Override
    public void onFailure(String code, String err) {
        AppLogger.logError("请求失败", err);
    }

    @Override
    public void onComplete() {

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
        Gson gson = new Gson();
        AppLogger.logError("AAAA", "**** saveUserVarsData");
    }
}
