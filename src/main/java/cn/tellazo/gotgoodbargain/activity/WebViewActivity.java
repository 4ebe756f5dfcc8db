/*
 * Hosts a WebView that shows a URL or HTML string from the intent and lets the page reach native
 * features through a bridge named androidJS: opening products, routing, WeChat, Alipay or balance
 * payment, sharing and password reset. Each page start sets ownPage. Only own pages get the login
 * token written into localStorage, and every bridge method returns at once on any other page.
 * Bridge calls arrive off the main thread, so UI work is posted back to it. With showLiveMsg set,
 * two hour-long timers refetch VIP records and animate them through commentContainer.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.interfaces.PermissionCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.DeviceUtil;
import cn.tellazo.base.util.DialogHelper;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.base.util.WebViewConfig;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;
import cn.tellazo.gotgoodbargain.HotPointRouter;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.login.PhoneCheckActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.OrderDetailActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.ShellOrderSuccess4H5Activity;
import cn.tellazo.gotgoodbargain.model.AppConfigBean;
import cn.tellazo.gotgoodbargain.model.GetVipRecordBean;
import cn.tellazo.gotgoodbargain.model.H5PayDataBean;
import cn.tellazo.gotgoodbargain.model.HotPointBean;
import cn.tellazo.gotgoodbargain.model.JSCallBackBean;
import cn.tellazo.gotgoodbargain.model.WXPayInfoBean;
import cn.tellazo.gotgoodbargain.model.WebViewActivityGoodsShareBean;
import cn.tellazo.gotgoodbargain.model.ZFBPayResult;

import com.norvelix.android.base.view.CircleImageView;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

public class WebViewActivity extends NetBaseAppCompatActivity {

	@BindView(R.id.progressBar)
	ProgressBar progressBar;
	@BindView(R.id.tv_titleBarText)
	TextView title;
	@BindView(R.id.webView)
	WebView webView;
	/**
	 * Page to load. When isLocalUrl is set, onCreate rewrites it into a route inside the bundled
	 * asset page, and loadUrlRunnable reloads this rewritten value.
	 */
	private String url;
	/**
	 * HTML markup, loaded only when url is empty.
	 */
	private String content;

	private boolean showRefreshAndCloseBtn = false;

	@BindView(R.id.shareFrame)
	LinearLayout shareFrame;

	/**
	 * Shared by every CommentView to load avatars.
	 */
	private UniversalImageLoader imageLoader = new UniversalImageLoader();

	/**
	 * Reports the outcome of a share started in share2 with a short toast; nothing happens when a
	 * share starts.
	 */
	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA share_media) {
			Toast.makeText(WebViewActivity.this, "成功了", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {
			Toast.makeText(WebViewActivity.this, "失败" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media) {
			Toast.makeText(WebViewActivity.this, "取消了", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}
	};

	private String pageTitle;

	private WebViewClient webViewClient;
	private WebChromeClient webChromeClient;
	/**
	 * Supplies the goods-id rules read by parseGoodsId; when null, no link is turned into a
	 * product screen.
	 */
	private AppConfigBean appConfig;

	@BindView(R.id.commentContainer)
	LinearLayout commentContainer;

	private boolean isLocalUrl;
	/**
	 * Ticks every 2 s and adds one comment per tick. Its being null is also how loadVipRecords
	 * tells the first response from later ones.
	 */
	private CountDownTimer refreshTimer;
	/**
	 * Ticks every 3 s and fetches records again.
	 */
	private CountDownTimer commentTimer;
	/**
	 * Set by callGoodsShare and read by share2; the share buttons only appear after it is set
	 * non-null.
	 */
	private WebViewActivityGoodsShareBean shareBean;
	private SHARE_MEDIA shareMedia;
	private IWXAPI wxApi;
	private static final int REQUEST_CODE = 1;

	/**
	 * Order number of the payment in progress, set by to_app_pay and passed to the success screen
	 * by payHandler.
	 */
	private String orderId;
	/**
	 * Product link from the latest objectcSelector call, read later by clickUrlRunnable.
	 */
	private String clickUrl;
	private boolean showLiveMsg;
	/**
	 * Records queued for display. commentIndex marks the next one to show, and later responses are
	 * appended, so the index keeps moving forward.
	 */
	private ArrayList<GetVipRecordBean> vipRecords;
	// Whether the page now shown is the app's own; only such a page may call the bridge.
	private volatile boolean ownPage;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_web_view );
		ButterKnife.bind( this );
		setAndroidNativeLightStatusBar( this, true );
		setStatusBarColor( this, R.color.colorff2424 );

		// The intent title shows first; onReceivedTitle replaces it once the page reports its own.
		pageTitle = getIntent().getStringExtra( "title" );
		if ( !TextUtils.isEmpty( pageTitle ) ) {
			title.setText( pageTitle );
		}
		url = getIntent().getStringExtra( "url" );
		content = getIntent().getStringExtra( "content" );
		showRefreshAndCloseBtn = getIntent().getBooleanExtra( "showRefreshAndCloseBtn", false );
		isLocalUrl = getIntent().getBooleanExtra( "isLocalUrl", false );
		showLiveMsg = getIntent().getBooleanExtra( "showLiveMsg", false );
		appConfig = GotGoodBargainApplication.appConfig;

		// With neither url nor content, the WebView is left unconfigured and blank, while the live
		// message strip below can still start.
		if ( !TextUtils.isEmpty( url ) || !TextUtils.isEmpty( content ) ) {

			webChromeClient = new WebChromeClient() {
				@Override
				public void onProgressChanged( WebView view, int newProgress ) {
					super.onProgressChanged( view, newProgress );
					AppLogger.logError( "aaa", "webview process = " + newProgress );
					progressBar.setProgress( newProgress );
					// The bar hides at 100, the value the WebView reports when loading completes.
					progressBar.setVisibility( newProgress < 100 ? View.VISIBLE : View.GONE );
				}


				@Override
				public void onReceivedTitle( WebView view, String title ) {
					super.onReceivedTitle( view, title );
					WebViewActivity.this.title.setText( title );
				}
			};

			webViewClient = new WebViewClient() {

				@Override
				public boolean shouldOverrideUrlLoading( WebView webView, String s ) {

					// Only http and https load inside the WebView; any other scheme is consumed by
					// returning true and nothing is opened. Lower-casing makes the scheme and .apk
					// checks case-insensitive.
					if ( s.toLowerCase().startsWith( "https://" ) || s.toLowerCase().startsWith( "http://" ) ) {
						//判断是否是下载URL
						if ( s.toLowerCase().endsWith( ".apk" ) ) {
							// APK links go to the system as a view intent instead of loading the
							// file as a page.
							Uri uri = Uri.parse( s );
							Intent intent = new Intent( Intent.ACTION_VIEW, uri );
							startActivity( intent );
							return true;
						}

						//解析商品详情ID 统一跳转
						String id = parseGoodsId( s );
						if ( !TextUtils.isEmpty( id ) ) {
							Bundle bundle = new Bundle();
							bundle.putString( "id", id );
							bundle.putString( "type", "tb" );
							jumpActivity( GoodsDetailActivity.class, bundle, false );
							return true;
						}
						return super.shouldOverrideUrlLoading( webView, s );
					}
					return true;
				}

				@Override
				public void onPageStarted( WebView view, String url, Bitmap favicon ) {
					super.onPageStarted( view, url, favicon );
					// Set as each page starts, so bridge calls from a foreign page that replaced
					// an own one are refused. It is volatile because bridge methods read it on
					// another thread.
					ownPage = isOwnPage( url );
					AppLogger.logError( "aaa", "****** start load url = " + url );
				}

				//webView dom 加载完毕
				@Override
				public void onPageFinished( WebView view, String url ) {
					super.onPageFinished( view, url );
					// Foreign pages never receive the token.
					if ( !isOwnPage( url ) ) {
						return;
					}

					String token = GotGoodBargainApplication.getToken();
					// isDebug is "1" only when the default host is the development host, so the
					// page can tell which backend the app uses.
					String isDebug = AppConfig.getDefaultHost().equals( "http://devhost.example" ) ? "1" : "0";

					// Sets token, isApp and isDebug in the page's localStorage, so the page can
					// call the API as the logged-in user and know it runs inside the app.
					String storageScript = "window.localStorage.setItem('token','" + token + "'); " +
					"window.localStorage.setItem('isApp','1'); " +
					"window.localStorage.setItem('isDebug','" + isDebug + "'); ";

					// The same writes wrapped in a javascript: URL for Android versions before
					// KitKat, which lack evaluateJavascript.
					String storageScriptUrl =
						"javascript:(function(){ var localStorage = window.localStorage;" +
						" localStorage.setItem('token','" + token + "');" +
						" localStorage.setItem('isApp','1');" +
						" localStorage.setItem('isDebug','" + isDebug + "'); })()";

					if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ) {
						view.loadUrl( storageScriptUrl );
					} else
					{

						view.evaluateJavascript( storageScript, null );
					}
				}
			};

			// The bridge is registered before the first load, so pages can reach androidJS from
			// their first script.
			webView.addJavascriptInterface( new JsBridge(), "androidJS" );
			webView.setWebChromeClient( webChromeClient );
			WebViewConfig.applyWebSettings( webView, webViewClient, this );

			if ( !TextUtils.isEmpty( url ) ) {

				if ( isLocalUrl ) {
					// The passed url becomes the hash route of the bundled single-page app, so a
					// route value is expected here, not a full address.
					url = "file:///android_asset/dist/index.html#" + url;
				}
				webView.loadUrl( url );
			}
			else {
				WebViewConfig.loadHtml( webView, content );
			}
		}

		// Records start loading at once; the display timers start only on the first successful
		// response.
		if ( showLiveMsg ) {
			commentContainer.setVisibility( View.VISIBLE );
			vipRecords = new ArrayList<>();
			loadVipRecords();
		}

	}

	@OnClick( { R.id.closeBtn, R.id.iv_back, R.id.refreshBtn, R.id.wechatBtn, R.id.wechatCircleBtn, R.id.qqZoneBtn, R.id.qqBtn, R.id.shareCancelBtn } )
	public void click( View view ) {
		switch ( view.getId() ) {
		case R.id.iv_back:
			// The back arrow walks the page history first and closes only from the first page;
			// closeBtn skips the history.
			if ( webView.canGoBack() ) {
				webView.stopLoading();
				webView.goBack();
			}
			else {
				onBackPressed();
			}
			break;
		case R.id.closeBtn:
			webView.stopLoading();
			onBackPressed();
			break;
		case R.id.refreshBtn:
			webView.reload();
			break;
		case R.id.wechatBtn:
			// Each share button remembers the chosen platform, starts the share and hides the
			// sheet.
			shareMedia = SHARE_MEDIA.WEIXIN;
			share2( shareMedia );
			shareFrame.setVisibility( View.GONE );
			break;
		case R.id.wechatCircleBtn:
			shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
			share2( shareMedia );
			shareFrame.setVisibility( View.GONE );
			break;
		case R.id.qqZoneBtn:
			shareMedia = SHARE_MEDIA.QZONE;
			share2( shareMedia );
			shareFrame.setVisibility( View.GONE );
			break;
		case R.id.qqBtn:
			shareMedia = SHARE_MEDIA.QQ;
			share2( shareMedia );
			shareFrame.setVisibility( View.GONE );
			break;
		case R.id.shareCancelBtn:
			shareFrame.setVisibility( View.GONE );
			break;
		}
	}

	private void share2( final SHARE_MEDIA media ) {
		// Storage permission is requested under code 2001 before sharing; the share runs only in
		// the granted callback.
		String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
		String permissionDescription = "第三方登录需要以下权限";
		requestPermissions( permissions, 2001, permissionDescription, new PermissionCallback() {
			@Override
			public void hasGotPermissions( int requestCode ) {
				//web和图片
				UMImage image = new UMImage( WebViewActivity.this, shareBean.img );
				UMWeb web = new UMWeb( shareBean.url, shareBean.title, shareBean.title, image );
				new ShareAction( WebViewActivity.this ).setPlatform( media ).withMedia( web ).share();
			}
		} );
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		// Hardware back mirrors the back arrow, but it always stops loading first, and the key is
		// always consumed.
		if ( ( keyCode == KeyEvent.KEYCODE_BACK ) ) {
			webView.stopLoading();
			if ( webView.canGoBack() ) {
				webView.goBack();
			}
			else {
				onBackPressed();
			}
			return true;
		}
		else {
			return super.onKeyDown( keyCode, event );
		}
	}

	/**
	 * Reloads url, the value after any local rewrite; posted by the retry action of the
	 * auth-failure dialog.
	 */
	private Runnable loadUrlRunnable = new Runnable() {
		@Override
		public void run() {
			webView.loadUrl( url );
		}
	};

	/**
	 * Posted from bridge callbacks so the activity is closed on the main thread.
	 */
	private Runnable backRunnable = () -> onBackPressed();

	/**
	 * Runs on the main thread after objectcSelector stores clickUrl.
	 */
	private Runnable clickUrlRunnable = new Runnable() {
		@Override
		public void run() {
			openTaobao( clickUrl );
		}
	};

	private void openTaobao( String clickUrl ) {
		// Without the app installed, the link is opened at once. With it installed, a Baichuan
		// login is required first, and a failed login only shows a toast, leaving this screen
		// open.
		boolean isInstallTaobao = DeviceUtil.isPackageInstalled( this, "com.taobao.taobao" );

		if ( isInstallTaobao ) {
			//判断是否登录 淘宝
			boolean login = AlibcLogin.getInstance().isLogin();
			//已经登录 淘宝
			if ( login ) {
				openGoodsAndFinish( clickUrl );
			}
			else {
				//引入登录
				AlibcLogin.getInstance().showLogin( new AlibcLoginCallback() {
					@Override
					public void onSuccess( int resultCode, String resultMsg, String userId ) {
						openGoodsAndFinish( clickUrl );
					}

					@Override
					public void onFailure( int code, String msg ) {
						show( "淘宝登录失败" );
					}
				} );
			}
		}
		else {
			openGoodsAndFinish( clickUrl );
		}
	}

	private void openGoodsAndFinish( String clickUrl ) {
		// Opens the product page and then closes this screen with onBackPressed.
		GotGoodBargainApplication.openTaobaoPage( this, clickUrl, false );

		onBackPressed();
	}

	private String parseGoodsId( String url ) {
		// With no config or no rules, no URL is treated as a product link.
		if ( appConfig == null || appConfig.check_goodsId_rules == null )
			return null;
		// Rules are tried in order and the first hit wins. A rule applies when the URL contains
		// any of its url_contain_key values; the query is then split on & and the first parameter
		// named need_parse_key gives the id. Example: key id and query spm=a&id=123 give 123.
		for ( AppConfigBean.CheckGoodsIdRules checkGoodsIdRule : appConfig.check_goodsId_rules ) {
			if ( !TextUtils.isEmpty( checkGoodsIdRule.need_parse_key ) ) {
				for ( String key : checkGoodsIdRule.url_contain_key ) {
					if ( url.contains( key ) ) {
						try {
							URL url1 = new URL( url );
							String query = url1.getQuery();
							if ( query != null ) {
								String[] params = query.split( "&" );
								for ( String param : params ) {
									if ( param.startsWith( checkGoodsIdRule.need_parse_key + "=" ) ) {
										// Takes the text after the last =, so a value that itself
										// holds = keeps only its last part.
										return param.substring( param.lastIndexOf( "=" ) + 1 );
									}
								}
							}
						}
						catch ( MalformedURLException e ) {
							// A URL that contains a key but cannot be parsed ends the whole search
							// with null rather than trying later rules.
							return null;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Index of the next record in vipRecords to show; only showComment advances it.
	 */
	private int commentIndex = 0;

	private void loadVipRecords() {
		// The response body is parsed as a JSON array of records; a null result is ignored.
		HttpUtils.post( this, AppConfig.vipRecordUrl, new JsonResponseHandler() {
			@Override
			public void onSuccessData( String response ) {
				super.onSuccessData( response );
				Type listType = new TypeToken<ArrayList<GetVipRecordBean>>() {}.getType();
				ArrayList<GetVipRecordBean> vipRecordBeans = new Gson().fromJson( response, listType );

				if ( vipRecordBeans != null ) {
					// Only the first non-null response creates both timers. Later responses,
					// including ones triggered by commentTimer, just append to the queue.
					if ( refreshTimer == null ) {
						vipRecords = vipRecordBeans;

						// Hour-long timer ticking every 2000 ms, so up to about 1800 comments are
						// added in an hour; onFinish does nothing, so it stops silently.
						refreshTimer = new CountDownTimer( 3600 * 1000, 2000 ) {
							@Override
							public void onTick( long millisUntilFinished ) {
								addComment();
							}

							@Override
							public void onFinish() {

							}
						};
						refreshTimer.start();

						// Hour-long timer ticking every 3000 ms that refetches records, about 1200
						// requests in an hour.
						commentTimer = new CountDownTimer( 3600 * 1000, 3000 ) {
							@Override
							public void onTick( long millisUntilFinished ) {
								loadVipRecords();
							}

							@Override
							public void onFinish() {

							}
						};
						commentTimer.start();
					}
					else {
						vipRecords.addAll( vipRecordBeans );
					}

				}

			}
		}, null );
	}

	private void addComment() {
		// The count is taken before the new view is added. With four children already, the fifth
		// is added and the oldest starts fading out.
		int count = commentContainer.getChildCount();
		CommentView commentView = new CommentView( WebViewActivity.this );
		// When the queue is used up, the new view is discarded and nothing changes until more
		// records arrive.
		if ( commentIndex < vipRecords.size() ) {
			GetVipRecordBean vipRecordBean = vipRecords.get( commentIndex );
			commentView.bindRecord( vipRecordBean );
			showComment( commentView );

			if ( count > 3 ) {
				CommentView withOut = ( CommentView ) commentContainer.getChildAt( 0 );
				removeComment( withOut );
			}
		}
	}

	/**
	 * One scrolling row inflated from the record item layout, showing an avatar and a nickname.
	 */
	class CommentView extends RelativeLayout {
		@BindView( R.id.txt )
		TextView txt;
		@BindView( R.id.headPic )
		CircleImageView headPic;

		public CommentView( Context context ) {
			super( context );
			initBinding( context );
		}

		private void initBinding( Context context ) {
			// Inflates into this view as parent, so the layout's views become its children and
			// ButterKnife binds them here.
			View view = LayoutInflater.from( context ).inflate( R.layout.sublayout_item_get_vip_record, this );

			ButterKnife.bind( this, view );
		}

		public void bindRecord( GetVipRecordBean vipRecordBean ) {
			imageLoader.displayImage( headPic, vipRecordBean.headimg );
			txt.setText( vipRecordBean.nickname );
		}

	}

	private void showComment( CommentView commentView ) {
		// The index moves on before the animation, so a record is not shown again while its row is
		// still growing.
		commentIndex++;
		commentContainer.addView( commentView );

		// Starts invisible and at zero height, so the row grows into place instead of appearing at
		// full size.
		commentView.setAlpha( 0 );
		// The cast holds because addView into the LinearLayout gives the child LinearLayout
		// params.
		LinearLayout.LayoutParams layoutParams = ( LinearLayout.LayoutParams ) commentView.getLayoutParams();
		layoutParams.height = 0;
		commentView.setLayoutParams( layoutParams );

		// Animates from 0 to 34 dp over 500 ms. The update listener writes each value into the
		// row's height, which is what makes the row grow.
		ObjectAnimator animatorShow = ObjectAnimator.ofInt( commentView, "abc", new int[] { 0, DisplayUtils.dpToPx( this, 34 ) } );
		animatorShow.addUpdateListener( animation -> {
			int val = ( Integer ) animation.getAnimatedValue();
			layoutParams.height = val;
			commentView.setLayoutParams( layoutParams );
		} );

		animatorShow.setDuration( 500 );
		animatorShow.addListener( new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd( Animator animation ) {
				super.onAnimationEnd( animation );

				// The 1000 ms fade-in begins only after the row has reached full height.
				ObjectAnimator objectAnimator = ObjectAnimator.ofFloat( commentView, "alpha", 0f, 1f );
				objectAnimator.setTarget( commentView );
				objectAnimator.setDuration( 1000 );
				objectAnimator.start();
			}
		} );
		animatorShow.start();
	}

	private void removeComment( CommentView withOut ) {
		// Fades the oldest row out over 1000 ms and removes it only when the fade ends, so it
		// still counts as a child while fading.
		ObjectAnimator animator = ObjectAnimator.ofFloat( withOut, "alpha", 1, 0 );
		animator.setTarget( withOut );
		animator.setDuration( 1000 );

		animator.addListener( new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd( Animator animation ) {
				commentContainer.removeView( withOut );
			}
		} );

		animator.start();
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, @Nullable Intent data ) {
		super.onActivityResult( requestCode, resultCode, data );

		// Any RESULT_OK result is handled whatever the requestCode. The option extra picks what
		// follows, and a missing option closes the screen.
		if ( resultCode == RESULT_OK ) {
			String goto_p = data.getStringExtra( "option" );
			String orderId = data.getStringExtra( "orderId" );

			if ( !TextUtils.isEmpty( goto_p ) ) {
				switch ( goto_p ) {
				case "goodsDetail":
					// goodsDetail asks the page to refresh by calling its getGoodsDetail function,
					// using the javascript: URL form before KitKat.
					if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
						webView.evaluateJavascript( "javascript:getGoodsDetail();", null );
					}
					else {
						webView.loadUrl( "javascript:getGoodsDetail();" );
					}
					break;
				case "orderDetail":
					// orderDetail opens the order when an id came back and closes this screen
					// either way.
					if ( !TextUtils.isEmpty( orderId ) ) {
						Bundle bundle = new Bundle();
						bundle.putString( "id", orderId );
						jumpActivity( OrderDetailActivity.class, bundle, true );
					}
					finish();
					break;
				case "homePage":
					jumpActivity( MainActivity.class, false );
					break;
				}
			}
			else {
				finish();
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// CountDownTimers keep ticking until cancelled, so both are stopped here; each is null if
		// records never loaded.
		if ( refreshTimer != null ) {
			refreshTimer.cancel();
		}

		if ( commentTimer != null ) {
			commentTimer.cancel();
		}
	}

	/**
	 * Whether a page is the app's own: one bundled with the app or handed in as content, or one
	 * from the API host. Only these get the login token and the bridge.
	 */
	private static boolean isOwnPage( String url ) {
		Uri page = Uri.parse( url );
		// Only the host is compared, so scheme and port on the API host do not matter.
		return "file".equals( page.getScheme() ) || "data".equals( page.getScheme() )
			|| TextUtils.equals( page.getHost(), Uri.parse( AppConfig.apiHost ).getHost() );
	}

	/**
	 * Methods marked JavascriptInterface are called by page script on a WebView background thread.
	 * Each one checks ownPage first and hands UI work to the main thread.
	 */
	public class JsBridge {

		@JavascriptInterface
		public void objectcSelector( String json ) {
			if ( !ownPage ) {
				return;
			}
			AppLogger.logError( "aaa", "&&&&&&&&&& Referer = " + json );
			// Expects JSON with status, info and data.click_url. Status 200 with a link opens the
			// product, and 200 without one closes the screen. Any other status shows a dialog
			// whose two actions close the screen or reload url. All three run 100 ms later on the
			// WebView's queue.
			if ( !TextUtils.isEmpty( json ) ) {
				JSCallBackBean bean = new Gson().fromJson( json, JSCallBackBean.class );
				if ( bean.status.equals( "200" ) ) {
					AppLogger.logError( "aaa", "&&&&&&&&&& 200 = " + json );
					if ( !TextUtils.isEmpty( bean.data.click_url ) ) {
						clickUrl = bean.data.click_url;
						//打开详情页
						webView.postDelayed( clickUrlRunnable, 100 );
					}
					else {
						webView.postDelayed( backRunnable, 100 );
					}
				}
				else {
					AppLogger.logError( "aaa", "&&&&&&&&&& ！=200 = " + json );
					DialogHelper.showTaobaoAuthFailure( WebViewActivity.this, bean.info,
					() -> webView.postDelayed( backRunnable, 100 ),
					() -> webView.postDelayed( loadUrlRunnable, 100 ) );
				}
			}
		}

		@JavascriptInterface
		public void jump( String json ) {
			if ( !ownPage ) {
				return;
			}
			AppLogger.logError( "aaa", "&&&&&&&&&& jump json = " + json );
			if ( !TextUtils.isEmpty( json ) ) {
				HotPointBean bean = new Gson().fromJson( json, HotPointBean.class );
				if ( bean != null ) {
					// Routing opens activities, so it runs on the main thread.
					runOnUiThread( () -> HotPointRouter.openHotPoint( WebViewActivity.this, bean ) );
				}
			}
		}

		@JavascriptInterface
		public void to_app_pay( String json ) {
			if ( !ownPage ) {
				return;
			}
			AppLogger.logError( "aaa", "pay json = " + json );
			if ( !TextUtils.isEmpty( json ) ) {
				H5PayDataBean bean = new Gson().fromJson( json, H5PayDataBean.class );
				if ( bean != null ) {
					// Stored before paying so payHandler can pass it on once Alipay returns.
					orderId = bean.order_no;
					// payType selects the channel: wechat uses payData, alipay uses
					// payOrderString, and balance needs no SDK and goes straight to the success
					// screen. Unknown types show the raw JSON.
					switch ( bean.payType ) {
					case "wechat":
						payWechat( bean.payData );
						break;
					case "alipay":
						payAlipay( bean.payOrderString );
						break;
					case "balance":
						jumpOrderSuccess( bean.money, bean.order_no );
						break;
					default:
						ToastUtil.showToast( "json = " + json );
						AppLogger.logError( "aaaa", "json = " + json );
						break;
					}
				}
				else {
					ToastUtil.showToast( "订单数据不正确" );
				}
			}
			else {
				ToastUtil.showToast( "订单数据为空" );
			}
		}

		@JavascriptInterface
		public void callGoodsShare( String json ) {
			if ( !ownPage ) {
				return;
			}
			AppLogger.logError( "aaaa", "call goods share json=" + json );
			// The parsed result replaces any earlier shareBean.
			shareBean = new Gson().fromJson( json, WebViewActivityGoodsShareBean.class );
			if ( shareBean != null ) {
				runOnUiThread( new Runnable() {
					@Override
					public void run() {
						shareFrame.setVisibility( View.VISIBLE );
					}
				} );
			}

		}

		@JavascriptInterface
		public void to_reset_password() {
			if ( !ownPage ) {
				return;
			}
			// Opens the phone check screen with the current user's phone, flagged for setting the
			// withdraw password.
			Bundle bundle = new Bundle();
			bundle.putBoolean( "isSettingWithdrawPwd", true );
			bundle.putString( "phone", GotGoodBargainApplication.getUserPhone() );
			jumpActivity( PhoneCheckActivity.class, bundle, true );
		}

	}

	/**
	 * 支付宝支付
	 * @param order_string
	 */
	private void payAlipay( final String order_string ) {

		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// payV2 blocks until the Alipay flow ends, which is why it runs on its own thread;
				// the true flag asks the SDK to show its loading indicator.
				PayTask alipay = new PayTask( WebViewActivity.this );
				Map<String, String> result = alipay.payV2( order_string, true );
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				// The result goes back through payHandler, so the screen change happens on the
				// main thread that created the handler.
				payHandler.sendMessage( msg );
			}
		};

		// 必须异步调用
		Thread payThread = new Thread( payRunnable );
		payThread.start();
	}

	/**
	 * 判断支付结果
	 */
	private Handler payHandler = new Handler() {
		@Override
		public void handleMessage( Message msg ) {
			// Wraps the SDK's result map; only resultStatus decides the branch.
			ZFBPayResult payResult = new ZFBPayResult( (Map<String, String>) msg.obj );
			payResult.getResult();
			String resultStatus = payResult.getResultStatus();

			if ( TextUtils.equals( resultStatus, "9000" ) ) {
				// 判断resultStatus 为9000则代表支付成功
				Bundle bundle = new Bundle();
				bundle.putString( "orderId", orderId );
				// Shows success for the order saved by to_app_pay, then leaves this screen.
				jumpActivity( ShellOrderSuccess4H5Activity.class, bundle, true );

				onBackPressed();
			}
			else {
				// 判断resultStatus 为非9000则代表支付失败
				ToastUtil.showToast( "支付失败" );
				AppLogger.logError( "aaa", "支付宝支付失败=" + payResult );

			}

		}
	};

	private void payWechat( WXPayInfoBean payData ) {

				// The API object is created once with the first payment's appid and reused
				// afterwards.
				if ( wxApi == null )
					wxApi = WXAPIFactory.createWXAPI( this, payData.appid );

				// The installed WeChat must report a support level at or above this fixed value;
				// lower versions get a toast and no request.
				if ( wxApi.getWXAppSupportAPI() < 570425345 ) {
					ToastUtil.showToast( "您的微信版本过低，不支持支付" );
				}
				else {
					// Every field is copied from the page's payment data as is. This method only
					// sends the request and does not wait for its outcome.
					PayReq req = new PayReq();
					req.appId = payData.appid;
					req.partnerId = payData.partnerid;
					req.prepayId = payData.prepayid;
					req.nonceStr = payData.noncestr;
					req.timeStamp = payData.timestamp;
					req.packageValue = payData.packageName;
					req.sign = payData.sign;
					req.extData = "示例商城每日签到";
					wxApi.sendReq( req );
				}
		AppLogger.logError( "aaa", "weixin pay info = " + payData.toString() );
	}

	private void jumpOrderSuccess( String money, String orderId ) {
		Bundle bundle = new Bundle();
		bundle.putString( "orderId", orderId );
		// Started for a result with code 1000, so whatever the success screen returns reaches
		// onActivityResult.
		jumpActivityForResult( ShellOrderSuccess4H5Activity.class, bundle, 1000, true );
	}

}
