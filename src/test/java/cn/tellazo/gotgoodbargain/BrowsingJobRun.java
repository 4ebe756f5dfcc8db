package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cn.tellazo.apistandin.ApiServerStandIn;

import org.junit.Before;

/**
 * What the browsing job tests share: views found by the text the user reads, the tap on
 * the view that takes it, requests told apart from earlier tests' ones, and a fragment that no
 * screen of the app shows, put on a running screen.
 */
abstract class BrowsingJobRun extends AppRun {
    private int testStart;

    @Before
    public void markRequests() {
        testStart = server.requests().size();
    }

    /** As AppRun's, but only this test's requests count. */
    @Override
    protected ApiServerStandIn.Request sent(String url) {
        return sentSince(testStart, url);
    }

    /**
     * The first shown TextView under the activity's window whose text is exactly this: one on
     * screen before one that a pager's other page or a scroll keeps out of sight.
     */
    static TextView text(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // The first pass takes only views with some part on screen, so an on-screen match wins
        // even when an off-screen one comes earlier in the tree.
        TextView found = find(root, text, true);
        if (found == null) found = find(root, text, false);
        assertNotNull("no view shows \"" + text + "\"", found);
        return found;
    }

    /** Taps what the user sees as this view: the view itself or the nearest parent that takes taps. */
    static void tap(View v) {
        View target = v;
        // Climbs until a view has a click listener; if none has one, the topmost View is clicked.
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        click(target);
    }

    /** Waits for a request to the URL's path after the first {@code since} requests, and returns it. */
    protected ApiServerStandIn.Request sentSince(int since, String url) {
        // Keeps only the path; a URL that does not start with the base URL is compared whole.
        String path = url.replace(server.baseUrl(), "");
        waitFor("a new request to " + path, () -> find(server.requests(), since, path) != null);
        // The search runs again after settling, so the newest matching request is returned, which
        // may be later than the one waited for.
        settle();
        return find(server.requests(), since, path);
    }

    /** Whether this test has sent a request to the URL's path so far. */
    protected boolean sentAny(String url) {
        return find(server.requests(), testStart, url.replace(server.baseUrl(), "")) != null;
    }

    /** Shows a fragment over the screen's content, as a screen that hosts it would. */
    protected <F extends Fragment> F show(AppCompatActivity host, F fragment) {
        // commitNow adds the fragment at once, over whatever the content view holds, so its views
        // exist on return.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    private static ApiServerStandIn.Request find(List<ApiServerStandIn.Request> all, int since, String path) {
        // Newest first, down to index since inclusive, so the latest match wins.
        for (int i = all.size() - 1; i >= since; i--) {
            if (all.get(i).path.equals(path)) return all.get(i);
        }
        return null;
    }

    private static TextView find(View v, String text, boolean onScreen) {
        // A view that is not VISIBLE drops its whole subtree. In the on-screen pass, so does a
        // view with no visible rect.
        if (v.getVisibility() != View.VISIBLE || onScreen && !v.getGlobalVisibleRect(new android.graphics.Rect())) return null;
        // The match is exact, by characters only; spans are ignored.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView f = find(g.getChildAt(i), text, onScreen);
                if (f != null) return f;
            }
        }
        return null;
    }
}
