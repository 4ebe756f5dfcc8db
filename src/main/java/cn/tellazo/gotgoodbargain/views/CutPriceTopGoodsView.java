/*
 * Shows up to two bargain goods side by side, each with an image, a title, a percentage, a
 * progress bar, an action button and its own countdown. setData fills the slots and, on its first
 * call with items, starts one shared 24-hour timer ticking once a second; each tick raises
 * elapsedTicks and updateCountdown redraws both countdowns as each item's diff_time minus that
 * count. A later setData resets elapsedTicks but keeps the running timer. Button taps post a
 * CutPriceGoodsCutBtnClickedEvent on the default EventBus, and cancelCountdown stops the timer so
 * that the next setData can start a new one.
 */
package cn.tellazo.gotgoodbargain.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.StringUtil;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.MyCutPriceActivity;
import cn.tellazo.gotgoodbargain.model.CutPriceMainPageBean;
import cn.tellazo.gotgoodbargain.model.EventBusEvents;

import com.norvelix.android.base.widget.RoundLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class CutPriceTopGoodsView extends RelativeLayout {
    private Context context;
    private UniversalImageLoader imageLoader;
    private CountDownTimer countDownTimer;
    /**
     * Counts ticks since the last setData; updateCountdown subtracts it from each item's
     * diff_time.
     */
    private long elapsedTicks = 0;
    @BindView(R.id.item)
    RoundLayout item;
    @BindView(R.id.goodsOneFrame1)
    RoundLayout goodsOneFrame1;
    @BindView(R.id.goodsPic1)
    ImageView goodsPic1;
    @BindView(R.id.goodsTitle1)
    TextView goodsTitle1;
    @BindView(R.id.progressTxt1)
    TextView progressTxt1;
    @BindView(R.id.progress1)
    ProgressBar progress1;
    @BindView(R.id.cutPriceBtn1)
    TextView cutPriceBtn1;
    @BindView(R.id.hour1)
    TextView hour1;
    @BindView(R.id.minute1)
    TextView minute1;
    @BindView(R.id.second1)
    TextView second1;
    @BindView(R.id.goodsOneFrame2)
    RoundLayout goodsOneFrame2;
    @BindView(R.id.goodsPic2)
    ImageView goodsPic2;
    @BindView(R.id.goodsTitle2)
    TextView goodsTitle2;
    @BindView(R.id.progressTxt2)
    TextView progressTxt2;
    @BindView(R.id.progress2)
    ProgressBar progress2;
    @BindView(R.id.cutPriceBtn2)
    TextView cutPriceBtn2;
    @BindView(R.id.hour2)
    TextView hour2;
    @BindView(R.id.minute2)
    TextView minute2;
    @BindView(R.id.second2)
    TextView second2;
    @BindView(R.id.moreBtn)
    TextView moreBtn;

    public CutPriceTopGoodsView(Context context) {
        this(context,null);
    }

    public CutPriceTopGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.imageLoader = new UniversalImageLoader();
        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout to the view and returns the view itself,
        // so the bind below finds its children here.
        View rootView = LayoutInflater.from(context).inflate(R.layout.sublayout_item_cut_price_current_goods,this);
        ButterKnife.bind(this,rootView);

        item.setRoundLayoutRadius(30);
        goodsOneFrame1.setRoundLayoutRadius(30);
        goodsOneFrame2.setRoundLayoutRadius(30);

        // These maximums hold only until setData replaces them with each item's bargain_times.
        progress1.setMax(100);
        progress2.setMax(100);
    }

    /**
     * setData calls size() on it right away, so it must be non-null; updateCountdown reads it on
     * every tick.
     */
    private ArrayList<CutPriceMainPageBean.CutPriceGoodsBean> goodsList;
    public void setData(ArrayList<CutPriceMainPageBean.CutPriceGoodsBean> goodsList) {
        // Resetting here makes the countdowns start again from the new items' diff_time.
        elapsedTicks = 0;
        this.goodsList = goodsList;
        if (this.goodsList.size() > 0){
            goodsOneFrame1.setVisibility(VISIBLE);
            CutPriceMainPageBean.CutPriceGoodsBean goodsBean = this.goodsList.get(0);
            imageLoader.displayImage(goodsPic1,goodsBean.goods_logo);
            goodsTitle1.setText(goodsBean.goods_title);
            if (goodsBean.bargain_times > 0){
                // Example: 3 of 8 bargains gives 3.0 / 8 * 100 = 37.5, shown truncated as 已砍37%.
                // With bargain_times 0 the else branch shows 0% instead.
                double num = (goodsBean.already_bargain_times * 1.0)/goodsBean.bargain_times * 100;
                progressTxt1.setText("已砍" + ((int)num) + "%");
            }else{
                progressTxt1.setText("已砍0%");
            }

            // The bar takes raw counts rather than a percentage: max 8 with progress 3 fills 37.5%
            // of it.
            progress1.setMax(goodsBean.bargain_times);
            progress1.setProgress(goodsBean.already_bargain_times);
            cutPriceBtn1.setText(goodsBean.btn_txt);
            // The lambda captures this item, so the event carries the bean shown when setData ran;
            // the next setData replaces the listener.
            cutPriceBtn1.setOnClickListener(v -> {
                EventBus.getDefault().post(new EventBusEvents.CutPriceGoodsCutBtnClickedEvent(goodsBean));
            });

            // The second slot fills only with 2 or more items. A frame is hidden when the list
            // has no item for it.
            if (this.goodsList.size() >= 2){
                goodsOneFrame2.setVisibility(VISIBLE);
                CutPriceMainPageBean.CutPriceGoodsBean bean = this.goodsList.get(1);

                imageLoader.displayImage(goodsPic2,bean.goods_logo);
                goodsTitle2.setText(bean.goods_title);
                if (bean.bargain_times > 0){
                    double num = (bean.already_bargain_times * 1.0)/bean.bargain_times * 100;
                    progressTxt2.setText("已砍" + ((int)num) + "%");
                }else{
                    progressTxt2.setText("已砍0%");
                }

                progress2.setMax(bean.bargain_times);
                progress2.setProgress(bean.already_bargain_times);
                cutPriceBtn2.setText(bean.btn_txt);
                cutPriceBtn2.setOnClickListener(v -> {
                    EventBus.getDefault().post(new EventBusEvents.CutPriceGoodsCutBtnClickedEvent(bean));
                });
            }else{
                goodsOneFrame2.setVisibility(GONE);
            }

            //开始倒计时
            if (countDownTimer == null){
                countDownTimer = new CountDownTimer(86400000L,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        elapsedTicks++;
                        updateCountdown();
                        AppLogger.logError("aaa","onTick   **************");
                    }

                    @Override
                    public void onFinish() {
                    }
                };
                countDownTimer.start();
            }
        }else{
            // With an empty list both slots hide and no timer starts; a timer already running
            // keeps ticking, but updateCountdown then writes nothing.
            goodsOneFrame1.setVisibility(GONE);
            goodsOneFrame2.setVisibility(GONE);
        }

        // This replaces the debounced listener the binding put on moreBtn, so after setData a tap
        // opens MyCutPriceActivity instead of calling click; the context must implement
        // ActivityNavigator or the cast throws.
        moreBtn.setOnClickListener(v -> {
            ((ActivityNavigator)context).jumpActivity(MyCutPriceActivity.class,true);
        });
    }

    /**
     * Example: diff_time 3600 after 5 ticks passes 3595 to splitDuration, whose hour, minute and
     * second entries fill the text views; the second slot is written only when the list has two or
     * more items.
     */
    private void updateCountdown() {
        if (goodsList.size() > 0){
            HashMap<String,String> map1 = StringUtil.splitDuration(goodsList.get(0).diff_time - elapsedTicks);
            hour1.setText(map1.get("hour"));
            minute1.setText(map1.get("minute"));
            second1.setText(map1.get("second"));

            if (goodsList.size() > 1){
                HashMap<String,String> map2 = StringUtil.splitDuration(goodsList.get(1).diff_time - elapsedTicks);
                hour2.setText(map2.get("hour"));
                minute2.setText(map2.get("minute"));
                second2.setText(map2.get("second"));
            }
        }
    }

    //todo more
    @OnClick({R.id.moreBtn})
    public void click(View view){
        switch (view.getId()){
            case R.id.moreBtn:{
                ToastUtil.showToast("要怎么处理？？");
            }
            break;
        }
    }

    /**
     * Nulling the field after cancel makes the next non-empty setData create and start a fresh
     * timer.
     */
    public void cancelCountdown(){
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
