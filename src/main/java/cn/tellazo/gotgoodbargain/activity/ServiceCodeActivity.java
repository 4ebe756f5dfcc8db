/*
 * Shows up to two customer-service contacts fetched from the service-list URL. onCreate styles a
 * white title bar and starts the request. On success the JSON array is parsed with Gson, and the
 * first two entries fill the two slots, each made of a QR image, a name and a code. A long press
 * on a code copies its text to the clipboard. Activity results are passed on to the share SDK.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.util.DeviceUtil;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.ServiceBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ServiceCodeActivity extends NetBaseAppCompatActivity {

    @BindView(R.id.tv_titleBarText)
    TextView titleBarText;
    @BindView(R.id.titleBarFrame)
    LinearLayout titleBarFrame;
    @BindView(R.id.codePic1)
    ImageView codePic1;
    @BindView(R.id.serviceName1)
    TextView serviceName1;
    @BindView(R.id.serviceCode1)
    TextView serviceCode1;
    @BindView(R.id.codePic2)
    ImageView codePic2;
    @BindView(R.id.serviceName2)
    TextView serviceName2;
    @BindView(R.id.serviceCode2)
    TextView serviceCode2;

    /**
     * One loader instance is reused for both QR images.
     */
    private UniversalImageLoader qrImageLoader;//二维码图片加载器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_code);

        ButterKnife.bind(this);
        setStatusBarColor(this, android.R.color.white);
        titleBarFrame.setBackgroundResource(android.R.color.white);
        setAndroidNativeLightStatusBar(this, true);
        titleBarText.setText("专属客服");

        qrImageLoader = new UniversalImageLoader();
        loadServices();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK receives the results of flows it launched from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Copies the text the code view currently shows, which is empty or the layout default until
     * bindServices has filled it. Returning true marks the long press as consumed.
     */
    @OnLongClick({R.id.serviceCode1, R.id.serviceCode2})
    public boolean longClick(View view) {
        switch (view.getId()) {
            case R.id.serviceCode1:
                DeviceUtil.setClipboardText(this, serviceCode1.getText().toString());
                show("复制成功");
                break;
            case R.id.serviceCode2:
                DeviceUtil.setClipboardText(this, serviceCode2.getText().toString());
                show("复制成功");
                break;
        }
        return true;
    }

    //请求服务数据
    private void loadServices() {
        // Only success is handled here, and any other outcome is left to DialogResponseCallback's
        // own behavior.
        HttpUtils.getWithoutParams(this, AppConfig.SERVICE_LIST_URL, new DialogResponseCallback(this) {
            @Override
            public void onSuccess(String responseBody) {
                super.onSuccess(responseBody);
                Type type = new TypeToken<ArrayList<ServiceBean>>() {
                }.getType();
                // An empty body makes Gson return null, which bindServices ignores. A body that is
                // not a JSON array throws inside this callback.
                ArrayList<ServiceBean> services = new Gson().fromJson(responseBody, type);
                bindServices(services);
            }
        });
    }

    private void bindServices(ArrayList<ServiceBean> services) {
        if (services == null) return;

        // Slots are filled by position. A response of one entry fills slot 1 and leaves slot 2
        // with its layout defaults, and entries after the second are ignored. A null entry skips
        // only its own slot.
        if (services.size() > 0 && services.get(0) != null) {
            qrImageLoader.displayImage(codePic1, services.get(0).qrcode);
            serviceCode1.setText(services.get(0).wx);
            serviceName1.setText(services.get(0).name);
        }

        if (services.size() > 1 && services.get(1) != null) {
            qrImageLoader.displayImage(codePic2, services.get(1).qrcode);
            serviceCode2.setText(services.get(1).wx);
            serviceName2.setText(services.get(1).name);
        }
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Returns true as soon as any installed package name equals the literal exactly, scanning the
     * full list fetched with no flags. It returns false when the list is null or no name matches.
     */
    public static boolean isWeChatInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo == null) {
            return false;
        }
        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName;
            if (pn.equals("com.tencent.mm")) {
                return true;
            }
        }
        return false;
    }

    private void openWeChat() {
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        startActivity(intent);
    }

}
