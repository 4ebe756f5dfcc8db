package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.tellazo.gotgoodbargain.activity.CreateShareActivity;
import cn.tellazo.gotgoodbargain.activity.FastBuyGoodsDetailActivity;
import cn.tellazo.gotgoodbargain.activity.GSYVideoPlayActivity;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.fragment.PanicBuyingPageFragment;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Panic buying by time slot. No screen of the app shows PanicBuyingPageFragment, so it is put on
 * the main screen; from there on the user taps: a slot tab, a goods, its coupon, share, the video.
 */
public class PanicBuyingJobTest extends BrowsingJobRun {

    @Test
    public void browsesSlotsAndTakesAFastBuyCoupon() {
        logIn();
        MainActivity main = startApp();
        int before = server.requests().size();
        // Requests are counted before the fragment is shown, so the loads it causes are the ones
        // found.
        PanicBuyingPageFragment page = show(main, PanicBuyingPageFragment.newInstance());
        sentSince(before, AppConfig.fastBuyCateUrl);
        ViewPager pager = page.getView().findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Of the three slots the middle one opens, and its goods are loaded with cate_id 102.
        assertEquals("the slot buying now opens", 1, pager.getCurrentItem());
        assertEquals("102", sentSince(before, AppConfig.fastBuyGoodsLinkUrl).params.get("cate_id"));

        // The slot tab's text holds a line break between the time and the state.
        tap(text(main, "15:00\n即将开始"));
        assertEquals(2, pager.getCurrentItem());
        // Each slot's goods request carries that slot's cate_id, here 103 for the third slot.
        assertEquals("103", sentSince(before, AppConfig.fastBuyGoodsLinkUrl).params.get("cate_id"));
        // The leading spaces are part of the expected goods title.
        tap(text(main, "     声波电动牙刷"));
        FastBuyGoodsDetailActivity detail = follow(main, FastBuyGoodsDetailActivity.class);
        assertEquals("正在快抢中", ((TextView) detail.findViewById(R.id.tip)).getText().toString());
        assertEquals("领券￥100元", ((TextView) detail.findViewById(R.id.bigCoupon)).getText().toString());
        text(detail, "一次充电用三十天");

        // Recounting makes sure the convert request found is the one this click caused.
        before = server.requests().size();
        click(detail.findViewById(R.id.bigCoupon));
        // The coupon link is sent for conversion unchanged.
        assertEquals("https://uland.taobao.com/coupon/edetail?e=fast7001",
                sentSince(before, AppConfig.goodsUrlConvertUrl).params.get("coupon_share_url"));
        // The converted link goes to the Taobao trade stand-in, which has no Taobao app to open it in.
        assertEquals("无法打开手机淘宝", ShadowToast.getTextOfLatestToast());

        // Share lies below the first screen of the page: the tap scrolls it into view.
        click(detail.findViewById(R.id.shareBtn));
        // The share screen is only recorded as started, not created.
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(CreateShareActivity.class.getName(), share.getComponent().getClassName());

        // The video plays in the page; full screen goes on from the position the page sends.
        click(detail.findViewById(R.id.playBtn));
        StandardGSYVideoPlayer inline = detail.findViewById(R.id.videoPlayer);
        assertEquals(View.VISIBLE, inline.getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.playBtn).getVisibility());
        click(inline.getFullscreenButton());
        Intent full = shadowOf(detail).getNextStartedActivity();
        assertEquals(GSYVideoPlayActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/video/fast7001.mp4", full.getStringExtra("videoUrl"));
        assertTrue(full.hasExtra("seek"));
        full.putExtra("seek", 42000); // no time passes in the player stand-in: a position the page had reached
        // The full-screen screen is opened with the edited intent, so it gets the 42000 seek.
        StandardGSYVideoPlayer player = open(GSYVideoPlayActivity.class, full).findViewById(R.id.videoPlayer);
        assertEquals("声波电动牙刷", player.getTitleTextView().getText().toString());
        // The player starts from the position that was passed in.
        assertEquals(42000, player.getCurrentPositionWhenPlaying());
    }
}
