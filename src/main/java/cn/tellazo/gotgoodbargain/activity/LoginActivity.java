/*
 * Provides the sign-in screen. Phone-and-password login posts type 1 to AppConfig.loginUrl. The
 * WEIXIN button asks for storage permission, fetches the platform profile through UMShareAPI, and
 * posts its openid to the same endpoint. On success, both paths parse the reply into a
 * UserInfoBean, start the device-token upload, save the user through GotGoodBargainApplication and
 * call finishAllActivities. They then open the HotPointBean passed in the "jumper" extra, if there
 * is one. A third-party reply with code "402" sends the profile on to RegisterActivity instead. An
 * accelerometer listener is registered in onCreate and removed in onDestroy.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.interfaces.PermissionCallback;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.SpUtil;
import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.HotPointRouter;
import cn.tellazo.gotgoodbargain.activity.login.PhoneCheckActivity;
import cn.tellazo.gotgoodbargain.activity.login.PhoneRegisteCheckActivity;
import cn.tellazo.gotgoodbargain.activity.login.RegisterActivity;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.model.HotPointBean;
import cn.tellazo.gotgoodbargain.model.ThridPartLoginUserInfoBean;
import cn.tellazo.gotgoodbargain.model.UserInfoBean;
import cn.tellazo.gotgoodbargain.services.MyIntentService;

import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends NetBaseAppCompatActivity implements SensorEventListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		setStatusBarColor(this, android.R.color.transparent);
		setAndroidNativeLightStatusBar(this, true);
		ButterKnife.bind(this);
		// hotPoint is null when the launching intent has no "jumper" extra, and every later use
		// checks for null before routing.
		hotPoint = (HotPointBean) getIntent().getSerializableExtra("jumper");
		//添加activity到管理栈
		GotGoodBargainApplication.addActivity(this);
		shareApi = UMShareAPI.get(this);

		//判断是否有邀请码
		inviteCode = SpUtil.getString2("inviteCode");

		// A stored invite code opens RegisterActivity on top of this screen, which stays open.
		// doLogin clears the stored code before it posts.
		if (!TextUtils.isEmpty(inviteCode)) {
			//跳转到注册动画千页
			Bundle bundle = new Bundle();
			bundle.putString("ivCode", inviteCode);
			jumpActivity(RegisterActivity.class, bundle, false);
		}

		// The sensor service and the accelerometer may both be missing, so each is null-checked
		// and a device without one just registers no listener.
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) {
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (sensor != null) {
				sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
			}
		}
	}

	private String inviteCode;
	private HotPointBean hotPoint;

	/**
	 * Both closeBtn and backBtn end in GotGoodBargainApplication.finishAllActivities(); backBtn
	 * gets there through onBackPressed.
	 */
	@OnClick({R.id.closeBtn, R.id.tv_forgotPwd, R.id.tv_rule, R.id.iv_phone, R.id.iv_wechat, R.id.backBtn, R.id.tv_register, R.id.tv_login})
	public void click(View view) {
		switch (view.getId()) {
			case R.id.tv_forgotPwd:
				Bundle bundle = new Bundle();
				bundle.putBoolean("isFromForgetPwd", true);
				jumpActivity(PhoneRegisteCheckActivity.class, bundle, false);
				break;
			case R.id.tv_rule:
				Bundle bundle1 = new Bundle();
				bundle1.putString("title", "《用户协议和隐私政策》");
				// type=zcxy is appended directly to AppConfig.richIndexUrl, so that base string
				// must already end where a query parameter can follow.
				bundle1.putString("url", AppConfig.richIndexUrl + "type=zcxy");
				jumpActivity(WebViewActivity.class, bundle1, false);
				break;
			case R.id.iv_phone:
				//手机号码登录
				Bundle bundle2 = new Bundle();
				bundle2.putBoolean("fromLoginByPhone", true);
				jumpActivity(PhoneCheckActivity.class, bundle2, false);
				break;
			case R.id.iv_wechat:
				//第三方登录微信
				thirdPartyLogin(SHARE_MEDIA.WEIXIN);
				break;
			case R.id.backBtn:
				onBackPressed();
				break;
			case R.id.tv_register:
				//跳转到注册页
				Bundle bundle3 = new Bundle();
				bundle3.putString("ivCode", inviteCode);
				jumpActivity(RegisterActivity.class,bundle3,false);

				break;
			case R.id.tv_login:
				login();
				break;
			case R.id.closeBtn:
				GotGoodBargainApplication.finishAllActivities();
		}
	}

	/**
	 * The phone check comes first, so with both fields blank only the phone prompt shows and focus
	 * moves to the phone field. Whitespace-only input counts as empty after trim.
	 */
	private void login() {
		String phone = inputPhone.getText().toString().trim();
		String pwd = inputPwd.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			show("请填写您的手机号");
			inputPhone.requestFocus();
			return;
		}

		if (TextUtils.isEmpty(pwd)) {
			show("请填写您的密码");
			inputPwd.requestFocus();
			return;
		}
		doLogin(phone, pwd);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppLogger.logError("aaa", "onActivityResult");
		// Forwards the result to UMShareAPI so the authorization started in thirdPartyLogin can
		// deliver its callback to authListener.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@BindView(R.id.et_password)
	EditText inputPwd;
	@BindView(R.id.et_phone)
	EditText inputPhone;
	private UMShareAPI shareApi;

	/**
	 * Type "1" marks password login. The third-party path posts type "2" or "3" with an openid and
	 * no password.
	 */
	private void doLogin(String phone, String pwd) {
		SpUtil.putString("inviteCode", null);
		HashMap<String, String> map = new HashMap<>();
		map.put("type", "1");
		map.put("phone", phone);
		map.put("pwd", pwd);

		HttpUtils.post(this, AppConfig.loginUrl, new DialogResponseCallback(this) {
			@Override
			public void showToast(String msg) {
				// DialogResponseCallback hands the reply body to showToast. If Gson yields null,
				// for example for an empty body, only the server-error message is shown.
				UserInfoBean userInfoBean = new Gson().fromJson(msg, UserInfoBean.class);
				if (userInfoBean != null) {

					//上传设备token
					MyIntentService.startUpdateDeviceToken(LoginActivity.this);

					//保存数据
					GotGoodBargainApplication.saveUserInfo(userInfoBean);

					//finish掉所有页面
					GotGoodBargainApplication.finishAllActivities();

					//记录登录行为
					if (userInfoBean.level == 1) {
						// Only a level 1 user posts to loginRecordUrl, with no parameters and a
						// bare JsonResponseHandler whose result is unused.
						HttpUtils.post(LoginActivity.this, AppConfig.loginRecordUrl, new JsonResponseHandler(), null);
					}
					// Routing to the pending hot point runs after finishAllActivities and uses
					// this activity as its context.
					if (hotPoint != null) {
						HotPointRouter.openHotPoint(LoginActivity.this, hotPoint);
					}

				} else {
					show("服务器发生错误");
				}
			}
		}, map);
	}

	/**
	 * Receives the profile callback from getPlatformInfo. onStart does nothing, and onError and
	 * onCancel only show a message.
	 */
	private UMAuthListener authListener = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			AppLogger.logError("adfaf", "onComplete = platform" + platform);
			ThridPartLoginUserInfoBean bean = new ThridPartLoginUserInfoBean();
			bean.openid = data.get("openid");
			bean.unionid = data.get("unionid");
			AppLogger.logError("adfaf", "uid = " + data.get("uid"));
			AppLogger.logError("adfaf", "openid = " + data.get("openid"));
			AppLogger.logError("adfaf", "unionid = " + data.get("unionid"));

			HashMap<String, String> map = new HashMap<>();
			// type is "2" for WEIXIN and "3" for any other platform. Only the openid is sent; the
			// unionid stays on the bean.
			map.put("type", platform == SHARE_MEDIA.WEIXIN ? "2" : "3");
			map.put("openid", bean.openid);

			HttpUtils.post(LoginActivity.this, AppConfig.loginUrl, new DialogResponseCallback(LoginActivity.this) {
				@Override
				public void showToast(String msg) {
					UserInfoBean userInfoBean = new Gson().fromJson(msg, UserInfoBean.class);
					if (userInfoBean != null) {
						//上传设备token
						MyIntentService.startUpdateDeviceToken(LoginActivity.this);
						GotGoodBargainApplication.saveUserInfo(userInfoBean);
						// MainActivity is started before finishAllActivities runs, and the hot
						// point is opened after it.
						jumpActivity(MainActivity.class, false);
						GotGoodBargainApplication.finishAllActivities();
						if (hotPoint != null) {
							HotPointRouter.openHotPoint(LoginActivity.this, hotPoint);
						}
					} else {
						show("服务器发生错误");
					}

				}

				@Override
				public void onFailure(String code, String message) {
					super.onFailure(code, message);
					if (code.equals("402")) {
						bean.name = data.get("name");
						bean.gender = data.get("gender");
						bean.iconurl = data.get("iconurl");
						SpUtil.putString("ThirdPartLoginUserInfo", bean.toString());
						Bundle bundle = new Bundle();
						if (platform == SHARE_MEDIA.QQ) {
							bundle.putBoolean("isFromQQThirdPartLogin", true);
						} else if (platform == SHARE_MEDIA.WEIXIN) {
							bundle.putBoolean("isFromWechatThirdPartLogin", true);
						}
						if (hotPoint != null) {
							bundle.putSerializable("jumper", hotPoint);
						}
						jumpActivity(RegisterActivity.class, bundle, false);
					}
				}

			}, map);

		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			show("授权失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			show("取消了");
		}
	};

	/**
	 * getPlatformInfo is called only from the hasGotPermissions callback, so authorization starts
	 * only after that callback for request code 2001.
	 */
	private void thirdPartyLogin(SHARE_MEDIA platform) {
		requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2001, "第三方登录需要以下权限", new PermissionCallback() {
			@Override
			public void hasGotPermissions(int requestCode) {
				shareApi.getPlatformInfo(LoginActivity.this, platform, authListener);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Finishes this screen the normal way, then also calls
		// GotGoodBargainApplication.finishAllActivities().
		super.onBackPressed();
		GotGoodBargainApplication.finishAllActivities();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; sensorManager is null when the service was
		// unavailable.
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	/**
	 * Set once and never reset, so onShakeDetected runs at most once for each instance of this
	 * activity.
	 */
	private boolean hasShaken = false;

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];

			// Any one axis above 17 counts as a shake. For example, readings (3, 18, 2) trigger
			// because |18| > 17, while a resting phone reads about 9.8 on one axis and does not.
			if (((Math.abs(x) > 17 || Math.abs(y) > 17 || Math.abs(z) > 17))) {
				if (!hasShaken) {
					hasShaken = true;
					onShakeDetected();
				}
			}
		}
	}

	private void onShakeDetected() {
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	private Handler killHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	};

	private SensorManager sensorManager;
	private Sensor sensor;
}
