package cn.tellazo.gotgoodbargain.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import cn.tellazo.apistandin.ApiServerStandIn;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.AppRun;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.fragment.MyCenterFragment;

/** The my-center jobs' common steps: reach the tab as a logged-in user, find views by their text, wait for new requests. */
public abstract class MyCenterRun extends AppRun {

    /** Logs in, starts the app and opens the my center tab once its page has loaded. */
    protected MainActivity openMyCenter() {
        logIn();
        MainActivity main = startApp();
        int mark = mark();
        click(main.findViewById(R.id.my));
        // Waits for the my center request so the page holds its data before a test reads it.
        sentSince(mark, AppConfig.MY_CENTER_URL);
        return main;
    }

    /** The my center tab's page. */
    protected static View myCenterPage(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyCenterFragment) return f.getView();
        }
        throw new AssertionError("no my center page");
    }

    /** Scrolls the view's page, as a user's swipe does, until the whole view is in sight above the tab bar; returns it. */
    protected static View inSight(View v) {
        // immediate=true scrolls without animation; the looper is then idled so the scroll lands
        // before the caller clicks.
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return v;
    }

    /** How many requests the stand-in has had so far. */
    protected static int mark() {
        // lastSince scans request indices from this value up, so only later requests match.
        return server.requests().size();
    }

    /** Waits for a request to the URL's path made after the mark, and returns the last such one. */
    protected ApiServerStandIn.Request sentSince(int mark, String url) {
        // The base URL and any query are cut off, because request paths are matched by their
        // ending.
        String path = url.replace(server.baseUrl(), "");
        String p = path.contains("?") ? path.substring(0, path.indexOf('?')) : path;
        waitFor("a request to " + p, () -> lastSince(mark, p) != null);
        settle();
        // The last match is returned, as a screen may send the same request more than once.
        return lastSince(mark, p);
    }

    protected static ApiServerStandIn.Request lastSince(int mark, String path) {
        List<ApiServerStandIn.Request> all = server.requests();
        // Newest first, down to the mark inclusive; a mark equal to the count finds nothing and
        // gives null.
        for (int i = all.size() - 1; i >= mark; i--) {
            if (all.get(i).path.endsWith(path)) return all.get(i);
        }
        return null;
    }

    /** Taps the view and returns the activity it started, checking its class. */
    protected static Intent opens(Activity from, View view, Class<? extends Activity> type) {
        click(inSight(view));
        // getNextStartedActivity removes the intent it returns, so each call sees only its own
        // tap's start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        // Searched from the decor view so title bar views outside the content are found too.
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * The first shown TextView whose trimmed text is the given text, or null: one on screen before
     * one that a pager's other page or a scroll keeps out of sight.
     */
    protected static TextView withText(View root, String text) {
        TextView onScreen = withText(root, text, true);
        return onScreen != null ? onScreen : withText(root, text, false);
    }

    private static TextView withText(View root, String text, boolean onScreen) {
        // Hidden subtrees are skipped in both passes; the on-screen pass also drops views with no
        // visible rectangle, such as a pager's other pages.
        if (root.getVisibility() != View.VISIBLE || onScreen && !root.getGlobalVisibleRect(new android.graphics.Rect())) return null;
        // Only surrounding spaces are ignored; otherwise the text must match exactly.
        if (root instanceof TextView && ((TextView) root).getText().toString().trim().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = withText(g.getChildAt(i), text, onScreen);
                // Depth first: the first match in child order wins.
                if (t != null) return t;
            }
        }
        return null;
    }

    protected static TextView withText(Activity a, String text) {
        return withText(a.getWindow().getDecorView(), text);
    }

    /** The view with this id in the shown list row that holds the text. */
    protected static View inRow(Activity a, String text, int id) {
        View v = withText(a, text);
        assertNotNull("no row " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v.findViewById(id);
    }

    /** A stand-in data file as it is, to put back an answer a test changed. */
    protected static String dataFile(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get("stubs/server/data" + path + ".json")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Whether a shown list holds a row with this text; every row is bound, on screen or not. */
    protected static boolean listHas(Activity a, String text) {
        return listHas(a.getWindow().getDecorView(), text);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static boolean listHas(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) root).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder;
                try {
                    // A fresh holder per position checks rows off screen too; adapters that build
                    // a header or footer only once throw here, and that row is skipped.
                    holder = adapter.createViewHolder((RecyclerView) root, adapter.getItemViewType(i));
                } catch (IllegalStateException headerOrFooterAlreadyShown) {
                    continue;
                }
                // Binding fills the new holder only; nothing is attached to the list.
                adapter.bindViewHolder(holder, i);
                // The holder is never attached, so withText finds its text only through the
                // second, off-screen pass.
                if (withText(holder.itemView, text) != null) return true;
            }
            return false;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (listHas(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
