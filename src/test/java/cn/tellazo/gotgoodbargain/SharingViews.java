package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.tellazo.apistandin.ApiServerStandIn;

import org.robolectric.RuntimeEnvironment;

/** View look-ups the sharing job tests share. */
final class SharingViews {
    private SharingViews() {
    }

    /** The first shown view under root whose text is the given text, or null. */
    static View withText(View root, String text) {
        // A hidden view hides its whole subtree, so the search skips it. The match is on the whole
        // text, depth first in child order.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The view the user taps to hit this one: itself or the nearest parent that takes clicks. */
    static View tappable(View v) {
        // Climbs until a view has a click listener. At the top of the window the parent is not a
        // View, so the top view comes back even without a listener.
        assertNotNull(v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    /** The shown list under root (on screen, not on a pager's other page) that has an adapter with items, or null. */
    static RecyclerView shownList(View root) {
        // A zero width or no visible rect marks views laid out off screen, such as a pager's other
        // pages.
        if (root.getVisibility() != View.VISIBLE || root.getWidth() == 0
                || !root.getGlobalVisibleRect(new android.graphics.Rect())) return null;
        // Only lists with more than two items count; shorter ones are passed over.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null
                && ((RecyclerView) root).getAdapter().getItemCount() > 2) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView v = shownList(g.getChildAt(i));
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Scrolls the list, as the user would, to the first row that shows the text, and returns that row. */
    static View row(RecyclerView list, String text) {
        // Rows are bound only once laid out, so each position is scrolled to and the looper idled
        // 100 ms before its holder is asked for. A null holder moves on to the next position.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null && withText(holder.itemView, text) != null) return holder.itemView;
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The share pictures saved so far (AppConfig.imageDir, myEarn_*.png). */
    static List<File> savedPictures() {
        // listFiles gives null when the directory is missing; that reads as no pictures.
        File[] files = new File(AppConfig.imageDir).listFiles((d, n) -> n.startsWith("myEarn_") && n.endsWith(".png"));
        // This is a new ArrayList because callers remove from it, and a list straight from
        // Arrays.asList is fixed-size.
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }

    /** The pictures saved since the given list was taken. */
    static List<File> savedSince(List<File> before) {
        List<File> now = savedPictures();
        // Files compare by path, so a picture rewritten under an old name is not counted as new.
        now.removeAll(before);
        return now;
    }

    /** Whether a request to the path with this parameter value came after the first {@code since} requests. */
    static boolean requestedSince(int since, String path, String key, String value) {
        List<ApiServerStandIn.Request> all = AppRun.server.requests();
        for (int i = since; i < all.size(); i++) {
            if (all.get(i).path.endsWith(path) && value.equals(all.get(i).params.get(key))) return true;
        }
        return false;
    }

    static String clipboard() {
        ClipboardManager c = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return c.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
