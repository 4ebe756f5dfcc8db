package cn.tellazo.gotgoodbargain.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.SpUtil;
import cn.tellazo.gotgoodbargain.AppConfig;

import java.util.HashMap;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class MyIntentService extends IntentService {
    /**
     * Action strings must match those checked in onHandleIntent. Changing one side alone makes the
     * intent silently ignored.
     */
    private static final String ACTION_UPDATE_DEVICE_TOKEN = "cn.tellazo.coupon.services.action.ACTION_UPDATE_DEVICE_TOKEN";
    private static final String ACTION_BAZ = "cn.tellazo.coupon.services.action.BAZ";

    private static final String EXTRA_PARAM1 = "cn.tellazo.coupon.services.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "cn.tellazo.coupon.services.extra.PARAM2";

    public MyIntentService() {
        super("MyIntentService");
    }

    /**
     * Starts this service to upload the stored device token. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startUpdateDeviceToken(Context context) {
        // No extras are passed. The token is read from SpUtil when the intent is handled, so the
        // latest stored value is used.
        Intent intent = new Intent(context,MyIntentService.class);
        intent.setAction(ACTION_UPDATE_DEVICE_TOKEN);
        context.startService(intent);
    }

    /**
     * Starts this service to perform action Baz with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startBaz(Context context, String param1, String param2) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(ACTION_BAZ);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent can arrive after the process restarts, so it is skipped. Unknown actions
        // are also dropped without error.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_UPDATE_DEVICE_TOKEN.equals(action)) {
                updateDeviceToken();
            } else if (ACTION_BAZ.equals(action)) {
                final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                final String param2 = intent.getStringExtra(EXTRA_PARAM2);
                // handleBaz throws UnsupportedOperationException.
                handleBaz(param1, param2);
            }
        }
    }

    private void updateDeviceToken() {
        // An empty or missing token skips the request entirely, so nothing is posted until a token
        // has been stored.
        String deviceToken = SpUtil.getString2("device_token");
        AppLogger.logError("aaaa","umeng  device token = " + deviceToken);
        if (!TextUtils.isEmpty(deviceToken)){
            HashMap<String,String> paramsMap = new HashMap<>();
            // Parameters are sent as strings; app_type is always "1" here.
            paramsMap.put("app_type","1");
            paramsMap.put("device_token",deviceToken);
            // The post is asynchronous. Only success is logged, and no retry is made from this
            // method.
            HttpUtils.post(this,AppConfig.updateDeviceTokenUrl, new JsonResponseHandler() {
                @Override
                public void onSuccessData(String responseBody) {
                    super.onSuccessData(responseBody);
                    AppLogger.logError("aaa","***** update device token success");
                }
            },paramsMap);
        }
    }

    /**
     * Handle action Baz in the provided background thread with the provided
     * parameters.
     */
    private void handleBaz(String param1, String param2) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
