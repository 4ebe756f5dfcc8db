/*
 * Shows the detail page of one coupon live item, whose id comes from the "id" intent extra, and
 * closes at once if that extra is empty. loadDetail fetches the detail. bindDetail then fills the
 * header, shows an avatar dialog once, prepares the comment display timer and starts a 3-second
 * poll. The poll runs loadComments, which appends new user actions to the shared userActions list
 * and schedules the next poll when each request completes. A second timer, built after bindDetail,
 * reveals one more live-content entry every 3 seconds. Both reveal timers start only from the
 * dialog's second callback. The paused and pollEnded flags stop the poll while the page is paused
 * and restart it in onResume.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.util.DeviceUtil;
import cn.tellazo.base.util.DialogHelper;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.HomeGoodsAdapter;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.CouponLiveDetailBean;
import cn.tellazo.gotgoodbargain.model.GoodsUrlConvertResultBean;
import cn.tellazo.gotgoodbargain.model.LiveFreeRecordBean;
import cn.tellazo.gotgoodbargain.model.LiveGoodsCommentBean;

import com.norvelix.android.base.adapter.BaseListAdapter;
import com.norvelix.android.base.view.CircleImageView;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveGoodsDetailActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.recyclerView)
    AutoLoadMoreRecyclerView recyclerView;
    /**
     * Cleared when the detail request starts and set only after a response is parsed, so
     * onComplete can tell a failed load from a successful one.
     */
    private boolean loaded;
    /**
     * Pending 3-second delay before the next loadComments call; each poll request replaces it when
     * it completes.
     */
    private CountDownTimer commentPollTimer;
    @BindView(R.id.commentContainer)
    LinearLayout commentContainer;
    @BindView(R.id.coupon)
    TextView coupon;
    @BindView(R.id.earnMoney)
    TextView earnMoney;
    /**
     * Ticks every 2 seconds to show the next user action; it is created in bindDetail but started
     * only from the avatar dialog's second callback.
     */
    private CountDownTimer userActionTimer;
    /**
     * Keeps the avatar dialog to a single showing even if bindDetail runs again after another
     * detail load.
     */
    private boolean dialogShown;
    @BindView(R.id.freeRecordFrame)
    RelativeLayout freeRecordFrame;
    @BindView(R.id.getCouponBtn)
    TextView getCouponBtn;
    @BindView(R.id.likeBtn)
    ImageView likeBtn;
    /**
     * Set in onPause and cleared in onResume; loadComments checks it and skips the request while
     * the page is paused.
     */
    private boolean paused;
    /**
     * Records that a poll was skipped because the page was paused, so onResume knows it must start
     * polling again.
     */
    private boolean pollEnded;
    /**
     * Number of live-content entries currently shown; each tick of liveContentTimer raises it by
     * one.
     */
    private int liveContentIndex;
    /**
     * Cursor sent as get_user_action_last_time, so each poll asks only for actions newer than the
     * last batch; empty means no cursor is sent.
     */
    private String lastActionTime = "";
    private CountDownTimer liveContentTimer;

    class ViewHolder {
        @BindView(R.id.pic)
        CircleImageView pic;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.phone)
        TextView phone;
    }

    /**
     * Read once in onCreate; getCoupon relies on this cached value, while openGoods checks again
     * at call time.
     */
    private boolean taobaoInstalled = false;
    private FreeRecordAdapter freeRecordAdapter;

    class FreeRecordAdapter extends BaseListAdapter {
        public FreeRecordAdapter(Context context, ArrayList<?> list) {
            super(context, list);
        }

        /**
         * Reuses the row and its ButterKnife-bound holder through the view tag, so the layout is
         * inflated only when no recycled view is passed in.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(LiveGoodsDetailActivity.this).inflate(R.layout.sublayout_item_free_record, null);
                ButterKnife.bind(viewHolder, view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            LiveFreeRecordBean.Record record = (LiveFreeRecordBean.Record) dataList.get(position);
            viewHolder.name.setText(record.nickname);
            viewHolder.phone.setText(record.phone);
            imageLoader.displayImage(viewHolder.pic, record.headimg);

            return view;
        }
    }

    private HomeGoodsAdapter adapter;
    /**
     * The same list object is handed to both the adapter and the load-more controller, so it must
     * be kept rather than replaced.
     */
    private List<Pair<ItemViewType, Object>> dataList = new ArrayList<>();
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    /**
     * Set large enough that the live-content list never needs a second page; load-more is also
     * switched off on the view.
     */
    private int pageSize = 10000;
    /**
     * Index of the next entry in userActions to display; it only grows, so actions appended by
     * later polls are shown in arrival order.
     */
    private int commentIndex;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.viewerNum)
    TextView viewerNum;
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.oldPrice)
    TextView oldPrice;
    private UniversalImageLoader imageLoader;
    private CouponLiveDetailBean detailBean;
    /**
     * Replaced by the detail's own list in bindDetail, after which polls append to that same list
     * object.
     */
    private ArrayList<CouponLiveDetailBean.UserAction> userActions;
    private ArrayList<CouponLiveDetailBean.UserAction> userActionsBackup;
    private String couponLiveId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_goods_detail);
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);
        couponLiveId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(couponLiveId)) {
            ToastUtil.showToast("参数丢失");
            onBackPressed();
            return;
        }

        // Checked before any other setup; getCoupon refuses to continue when this is false.
        taobaoInstalled = DeviceUtil.isPackageInstalled(this, "com.taobao.taobao");

        imageLoader = new UniversalImageLoader();
        // Strikes through the original price so it reads as the old price next to the coupon
        // price.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        recyclerView.setLoadMoreEnable(false);
        recyclerView.setRefreshEnable(false);
        adapter = new HomeGoodsAdapter(this, dataList);
        recyclerView.setAdapter(adapter);
        // A load-more or retry request from the controller reloads the whole detail, and the page
        // number is ignored.
        loadMoreHelper = new LoadMoreController<>(recyclerView, adapter, page -> {
            loadDetail();
        }, pageSize, dataList);

        userActions = new ArrayList<>();
        userActionsBackup = new ArrayList<>();

        loadDetail();
    }

    @OnClick({R.id.closeIcon, R.id.ruleBtn, R.id.freeDetailBtn, R.id.recordCloseBtn, R.id.getCouponBtn,
            R.id.shareBtn, R.id.likeBtn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.recordCloseBtn:
                freeRecordFrame.setVisibility(View.GONE);
                break;
            case R.id.freeDetailBtn:
                loadFreeRecord();
                break;
            case R.id.ruleBtn:
                Bundle bundle = new Bundle();
                bundle.putString("title", "免单规则");
                bundle.putString("url", AppConfig.richIndexUrl + "type=hqzb");
                jumpActivity(WebViewActivity.class, bundle, false);
                break;
            case R.id.closeIcon:
                onBackPressed();
                break;
            case R.id.shareBtn:
                // Sharing needs the item id, so the tap does nothing until the detail has loaded.
                if (detailBean == null || detailBean.goods == null) {
                    break;
                }
                bundle = new Bundle();
                bundle.putString("id", detailBean.goods.item_id);
                bundle.putString("type", "1");
                jumpActivity(CreateShareActivity.class, bundle, true);
                break;
            case R.id.getCouponBtn:
                getCoupon();
                break;
            case R.id.likeBtn:
                likeLive();
                break;
        }
    }

    /**
     * The base callback handles the loading dialog; these overrides track success and, on success,
     * build the live-content timer after bindDetail has run.
     */
    private void loadDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("coupon_live_id", couponLiveId);

        HttpUtils.post(this, AppConfig.couponLiveDetailUrl, new DialogResponseCallback(this) {
            @Override
            public void onStart() {
                super.onStart();
                loaded = false;
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                detailBean = new Gson().fromJson(result, CouponLiveDetailBean.class);

                if (detailBean != null) {
                    // A null parse result skips binding, but loaded still becomes true, so
                    // onComplete does not report a failure for it.
                    bindDetail();
                }
                loaded = true;
                if (detailBean != null && detailBean.live_content != null && !detailBean.live_content.isEmpty()) {
                    // Ticks every 3 seconds for up to 30 minutes; the timer is only created here,
                    // and the avatar dialog's callback starts it.
                    liveContentTimer = new CountDownTimer(30 * 60 * 1000, 3000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            liveContentIndex++;
                            showLiveContent();
                        }

                        @Override
                        public void onFinish() {

                        }
                    };
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                recyclerView.setVisibility(View.VISIBLE);
                if (!loaded) {
                    // Reports page 1 as failed when the request ended without a parsed response.
                    loadMoreHelper.onLoadFailure(1);
                }
            }
        }, params);
    }

    /**
     * Rebuilds the whole visible prefix on each tick and passes it as page 1. Example with 3
     * entries: ticks 1 to 3 show 1, 2 and 3 items, and tick 4 raises the index to 4, which is
     * above the size, so the timer is cancelled.
     */
    private void showLiveContent() {
        if (liveContentIndex <= detailBean.live_content.size()) {
            ArrayList<Pair<ItemViewType, Object>> list = new ArrayList<>();
            for (int i = 0; i < liveContentIndex; i++) {
                Object liveContent = detailBean.live_content.get(i);
                Pair<ItemViewType, Object> pair = new Pair<>(ItemViewType.LiveGoodsContentItemView, liveContent);
                list.add(pair);
            }
            loadMoreHelper.onLoadSuccess(1, list);
            // Scrolls after a short delay so the adapter has applied the new list before the jump.
            recyclerView.postDelayed(() -> recyclerView.scrollToPosition(liveContentIndex), 200);
        } else {
            liveContentTimer.cancel();
            liveContentTimer = null;
        }
    }

    /**
     * After a successful like, the button is hidden and a poll runs at once, so the user's own
     * action arrives without waiting for the next 3-second tick.
     */
    private void likeLive() {
        HashMap<String, String> params = new HashMap<>();
        params.put("coupon_live_id", couponLiveId);

        HttpUtils.post(this, AppConfig.couponLiveLikeUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                likeBtn.setVisibility(View.GONE);
                loadComments();
            }
        }, params);
    }

    private void loadFreeRecord() {
        HashMap<String, String> params = new HashMap<>();
        params.put("coupon_live_id", couponLiveId);

        HttpUtils.post(this, AppConfig.couponLiveFreeRecordUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // A new adapter is created on each tap, so the list always shows the latest record
                // response.
                LiveFreeRecordBean liveFreeRecordBean = new Gson().fromJson(result, LiveFreeRecordBean.class);
                freeRecordAdapter = new FreeRecordAdapter(LiveGoodsDetailActivity.this, liveFreeRecordBean.free_record);
                listView.setAdapter(freeRecordAdapter);
                freeRecordFrame.setVisibility(View.VISIBLE);
            }
        }, params);
    }

    /**
     * One poll cycle. onStart cancels any pending delay so only this request leads to the next
     * poll, and onComplete schedules the next call 3 seconds later whether the request succeeded
     * or failed.
     */
    private void loadComments() {
        if (!paused) {
            HashMap<String, String> params = new HashMap<>();
            params.put("coupon_live_id", couponLiveId);

            // On the first poll the cursor comes from the detail response; after that each poll
            // takes it from the previous poll's response.
            if (!TextUtils.isEmpty(lastActionTime)) {
                params.put("get_user_action_last_time", lastActionTime);
            }
            HttpUtils.post(this, AppConfig.couponLiveNewUserActionUrl, new JsonResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    // commentPollTimer is first created in bindDetail, so it may not exist yet.
                    if (commentPollTimer != null) {
                        commentPollTimer.cancel();
                    }
                }

                @Override
                public void onSuccessData(String result) {
                    super.onSuccessData(result);

                    LiveGoodsCommentBean bean = new Gson().fromJson(result, LiveGoodsCommentBean.class);
                    if (bean != null) {
                        // The server's cursor replaces the local one even when it is null, which
                        // the next poll treats like an empty cursor.
                        lastActionTime = bean.get_user_action_last_time;
                    }
                    if (bean != null && bean.user_action != null) {
                        for (CouponLiveDetailBean.UserAction action : bean.user_action) {
                            // New actions are appended to the list showNextComment reads, so they
                            // appear on later ticks without restarting the display timer.
                            userActions.add(action);
                        }
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // The timer uses only onFinish as a 3-second one-shot delay; onTick does
                    // nothing.
                    commentPollTimer = new CountDownTimer(3000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            loadComments();
                        }
                    }.start();
                }
            }, params);
        } else {
            // No request and no new timer are made here, so the chain stops until onResume sees
            // this flag.
            pollEnded = true;
        }
    }

    /**
     * Fills the header from detailBean.goods and, once only, shows the avatar dialog. It also
     * replaces userActions with the detail's list and builds the 2-second display timer, then
     * starts the first 3-second poll even when goods is null.
     */
    private void bindDetail() {
        if (detailBean.goods != null) {
            // Seeds the poll cursor from the detail, so the first poll skips actions already in
            // the detail's user_action list.
            lastActionTime = detailBean.get_user_action_last_time;
            titleTv.setText(detailBean.goods.shop_title + "/" + detailBean.goods.goods_title);
            viewerNum.setText(detailBean.goods.view_cnt + "人观看");
            imageLoader.displayImage(pic, detailBean.goods.goods_logo);
            price.setText("￥" + detailBean.goods.coupon_price);
            oldPrice.setText("￥" + detailBean.goods.sale_price);
            coupon.setText(detailBean.goods.coupon_text);
            earnMoney.setText("预估可赚" + detailBean.goods.commission_money + "元");
            getCouponBtn.setText("领券" + detailBean.goods.coupon_amount + "元");
            if (!dialogShown) {
                ArrayList<String> pics = new ArrayList<>();
                if (detailBean.free_record != null && detailBean.free_record.list != null) {
                    for (LiveFreeRecordBean.Record record : detailBean.free_record.list) {
                        pics.add(record.headimg);
                    }
                }

                // The first callback takes the user to the coupon flow. The second starts the
                // content timer after 1 second and the comment timer after 2 seconds. The fields
                // are read when the dialog calls back, which is after loadDetail has created
                // liveContentTimer.
                DialogHelper.showLiveAvatars(this, detailBean.goods.free_cnt, pics,
                        () -> {
                            getCoupon();
                        }, () -> {
                            if (liveContentTimer != null) {
                                recyclerView.postDelayed(() -> {
                                    // Checked again inside the delay because onBackPressed may
                                    // have cancelled and cleared the timer in the meantime.
                                    if (liveContentTimer != null) {
                                        liveContentTimer.start();
                                    }
                                }, 1000);
                            }
                            if (userActionTimer != null) {
                                recyclerView.postDelayed(() -> {
                                    if (userActionTimer != null) {
                                        userActionTimer.start();
                                    }
                                }, 2000);
                            }
                        });
                dialogShown = true;
            }
        }

        if (detailBean.user_action != null) {
            // Replaces the list reference, so anything appended to the previous list is no longer
            // displayed.
            userActions = detailBean.user_action;
            // Runs for up to 30 minutes, showing at most one action every 2 seconds.
            userActionTimer = new CountDownTimer(30 * 60 * 1000, 2000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    showNextComment();
                }

                @Override
                public void onFinish() {

                }
            };
        }

        commentPollTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                loadComments();
            }
        }.start();
    }

    /**
     * Coupon flow: requires the Taobao app found at startup, then a Taobao login, shown only if
     * needed, before the converted link is fetched.
     */
    private void getCoupon() {
        if (taobaoInstalled) {
            if (AlibcLogin.getInstance().isLogin()) {
                fetchConvertedLink();
            } else {
                AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int i, String s, String s1) {
                        fetchConvertedLink();
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        LiveGoodsDetailActivity.this.show("淘宝登录失败");
                    }
                });
            }
        } else {
            LiveGoodsDetailActivity.this.show("您没有安装手机淘宝");
        }
    }

    class CommentViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.type)
        TextView type;
    }

    /**
     * The child count is read before adding, so fading starts once 4 rows exist. Trace: ticks 1 to
     * 4 build up to 4 rows; on tick 5 a fifth row is added and the oldest fades out and is removed
     * after 1 second, leaving 4. When commentIndex has reached the list size, the new view is
     * never attached and the tick shows nothing.
     */
    private void showNextComment() {
        int count = commentContainer.getChildCount();
        CommentView view = new CommentView(this);

        if (commentIndex < userActions.size()) {
            view.bindAction(userActions.get(commentIndex));
            animateCommentIn(view);
            if (count > 3) {
                CommentView commentView = (CommentView) commentContainer.getChildAt(0);
                animateCommentOut(commentView);
            }
        }
    }

    class CommentView extends RelativeLayout {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.item)
        RelativeLayout item;

        public CommentView(Context context) {
            super(context);
            initView(context);
        }

        private void initView(Context context) {
            View root = LayoutInflater.from(context).inflate(R.layout.sublayout_item_live_comment, this);
            ButterKnife.bind(this, root);
        }

        public void bindAction(CouponLiveDetailBean.UserAction action) {
            name.setText(action.nickname);
            type.setText(action.status_label);
            // Statuses "1" to "4" each get their own gradient background; any other value keeps
            // the layout's default background.
            switch (action.status) {
                case "1":
                    type.setBackgroundResource(R.drawable.left_right_ring_red_to_orange_bg);
                    break;
                case "2":
                    type.setBackgroundResource(R.drawable.left_right_ring_yellow_to_orange_bg);
                    break;
                case "3":
                    type.setBackgroundResource(R.drawable.left_right_ring_lightblue_to_blue_bg);
                    break;
                case "4":
                    type.setBackgroundResource(R.drawable.left_right_ring_lightpurple_to_purple_bg);
                    break;
            }
        }
    }

    /**
     * Advances commentIndex, then grows the row from 0 to 34dp over 500 ms and fades it in over 1
     * second once the growth has finished.
     */
    private void animateCommentIn(CommentView view) {
        commentIndex++;
        commentContainer.addView(view);
        view.setAlpha(0);
        // The cast holds because addView into a LinearLayout gives the child
        // LinearLayout.LayoutParams; the zero height hides the row until the animation grows it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.height = 0;
        view.setLayoutParams(params);

        // "abc" is a dummy property; the height is applied in the update listener
        ObjectAnimator anim = ObjectAnimator.ofInt(view, "abc", 0, DisplayUtils.dpToPx(this, 34));
        anim.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            params.height = value;
            view.setLayoutParams(params);
        });

        anim.setDuration(500);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
                fadeAnim.setTarget(view);
                fadeAnim.setDuration(1000);
                fadeAnim.start();
            }
        });
        anim.start();
    }

    /**
     * The row is removed only when its fade ends, so for that second the container briefly holds
     * one extra row.
     */
    private void animateCommentOut(CommentView view) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        anim.setTarget(view);
        anim.setDuration(1000);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                commentContainer.removeView(view);
            }
        });
        anim.start();
    }

    /**
     * Posts the coupon share URL, title, logo and live id to the conversion endpoint and opens the
     * returned click_url. Nothing happens when the detail has not loaded.
     */
    private void fetchConvertedLink() {
        if (detailBean == null || detailBean.goods == null) {
            return;
        }
        String urlString = AppConfig.goodsUrlConvertUrl;
        HashMap<String, String> params = new HashMap<>();
        params.put("coupon_share_url", detailBean.goods.coupon_share_url);
        params.put("goods_title", detailBean.goods.goods_title);
        params.put("goods_logo", detailBean.goods.goods_logo);
        params.put("coupon_live_id", detailBean.goods.coupon_live_id);

        HttpUtils.post(this, urlString, new DialogResponseCallback(this) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (!TextUtils.isEmpty(result)) {
                    GoodsUrlConvertResultBean bean = new Gson().fromJson(result, GoodsUrlConvertResultBean.class);
                    if (bean != null) {
                        openGoods(bean.click_url);
                    }
                } else {
                    LiveGoodsDetailActivity.this.show("获取淘宝商品链接失败，请重试");
                }
            }

            @Override
            public void onError(String statusCode, String defaultString) {
                // The base handler receives an empty message, and this override chooses what to
                // show from the original text.
                super.onError(statusCode, "");
                // A 403 whose message is an http(s) URL is treated as a Taobao authorization page
                // that the user can open in TaobaoAuthWebViewActivity; any other error shows its
                // message as is.
                if (statusCode.equals("403") && !TextUtils.isEmpty(defaultString) && defaultString.toLowerCase().startsWith("http")) {
                    DialogHelper.showGoTaobaoAuth(LiveGoodsDetailActivity.this, () -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", defaultString);
                        bundle.putString("title", "淘宝授权");
                        LiveGoodsDetailActivity.this.jumpActivity(TaobaoAuthWebViewActivity.class, bundle, false);
                    });
                } else {
                    LiveGoodsDetailActivity.this.show(defaultString);
                }
            }
        }, params);
    }

    /**
     * Checks for the Taobao app again at call time. When it is installed, a login comes first; in
     * every branch the link ends in openInApp.
     */
    private void openGoods(String url) {
        if (DeviceUtil.isPackageInstalled(this, "com.taobao.taobao")) {
            if (AlibcLogin.getInstance().isLogin()) {
                openInApp(url);
            } else {
                AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int i, String s, String s1) {
                        openInApp(url);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        LiveGoodsDetailActivity.this.show("淘宝登录失败");
                    }
                });
            }
        } else {
            openInApp(url);
        }
    }

    private void openInApp(String url) {
        GotGoodBargainApplication.openTaobaoPage(this, url, false);
    }

    /**
     * Back first closes the free-record overlay if it is open. Only leaving the page cancels the
     * poll, live-content and comment display timers.
     */
    @Override
    public void onBackPressed() {
        if (freeRecordFrame.getVisibility() == View.VISIBLE) {
            freeRecordFrame.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
            if (commentPollTimer != null) {
                commentPollTimer.cancel();
                commentPollTimer = null;
            }

            if (liveContentTimer != null) {
                liveContentTimer.cancel();
                liveContentTimer = null;
            }

            if (userActionTimer != null) {
                userActionTimer.cancel();
                userActionTimer = null;
            }
        }
    }

    /**
     * Restarts polling only if a poll was skipped while paused; otherwise the timer chain that is
     * still running continues by itself.
     */
    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (pollEnded) {
            pollEnded = false;
            loadComments();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        paused = false;
    }

    @Override
    protected void onPause() {
        // The pending poll timer keeps running; when it fires, loadComments sees this flag and
        // ends the chain.
        super.onPause();
        paused = true;
    }
}
