/*
 * Covers the send-circle tab, first through the main screen and then through one adapter row bound
 * directly. The first test reads the feed the tab requests with cate_id 1, and copies a comment
 * whose clipboard text keeps its markup while the row shows it without. It shares a picture post
 * into CreateShareJustPicsActivity with two URLs, then switches to the multi-goods and business
 * school tabs, checking what each sends. The second test binds one holder to a post with a picture
 * and then to one without. Nothing of the first post must remain: no pictures, the new copy text,
 * no share screen.
 */
package cn.tellazo.gotgoodbargain;

import static cn.tellazo.gotgoodbargain.SharingViews.clipboard;
import static cn.tellazo.gotgoodbargain.SharingViews.row;
import static cn.tellazo.gotgoodbargain.SharingViews.requestedSince;
import static cn.tellazo.gotgoodbargain.SharingViews.shownList;
import static cn.tellazo.gotgoodbargain.SharingViews.tappable;
import static cn.tellazo.gotgoodbargain.SharingViews.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import cn.tellazo.gotgoodbargain.activity.CreateShareJustPicsActivity;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.SendCircleGoodsListActivity;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.adapter.SendCircleAdapter;
import cn.tellazo.gotgoodbargain.model.SendCircleEverydaySingleGoodsBean;

import com.google.gson.Gson;
import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The send-circle tab: its feed, a comment copied, a post's pictures shared, the other tabs. */
public class SendCircleJobTest extends AppRun {

    @Test
    public void feedCopiesCommentSharesPicturesAndSwitchesTabs() {
        logIn();
        MainActivity main = startApp();
        click(main.findViewById(R.id.shequ));
        // Opening the tab requests category cate_id 1.
        assertEquals("1", sent(AppConfig.fqGoodsUrl).params.get("cate_id"));
        View decor = main.getWindow().getDecorView();
        // shownList finds the list the current tab shows, so it is looked up again after each tab
        // switch.
        RecyclerView feed = shownList(decor);

        // The first post's comment: shown without its tags, copied as it came.
        View comment = row(feed, "领券下单更划算");
        // The row is matched on the text it shows, so a row showing the raw markup would not be
        // found.
        click(comment.findViewById(R.id.copyBtn));
        assertEquals("<b>领券</b>下单更划算", clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // A post of bare pictures shares just its pictures.
        View pictures = row(feed, "今天的晒单，快来看看");
        click(pictures.findViewById(R.id.shareBtn));
        // The share tap starts the picture-share screen itself, handing it the post's picture
        // URLs.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateShareJustPicsActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(2, share.getStringArrayListExtra("picUrls").size());

        // The other tabs: multi-goods posts, and the business school's categories and articles.
        int beforeTab = server.requests().size();
        click(tappable(withText(decor, "多品推荐")));
        // requestedSince looks only at requests after beforeTab, so the first tab's cate_id 1 load
        // cannot end the wait.
        waitFor("the multi-goods feed", () -> requestedSince(beforeTab, "/api/fq/goods.html", "cate_id", "2"));
        // Lets the new feed bind before its row is searched.
        settle();
        click(row(shownList(decor), "两件好物一起买").findViewById(R.id.seeDetailBtn));
        SendCircleGoodsListActivity goods = follow(main, SendCircleGoodsListActivity.class);
        assertEquals("多品推荐", ((TextView) goods.findViewById(R.id.tv_titleBarText)).getText().toString());
        // trim drops padding around the shown goods name.
        assertEquals("充电头", ((TextView) goods.findViewById(R.id.rightName)).getText().toString().trim());
        click(tappable(withText(decor, "商学院")));
        sent(AppConfig.fqGoodsListUrl);
        // The business school tab sends fqGoodsListUrl and then fqGoodsAliasUrl, the latter with
        // category_id 31.
        assertEquals("31", sent(AppConfig.fqGoodsAliasUrl).params.get("category_id"));
        assertNotNull(withText(decor, "新手必看"));
        assertNotNull(withText(decor, "朋友圈怎么发"));
    }

    @Test
    public void aRowRecycledForAPostWithoutPicturesKeepsNothingOfTheLastPost() {
        logIn();
        MainActivity main = startApp();
        click(main.findViewById(R.id.shequ));
        RecyclerView feed = shownList(main.getWindow().getDecorView());
        Gson gson = new Gson();
        // The image URL is built from server.baseUrl(), the same server the app's requests go to.
        SendCircleEverydaySingleGoodsBean pictures = gson.fromJson("{\"copy_text\":\"晒单图片\",\"itempic\":[\""
                + server.baseUrl() + "/img/goods.png\"]}", SendCircleEverydaySingleGoodsBean.class);
        // This post has copy text only; it has no itempic field.
        SendCircleEverydaySingleGoodsBean words = gson.fromJson("{\"copy_text\":\"今天只说一句\"}", SendCircleEverydaySingleGoodsBean.class);
        // A separate adapter over the two posts, outside the feed, so one holder can be bound
        // twice by hand.
        SendCircleAdapter adapter = new SendCircleAdapter(main, Arrays.asList(
                Pair.create(ItemViewType.SendCircleEverydaySingleItemView, pictures),
                Pair.create(ItemViewType.SendCircleEverydaySingleItemView, words)));

        // one row, bound to the pictures' post and then, as the feed recycles it, to the words
        BaseViewHolder holder = adapter.createViewHolder(feed, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        View row = holder.itemView;
        // picFrame1 must be hidden after the words post is bound, even though the first bind was
        // for a post with a picture.
        assertEquals(View.GONE, row.findViewById(R.id.picFrame1).getVisibility());
        row.findViewById(R.id.copyBtn).performClick();
        // The copy button must use the second post's text, so its listener reads the latest bound
        // post.
        assertEquals("今天只说一句", clipboard());
        row.findViewById(R.id.shareBtn).performClick();
        // Sharing a post without pictures must start no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
