/*
 * Application class that, at process start, installs MultiDex, records a static context, resets
 * the StrictMode VM policy, starts the image loader and calls the setup for Umeng, Baichuan,
 * JMLink and Kepler. It also acts as a static hub for a list of open activities, the user record
 * kept as JSON under the "userInfo" key through SpUtil, and the push device token. Push messages
 * go from the Umeng handler onto the main thread and into showPushNotification, which turns each
 * one into a single notification. The openTaobaoPage overloads fill in defaults, optionally check
 * the Baichuan login, and end in one private method that calls AlibcTrade.openByUrl.
 */
package cn.tellazo.gotgoodbargain;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RemoteViews;

import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.SpUtil;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.PushJumpActivity;
import cn.tellazo.gotgoodbargain.model.AppConfigBean;
import cn.tellazo.gotgoodbargain.model.HotPointBean;
import cn.tellazo.gotgoodbargain.model.UserInfoBean;
import cn.tellazo.gotgoodbargain.services.MyIntentService;
import cn.jiguang.jmlinksdk.api.JMLinkAPI;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class GotGoodBargainApplication extends Application {
    public static AppConfigBean appConfig;
    private static final String TAG = "GotGoodBargainApplication";
    /**
     * Every push notification is posted under this one id, so a new push replaces the one still
     * shown instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * This is set in onCreate, and getContext returns null before that, so helpers that read it
     * must not run earlier.
     */
    private static Context appContext;
    /**
     * This stays null until Umeng registration succeeds; the same value is also saved under
     * "device_token".
     */
    public static String umengDeviceToken;
    /**
     * Only the Kepler init callback writes this: true on success, false on failure, and false
     * before either runs.
     */
    public static boolean keplerInitialized = false;
    public static final String ACTION_LOGOUT = "cn.tellazo.coupon.action.ACTION_LOGOUT";


    @Override
    public void onCreate() {
        super.onCreate();
        // This is assigned before any SDK setup so that callbacks from the setup below, such as
        // the push registration callback, can use getContext().
        appContext = this;

        if (Build.VERSION.SDK_INT >= 24) {
            //解决FileUriExposedException
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        initImageLoader(this);


        initUmeng();
        initBaichuan();
        initJMLink();
        initKepler();
    }

    /**
     * This is a plain ArrayList with no synchronization; adding the same activity twice stores two
     * entries.
     */
    public static ArrayList<Activity> activityStack = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public static void finishAllActivities() {
        // Each non-null entry is finished but none is removed; entries leave the list only through
        // removeActivity.
        for (Activity activity : activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs before onCreate, so classes in secondary dex files can be loaded by the time
        // the SDKs are set up.
        MultiDex.install(this);
    }

    public static void removeActivity(Activity activity) {
        // ArrayList.remove drops only the first matching entry, so an activity added twice needs
        // two removals.
        activityStack.remove(activity);
    }
    /**
     * 获取上下文
     */
    public static Context getContext() {
        return appContext;
    }

    private void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(3);
        // Only one decoded size per image is kept in memory, not several scaled copies.
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 300 * 1024 * 1024 = 314,572,800 bytes, a 300 MiB disk cache.
        config.diskCacheSize(300 * 1024 * 1024);
        // LIFO serves the most recently queued image first, so newly shown images load before
        // older queued ones.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        ImageLoader.getInstance().init(config.build());
    }

    private void initUmeng() {

        //友盟统计

        //初始化友盟基础库
        UMConfigure.init(this, "", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("", "");
        PlatformConfig.setQQZone("", "");
        // In manual mode, page views are recorded only where code reports them explicitly.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);

        UMConfigure.setLogEnabled(false);
        //获取消息推送代理示例
        PushAgent mPushAgent = PushAgent.getInstance(this);
        //注册推送服务
        mPushAgent.setPushCheck(true);
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                AppLogger.logError("Umeng", deviceToken + "");
                // The token is kept both in memory and in preferences; if a logged-in user with a
                // non-empty token is stored, MyIntentService is also started to update the device
                // token.
                umengDeviceToken = deviceToken;
                SpUtil.putString("device_token", deviceToken);
                UserInfoBean userInfoBean = GotGoodBargainApplication.getUserInfo();
                if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.token)) {
                    MyIntentService.startUpdateDeviceToken(GotGoodBargainApplication.getContext());
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                // Failure is only logged, and umengDeviceToken keeps its previous value.
                AppLogger.logError("Umeng", "" + s + " | " + s1);
            }
        });
        //设置展示通知资源的包名
        mPushAgent.setResourcePackageName(getPackageName());
        //设置消息处理Handler
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, final UMessage uMessage) {
                //处理消息通知
                Handler uiHandler = new Handler(getMainLooper());
                // Posting moves notification building onto the main thread, whatever thread the
                // SDK calls from; custom messages below take the same path.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showPushNotification(uMessage);
                    }
                });
            }

            @Override
            public void dealWithCustomMessage(Context context, final UMessage uMessage) {
                //处理自定义消息
                Handler uiHandler = new Handler(getMainLooper());
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showPushNotification(uMessage);
                    }
                });
            }
        });
    }

    private void showPushNotification(UMessage uMessage) {
        UTrack.getInstance(getApplicationContext()).trackMsgClick(uMessage);
        Map<String, String> extras = uMessage.extra;
        // Without extras nothing is shown, even if the message has a title and text.
        if (uMessage.extra != null) {

            String link_type = extras.get("link_type");
            String href = extras.get("href");
            String type = extras.get("type");
            AppLogger.logError(TAG, "******************  link_type :" + link_type + "  href :" + href);
            PendingIntent pendingIntent = null;
            AppLogger.logError("AAAA", "**** packageName =" + getPackageName());

            // A non-empty link_type sends the tap to PushJumpActivity with a HotPointBean under
            // "hotpic"; otherwise the tap opens MainActivity.
            if (!TextUtils.isEmpty(link_type)) {
                HotPointBean hotPointBean = new HotPointBean();
                hotPointBean.link_type = link_type;
                hotPointBean.href = href;
                hotPointBean.type = type;

                AppLogger.logError(TAG, "");

                Intent intent = new Intent(this, PushJumpActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("hotpic", hotPointBean);
                // A random request code from 0 to 9999 keeps this PendingIntent from matching an
                // earlier one whose extras FLAG_UPDATE_CURRENT would otherwise overwrite; only the
                // MainActivity fallback uses the fixed code 0.
                pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(10000),
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            if (pendingIntent == null) {
                Intent intent = new Intent(this, MainActivity.class);
                pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            String tilte = uMessage.title;
            String msgText = uMessage.text;

            // The title falls back to the ticker and then to a fixed app message, and the text
            // falls back to the custom payload; for example, an empty title with ticker "Sale"
            // gives a notification titled "Sale".
            String notifyText = TextUtils.isEmpty(tilte) ? uMessage.ticker : tilte;
            if (TextUtils.isEmpty(notifyText)) {
                notifyText = "来自【优品汇】的消息";
            }
            if (TextUtils.isEmpty(msgText)) {
                msgText = uMessage.custom;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Creating a channel whose id already exists does not add a second one, so this
                // can run for every push without piling up channels.
                NotificationChannel mChannel = new NotificationChannel("channelId", "优品汇推送", NotificationManager.IMPORTANCE_DEFAULT);
                assert nm != null;
                nm.createNotificationChannel(mChannel);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channelId");
                builder.setSmallIcon(R.mipmap.logo);//设置图标
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
                builder.setContentTitle(notifyText);
                builder.setContentText(msgText);
                builder.setContentIntent(pendingIntent);
                Notification notification = builder.build();
                // Plain assignment leaves AUTO_CANCEL as the only flag, whereas the older branch
                // ORs it in and keeps the flags set by the builder.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                nm.notify(NOTIFICATION_ID, notification);
            } else {
                NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                Notification.Builder builder = new Notification.Builder(this);
                builder.setSmallIcon(R.mipmap.logo);
                builder.setTicker(notifyText);
                builder.setContentTitle(notifyText);
                builder.setContentText(msgText);
                builder.setContentIntent(pendingIntent);
                AppLogger.logError(TAG, "****************** HERE HERE &&&&&&&&&&&&&&&&&&&&&&" +
                        "msg.title=" + notifyText + "|msg.text=" + msgText);

                RemoteViews views;
                // Before API 26, a custom RemoteViews layout replaces the standard content and
                // fills its picture, title and description views.
                views = new RemoteViews(getPackageName(), R.layout.notifycation_view);
                views.setImageViewResource(R.id.pic, R.mipmap.logo);
                views.setTextViewText(R.id.title, notifyText);
                views.setTextViewText(R.id.desc, msgText);
                builder.setContent(views);


                builder.setNumber(1);

                Notification notification = null;
                // build() exists only from API 16; older releases have only getNotification().
                if (Build.VERSION.SDK_INT >= 16) {
                    notification = builder.build();
                } else {
                    notification = builder.getNotification();
                }
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                nm.notify(NOTIFICATION_ID, notification);
            }
        }
    }

    private void initBaichuan() {
        //初始化百川sdk
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                AppLogger.logError("AAA", "aliBaichuan init success");
            }

            @Override
            public void onFailure(int i, String s) {
                AppLogger.logError("AAA", "aliBaichuan init failure : " + s);
            }
        });
    }

    private void initJMLink() {
        JMLinkAPI.getInstance().init(GotGoodBargainApplication.this);
        /* 设置调试模式 */
        JMLinkAPI.getInstance().setDebugMode(false);
    }

    private void initKepler() {
        AppLogger.logError("Kepler", "Kepler asyncInitSdk start ");
        // Only the callback's effect is visible here: a() sets keplerInitialized to true and b()
        // sets it to false, and each logs.
        com.kepler.jd.b.a_2.a(
                GotGoodBargainApplication.this,
                "",
                "",
                new com.kepler.jd.a.b_2() {

                    @Override
                    public void a() {
                        AppLogger.logError("Kepler", "Kepler asyncInitSdk onSuccess ");
                        keplerInitialized = true;
                    }

                    @Override
                    public void b() {
                        AppLogger.logError("Kepler", "Kepler asyncInitSdk 授权失败，请检查lib 工程资源引用；包名,签名证书是否和注册一致");
                        keplerInitialized = false;
                    }
                });
    }

    public static String getUserPhone() {
        // Returns "" when no user is stored, but may return null if the stored user has no phone.
        String userPhone = "";
        UserInfoBean userInfoBean = getUserInfo();
        if (userInfoBean != null) {
            userPhone = userInfoBean.phone;
        }
        return userPhone;
    }

    public static void saveUserInfo(UserInfoBean userInfoBean) {
        // Null input is ignored and leaves the stored user unchanged.
        if (userInfoBean == null) {
            return;
        }
        //新信息中tbk_relation_id为空时保留旧的tbk_relation_id
        UserInfoBean oldInfoBean = getUserInfo();
        // An old relation id is kept when the new data lacks one: a stored "123" plus an empty
        // incoming id saves "123", while a non-empty incoming id always wins. The passed bean is
        // modified in place.
        if (oldInfoBean != null && !TextUtils.isEmpty(oldInfoBean.tbk_relation_id)) {
            if (TextUtils.isEmpty(userInfoBean.tbk_relation_id)) {
                userInfoBean.tbk_relation_id = oldInfoBean.tbk_relation_id;
            }
        }

        SpUtil.putString("userInfo",
                new Gson().toJson(userInfoBean));
    }

    public static void saveUserInfoWithToken(UserInfoBean userInfoBean) {
        if (userInfoBean == null) {
            return;
        }
        // The currently stored user's token is copied onto the new bean, overwriting any token it
        // carried, and becomes null if no user is stored; unlike saveUserInfo, tbk_relation_id is
        // not preserved.
        userInfoBean.token = getToken();
        SpUtil.putString("userInfo",
                new Gson().toJson(userInfoBean));
    }

    public static void clearUserInfo() {
        // This writes an empty string rather than removing the key, and getUserInfo reads an empty
        // string as no user and returns null.
        SpUtil.putString("userInfo", "");
    }

    public static UserInfoBean getUserInfo() {
        // Each call parses the stored JSON again into a new object, so changes to the returned
        // bean persist only through a save method.
        String userInfo = SpUtil.getString2("userInfo");
        if (!TextUtils.isEmpty(userInfo)) {
            return new Gson().fromJson(userInfo, UserInfoBean.class);
        } else {
            return null;
        }
    }

    public static String getToken() {
        // Returns null both when no user is stored and when the stored user has no token.
        UserInfoBean userInfoBean = getUserInfo();
        if (userInfoBean == null) {
            return null;
        } else {
            return userInfoBean.token;
        }
    }

    public static void openTaobaoPage(Activity activity, String hotpicHref, Boolean needLogin) {
        // The overloads chain toward the six-argument form and fill the missing WebView and
        // clients with null.
        GotGoodBargainApplication.openTaobaoPage(activity, hotpicHref, needLogin, null);
    }

    public static void openTaobaoPage(Activity activity, String hotpicHref, Boolean needLogin,
                                      WebView webView) {
        GotGoodBargainApplication.openTaobaoPage(activity, hotpicHref, needLogin, webView,
                null, null);
    }

    public static void openTaobaoPage(Activity activity, String hotpicHref, Boolean needLogin,
                                      WebView webView, WebViewClient webViewClient,
                                      WebChromeClient webChromeClient) {
        // needLogin is a boxed Boolean, so passing null throws NullPointerException on unboxing.
        if (needLogin) {
            AlibcLogin alibcLogin = AlibcLogin.getInstance();
            if (alibcLogin.isLogin()) {
                GotGoodBargainApplication.openTaobaoPage(activity, hotpicHref, webView, webViewClient, webChromeClient);
            } else {
                // When the user is not logged in, only the login screen is shown and this call
                // does not open the page.
                alibcLogin.showLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int loginResult, String openId, String nickName) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
            }
        } else {
            GotGoodBargainApplication.openTaobaoPage(activity, hotpicHref, webView, webViewClient, webChromeClient);
        }
    }

    private static void openTaobaoPage(Activity activity, String itemUrl) {
        GotGoodBargainApplication.openTaobaoPage(activity, itemUrl, (WebView) null);
    }

    private static void openTaobaoPage(Activity activity, String itemUrl, WebView webView) {
        GotGoodBargainApplication.openTaobaoPage(activity, itemUrl, webView, null, null);
    }

    private static void openTaobaoPage(Activity activity, String itemUrl, WebView webView,
                                       WebViewClient webViewClient, WebChromeClient webChromeClient) {
        AppLogger.logError("aaa", "openTaobaoGoodsPage url = " + itemUrl);
        String clientType = "";
        // URLs containing ".tmall." or "/tmall." get the tmall client type and all others an empty
        // one; itemUrl must be non-null, or contains throws.
        if (itemUrl.contains(".tmall.") || itemUrl.contains("/tmall.")) {
            clientType = "tmall";
        }
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setClientType(clientType);
        alibcShowParams.setBackUrl("shelltbback://shop.example/taobaoback");
        // Null clients are replaced with default instances before the open call.
        if (webViewClient == null) {
            webViewClient = new WebViewClient();
        }
        if (webChromeClient == null) {
            webChromeClient = new WebChromeClient();
        }
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams(
                "",
                "",
                "");

        Map<String, String> exParams = new HashMap<>();
        try {
            AlibcTrade.openByUrl(activity, "detail",itemUrl, webView,webViewClient, webChromeClient, alibcShowParams, alibcTaokeParams,exParams,
                    new AlibcTradeCallback() {
                        @Override
                        public void onTradeSuccess(AlibcTradeResult result) {
                            AppLogger.logInfo(TAG, "request success");
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            AppLogger.logError(TAG, "code=" + code + ", msg=" + msg);
                            // Only code -1 shows its message to the user; other failures are only
                            // logged.
                            if (code == -1) {
                                ToastUtil.showToast(msg);
                            }
                        }
                    });
        } catch (Exception e) {
            // Exceptions thrown synchronously by openByUrl end in this fixed failure toast, while
            // failures reported later go through onFailure above.
            ToastUtil.showToast("启动手机淘宝失败");
        }
    }
}
