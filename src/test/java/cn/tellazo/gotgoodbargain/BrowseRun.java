package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tellazo.apistandin.ApiServerStandIn;

import java.util.ArrayList;
import java.util.List;

/** Helpers for the browsing jobs: lists as their adapters draw them, taps on texts. */
public abstract class BrowseRun extends AppRun {
    /** HeaderAndFooterRecyclerView gives its header and footer views view types from here down. */
    private static final int FIXED_VIEW_TYPES = Integer.MIN_VALUE / 2;

    /** The data rows of a list, each made and bound by the list's own adapter, as drawn. */
    protected static List<View> rows(RecyclerView list) {
        // Every data row is made outside the list, so rows that are off screen are counted too;
        // none are attached to a window.
        RecyclerView.Adapter a = list.getAdapter();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            if (a.getItemViewType(i) <= FIXED_VIEW_TYPES) continue; // a header or footer view
            RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            out.add(h.itemView);
        }
        return out;
    }

    /** The data row at this index as the list shows it on screen, the list first scrolled to it. */
    protected static View shownRow(RecyclerView list, int index) {
        RecyclerView.Adapter a = list.getAdapter();
        for (int i = 0; i < a.getItemCount(); i++) {
            if (a.getItemViewType(i) <= FIXED_VIEW_TYPES) continue;
            // The index counts data rows only, so headers are skipped before it is counted down.
            if (index-- > 0) continue;
            list.scrollToPosition(i);
            // Idled so the list lays out its rows at the new position before the lookup.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            View v = list.getLayoutManager().findViewByPosition(i);
            assertNotNull("row " + i + " is not shown", v);
            return v;
        }
        fail("no such row");
        return null;
    }

    /**
     * Scrolls to the end of the list, as a user does: its last row is the load-more footer
     * ("点击加载更多"), and reaching it loads the next page.
     */
    protected static void loadMore(RecyclerView list) {
        RecyclerView.Adapter a = list.getAdapter();
        int last = a.getItemCount() - 1;
        // Only a footer's view type lies at or below FIXED_VIEW_TYPES (Integer.MIN_VALUE / 2 is
        // -1073741824).
        assertTrue("the load-more footer is not the last row", a.getItemViewType(last) <= FIXED_VIEW_TYPES);
        list.scrollToPosition(last);
    }

    /** Runs a tap and waits for the new request to the URL that it makes; returns that request. */
    protected ApiServerStandIn.Request after(Runnable tap, String url) {
        String p = url.replace(server.baseUrl(), "");
        // Counted before the tap, so the wait below needs a request that the tap made.
        int before = count(p);
        tap.run();
        waitFor("a new request to " + p, () -> count(p) > before);
        settle();
        return server.last(p);
    }

    private static int count(String path) {
        int n = 0;
        for (ApiServerStandIn.Request r : server.requests()) if (r.path.endsWith(path)) n++;
        return n;
    }

    /** Pulls the list down from its top and lets go, as a user refreshing it does. */
    protected static void pull(View list) {
        long t = android.os.SystemClock.uptimeMillis();
        // Sent to the list itself, not through its window: the first move starts the pull at the
        // top, the second drags it 1000 px down within 30 ms.
        list.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 0, 0));
        list.onTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 10, 0, 0));
        list.onTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 10, 1000, 0));
        list.onTouchEvent(android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_UP, 10, 1000, 0));
    }

    /** All texts shown under a view, joined by '|'. */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            // Only the TextView's own visibility is checked: a visible text under a hidden parent
            // is still collected.
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Taps the text (or the nearest tappable view around it) under root. */
    protected static void tapText(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no text " + text + " in " + texts(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        // Climbs to the nearest view with a click listener; if none has one, it taps the topmost
        // view.
        click(v);
    }

    private static View findText(View v, String text) {
        // contentEquals compares by characters, so styled text matches too.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first fragment of a type in the activity or under its fragments. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        T f = fragment(activity.getSupportFragmentManager(), type);
        assertNotNull("no " + type.getSimpleName(), f);
        return f;
    }

    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        // Depth first: a fragment's children are searched before its next sibling, and the first
        // match wins.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = fragment(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
