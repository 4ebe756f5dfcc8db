/*
 * Checks the favourites screen reached from the my-center tab. On the default tab the list loads
 * with type 1, edit mode lets one goods be chosen and removed, and a long press on a row shows
 * that row's own delete button. The second test switches to the tab whose favourites have type 4
 * and checks that a removal there sends that type. Rows are counted from the RecyclerView's
 * attached children, so only rows currently laid out count. waitFor polls until the server's
 * answer has reached the adapter.
 */
package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.tellazo.apistandin.ApiServerStandIn;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.MyCollectionActivity;

import java.time.Duration;

import org.junit.Test;

/** My favourites from the my-center tab: the list shows, goods are chosen and removed. */
public class MyCollectionJobTest extends AppRun {

    @Test
    public void listsChoosesAndRemovesFavourites() {
        MyCollectionActivity mine = openFavourites();
        assertEquals("1", sent(AppConfig.myGoodsFavoriteUrl).params.get("type"));
        RecyclerView list = mine.findViewById(R.id.listView);
        // Both checks are needed: the adapter is null until it is set, and rows() must then find
        // all three goods rows attached.
        waitFor("favourites", () -> list.getAdapter() != null && rows(list) == 3);

        click(mine.findViewById(R.id.editBtn));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.bottomFrame).getVisibility());
        // Settling first lets edit mode redraw the rows, so their select buttons are visible
        // before the check.
        settle();
        rows(list);
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.selectBtn).getVisibility());
        click(row(list, 1).findViewById(R.id.selectBtn));
        assertEquals("已选择1件商品", ((TextView) mine.findViewById(R.id.selectedNum)).getText().toString());
        // A removal is followed by a list reload. Counting first lets the reload wait below
        // require at least two new requests, ending with the favourites list request.
        int before = server.requests().size();
        click(mine.findViewById(R.id.willDeleteNum));
        ApiServerStandIn.Request removed = sent(AppConfig.goodsFavoriteUrl);
        // Row index 1 is the second goods row, and its goods id is expected to be 520003.
        assertEquals("520003", removed.params.get("goods_id"));
        assertEquals("1", removed.params.get("type"));
        // is_favorite 0 unsets the favourite, and type 1 matches the default tab.
        assertEquals("0", removed.params.get("is_favorite"));
        // the list reloads after the removal
        waitFor("reload", () -> server.requests().size() >= before + 2
                && server.requests().get(server.requests().size() - 1).path.endsWith("/api/goods/my_favorite.html"));

        // a long press shows a row's delete button, which removes that row
        settle();
        rows(list);
        View first = row(list, 0);
        longPress(first.findViewById(R.id.goodsInfoFrame));
        assertEquals(View.VISIBLE, first.findViewById(R.id.buttonsFrame).getVisibility());
        click(first.findViewById(R.id.deleteBtn));
        // server.last gives the latest request to that path. The delete button on row 0 is
        // expected to send goods id 520001.
        waitFor("the row's removal", () -> "520001".equals(server.last("/api/goods/favorite.html").params.get("goods_id")));
        waitFor("row removed", () -> rows(list) == 2);
    }

    @Test
    public void removingOnTheSelfRunTabSendsThatTabsType() {
        MyCollectionActivity mine = openFavourites();
        // The padding spaces are part of the tab's label text.
        BrowsingJobRun.tap(BrowsingJobRun.text(mine, "    自营    "));
        // Waiting until the last favourites request carries type 4 makes sure the self-run tab has
        // asked for its list before its view is looked up.
        waitFor("the self-run tab's list", () -> "4".equals(server.last("/api/goods/my_favorite.html").params.get("type")));
        RecyclerView selfRun = listOfType(mine, "4");
        waitFor("favourites", () -> selfRun.getAdapter() != null && rows(selfRun) == 3);

        click(mine.findViewById(R.id.editBtn));
        settle();
        click(row(selfRun, 0).findViewById(R.id.selectBtn));
        click(mine.findViewById(R.id.willDeleteNum));
        assertEquals("4", sent(AppConfig.goodsFavoriteUrl).params.get("type"));
    }

    /** Logs in and opens my favourites from the my-center tab. */
    private MyCollectionActivity openFavourites() {
        logIn();
        MainActivity main = startApp();
        click(main.findViewById(R.id.my));
        settle();
        click(main.findViewById(R.id.myCollection));
        return follow(main, MyCollectionActivity.class);
    }

    /** The list of the tab that shows favourites of this type. */
    private static RecyclerView listOfType(MyCollectionActivity mine, String type) {
        // Each fragment of the screen carries its favourites type in its arguments under the key
        // type.
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (type.equals(f.getArguments().getString("type"))) return f.getView().findViewById(R.id.listView);
        }
        // If no fragment has that type, the result is null.
        return null;
    }

    /**
     * Only children that contain a goodsInfoFrame are counted, so any other child view of the list
     * is left out.
     */
    private static int rows(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.goodsInfoFrame) != null) n++;
        }
        return n;
    }

    /**
     * Indexes only the goods rows, by the same rule as rows(). Because n++ == index compares
     * before incrementing, index 0 gives the first goods row. If fewer goods rows are attached,
     * the result is null.
     */
    private static View row(RecyclerView list, int index) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View frame = list.getChildAt(i).findViewById(R.id.goodsInfoFrame);
            if (frame != null && n++ == index) return list.getChildAt(i);
        }
        return null;
    }
}
