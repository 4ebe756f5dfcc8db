/*
 * Checks three browsing features in one test: the talent post list, the video-buying list and the
 * short-video goods screen. Both list fragments are shown on the main screen with a category
 * argument, and each is verified through that category's parameter in a request sent after the
 * remembered request count. A talent post opens a WebView detail, a video row plays inline and
 * then full screen, and DouQuanListActivity is checked for its tabs, its request parameters and a
 * right-column item that answers with a toast.
 */
package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.tellazo.gotgoodbargain.activity.DaRenSayDetailActivity;
import cn.tellazo.gotgoodbargain.activity.DouQuanListActivity;
import cn.tellazo.gotgoodbargain.activity.GSYVideoPlayActivity;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.fragment.DaRenSayListFragment;
import cn.tellazo.gotgoodbargain.fragment.VideoBuyGoodsListFragment;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Talent posts, video buying and short-video goods. No screen of the app shows the talent and
 * video lists, and the home block that opens the short-video goods is never filled, so the lists are
 * put on the main screen and DouQuanListActivity is opened with the intent that block builds.
 */
public class ShortVideoJobTest extends BrowsingJobRun {

    @Test
    public void browsesTalentPostsVideosAndShortVideoGoods() {
        MainActivity main = startApp();
        int before = server.requests().size();
        // The argument 2 is expected to come back as the talentcat parameter.
        show(main, DaRenSayListFragment.newInstance("2"));
        assertEquals("2", sentSince(before, AppConfig.hdkTalentCatUrl).params.get("talentcat"));
        // This count text must be on screen before a post is tapped.
        text(main, "5单品");
        tap(text(main, "夏日防晒好物"));
        DaRenSayDetailActivity post = follow(main, DaRenSayDetailActivity.class);
        // The detail page loads a URL built from the server's base URL and the post's id.
        assertEquals(server.baseUrl() + "/h5/talent_901.html",
                shadowOf((WebView) post.findViewById(R.id.webView)).getLastLoadedUrl());

        show(main, VideoBuyGoodsListFragment.newInstance("6"));
        assertEquals("6", sentSince(before, AppConfig.hdkVideoBuyUrl).params.get("cate_id"));
        // The leading spaces are part of the shown title, so the search must match them; around
        // climbs from the title to the row that holds the play button.
        View row = around(text(main, "      便携榨汁杯"), R.id.playBtn);
        click(row.findViewById(R.id.playBtn));
        StandardGSYVideoPlayer inline = row.findViewById(R.id.videoPlayer);
        assertEquals(View.VISIBLE, inline.getVisibility());
        // While the inline player runs, the row's cover picture is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.videoPic).getVisibility());
        click(inline.getFullscreenButton());
        GSYVideoPlayActivity player = follow(main, GSYVideoPlayActivity.class);
        StandardGSYVideoPlayer full = player.findViewById(R.id.videoPlayer);
        assertEquals("便携榨汁杯", full.getTitleTextView().getText().toString());
        assertEquals(View.VISIBLE, full.getTitleTextView().getVisibility());
        // The full-screen player gets the video's address through the videoUrl extra.
        assertEquals(server.baseUrl() + "/video/v9001.mp4", player.getIntent().getStringExtra("videoUrl"));

        DouQuanListActivity douQuan = open(DouQuanListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DouQuanListActivity.class));
        ViewPager tabs = douQuan.findViewById(R.id.viewPager);
        assertEquals(2, tabs.getAdapter().getCount());
        assertEquals("1", sentSince(before, AppConfig.douyinGoodsAltUrl).params.get("cat_id"));
        // The request path is compared without the base URL, and the list asks for 40 items per
        // page.
        assertEquals("40", server.last(AppConfig.douyinGoodsAltUrl.replace(server.baseUrl(), "")).params.get("size"));
        TextView right = text(douQuan, "     手工牛肉干");
        // This right-column item has no coupon, so its coupon view is gone.
        assertEquals(View.GONE, around(right, R.id.rightCoupon).findViewById(R.id.rightCoupon).getVisibility());
        tap(right);
        // Tapping the item only shows this toast.
        assertEquals("开发中", ShadowToast.getTextOfLatestToast());
    }

    /** The nearest view around v that holds a view with this id: v's row in its list. */
    private static View around(View v, int id) {
        while (v.findViewById(id) == null) v = (View) v.getParent();
        // Returns the first of v and its ancestors whose subtree holds the id, since findViewById
        // also checks v itself.
        return v;
    }
}
