/*
 * Drives the search screen from the home tab's search box. It checks the default view (three hot
 * keys, empty history), refuses an empty key, then searches a typed key and expects the results
 * frame, one history entry and a request with order 0. Sort and platform tabs must each resend the
 * search, clearing the key restores the default view, and the history is emptied through a confirm
 * dialog. A hot key then searches for itself and a result opens the goods detail. searches counts
 * search requests, and firstGoods finds the first goods cell in the list.
 */
package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import cn.tellazo.apistandin.ApiServerStandIn;
import cn.tellazo.gotgoodbargain.activity.GoodsDetailActivity;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Search from the home tab's search box: hot keys, history, results, sort and platform tabs. */
public class SearchJobTest extends AppRun {

    @Test
    public void searchesWithHistoryHotKeysAndTabs() {
        logIn(); // a goods item opens its detail only for a logged-in user
        MainActivity main = startApp();
        click(main.findViewById(R.id.searchBtn));
        SearchActivity search = follow(main, SearchActivity.class);
        ViewGroup tags = search.findViewById(R.id.tags);
        assertEquals(3, tags.getChildCount());
        ListView history = search.findViewById(R.id.historyListView);
        assertEquals(0, history.getAdapter().getCount());

        // Counts every request, not only searches, so any request at all after the refused tap
        // fails the check.
        int before = server.requests().size();
        click(search.findViewById(R.id.searchBtn));
        settle();
        // an empty key is refused: nothing is sent
        assertEquals(before, server.requests().size());

        ((EditText) search.findViewById(R.id.inputKey)).setText("连衣裙");
        click(search.findViewById(R.id.searchBtn));
        ApiServerStandIn.Request r = sent(AppConfig.goodsSearchUrl);
        assertEquals("连衣裙", r.params.get("keyword"));
        assertEquals("0", r.params.get("order")); // the combined sort, whose tab shows as chosen
        RecyclerView list = search.findViewById(R.id.listView);
        // At least two items must be present before the history and frames are checked.
        waitFor("results", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertEquals(1, history.getAdapter().getCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.searchResultFrame).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.defaultFrame).getVisibility());

        click(search.findViewById(R.id.saleNumTab));
        // server.last gives the latest request on that path; the wait ends once its order is 1.
        waitFor("sorted reload", () -> "1".equals(server.last("/api/goods/search.html").params.get("order")));
        assertTrue(search.findViewById(R.id.saleNumTab).isSelected() && !search.findViewById(R.id.allTab).isSelected());
        // Counted after the sort reload, so the JD tab's request must push the count higher.
        long sorted = searches();
        click(search.findViewById(R.id.jdTab));
        waitFor("platform reload", () -> searches() > sorted);

        // clearing the key goes back to the hot keys and the history
        click(search.findViewById(R.id.clearKeyBtn));
        assertEquals(View.VISIBLE, search.findViewById(R.id.defaultFrame).getVisibility());
        click(search.findViewById(R.id.deleteBtn));
        // rightBtn confirms the clear-history dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn));
        assertEquals(0, history.getAdapter().getCount());

        // a hot key searches for itself; a result opens the goods detail
        click(tags.getChildAt(1));
        // The second hot key's text must become the keyword.
        waitFor("hot key search", () -> "蓝牙耳机".equals(server.last("/api/goods/search.html").params.get("keyword")));
        settle();
        // Measuring and laying out the list at 720 by 1280 makes it attach child rows, which
        // firstGoods needs because it only looks at children.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        click(firstGoods(list));
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("520001", detail.getStringExtra("id"));
    }

    private static long searches() {
        return server.requests().stream().filter(q -> q.path.equals("/api/goods/search.html")).count();
    }

    /** The first goods row a list shows. */
    static View firstGoods(RecyclerView list) {
        // Only attached child rows are searched; rows without goodsInfoFrame are passed over.
        for (int i = 0; i < list.getChildCount(); i++) {
            View frame = list.getChildAt(i).findViewById(R.id.goodsInfoFrame);
            if (frame != null) return frame;
        }
        // Null when no attached row holds a goods frame.
        return null;
    }
}
