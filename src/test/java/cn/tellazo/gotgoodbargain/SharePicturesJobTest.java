/*
 * Runs the community tab's picture sharing with native graphics: a post found by its text opens
 * its first picture full screen, its share button saves the post's pictures, and a multi-goods
 * post reached through a feed category shares one poster per goods item. SharingViews supplies the
 * look-ups: shownList and row find posts, savedPictures and savedSince count the myEarn_*.png
 * files written, and requestedSince detects the category request. Before each action the test
 * takes a snapshot of the saved files or the request count, so only results of that action are
 * checked.
 */
package cn.tellazo.gotgoodbargain;

import static cn.tellazo.gotgoodbargain.SharingViews.row;
import static cn.tellazo.gotgoodbargain.SharingViews.savedPictures;
import static cn.tellazo.gotgoodbargain.SharingViews.savedSince;
import static cn.tellazo.gotgoodbargain.SharingViews.requestedSince;
import static cn.tellazo.gotgoodbargain.SharingViews.shownList;
import static cn.tellazo.gotgoodbargain.SharingViews.tappable;
import static cn.tellazo.gotgoodbargain.SharingViews.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;

import cn.tellazo.apistandin.ApiServerStandIn;
import cn.tellazo.gotgoodbargain.activity.CreateShareJustPicsActivity;
import cn.tellazo.gotgoodbargain.activity.ImageShowActivity;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.MultiGoodsShareActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A post's pictures shown and shared as they are, and several goods shared as posters. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharePicturesJobTest extends AppRun {

    @Test
    public void picturesAndSeveralGoodsAreSavedAndShared() {
        logIn();
        MainActivity main = startApp();
        click(main.findViewById(R.id.shequ));
        sent(AppConfig.fqGoodsUrl);
        View decor = main.getWindow().getDecorView();
        // The decor view is kept because shownList searches from the root for the list actually on
        // screen, and the same root is searched again after the category changes.
        View post = row(shownList(decor), "今天的晒单，快来看看");

        // A bare picture opens full screen.
        click(post.findViewById(R.id.pic1));
        ImageShowActivity show = follow(main, ImageShowActivity.class);
        ImageView pic = show.findViewById(R.id.pic);
        // The picture loads asynchronously, so the test waits until it is both set and visible.
        waitFor("the picture", () -> pic.getDrawable() != null && pic.getVisibility() == View.VISIBLE);

        // The post's two pictures are saved.
        click(post.findViewById(R.id.shareBtn));
        CreateShareJustPicsActivity justPics = follow(main, CreateShareJustPicsActivity.class);
        // Files saved before the tap are remembered, so pictures from earlier runs are not
        // counted.
        List<File> before = savedPictures();
        click(justPics.findViewById(R.id.savePicBtn));
        assertEquals("已下载并保留在本地相册", ShadowToast.getTextOfLatestToast());
        // The toast comes before the files exist, so the two saved pictures are waited for rather
        // than checked at once.
        waitFor("two saved pictures", () -> savedSince(before).size() == 2);

        // A multi-goods post: one poster for each goods, then shared.
        int beforeTab = server.requests().size();
        // tappable climbs from the category's text view to the nearest parent that takes clicks.
        click(tappable(withText(decor, "多品推荐")));
        // A cate_id of 2 sent after the remembered request count marks the new feed as loaded;
        // settle then lets the list rebind before the row is searched.
        waitFor("the multi-goods feed", () -> requestedSince(beforeTab, "/api/fq/goods.html", "cate_id", "2"));
        settle();
        click(row(shownList(decor), "两件好物一起买").findViewById(R.id.shareBtn));
        MultiGoodsShareActivity multi = follow(main, MultiGoodsShareActivity.class);
        List<File> beforePosters = savedPictures();
        int sentBefore = server.requests().size();
        click(multi.findViewById(R.id.qqBtn));
        waitFor("the share's answer", () -> "成功了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, savedSince(beforePosters).size());
        List<String> ids = new ArrayList<>();
        // Collects, in the order they were sent, the goods ids of every share request that
        // followed the tap.
        for (ApiServerStandIn.Request r : server.requests().subList(sentBefore, server.requests().size())) {
            if (r.path.endsWith("/api/goods/share.html")) ids.add(r.params.get("id"));
        }
        assertEquals(2, ids.size());
        assertEquals("6101", ids.get(0));
        // One share request per goods item, 6101 then 6102, matching the two posters saved.
        assertEquals("6102", ids.get(1));
    }
}
