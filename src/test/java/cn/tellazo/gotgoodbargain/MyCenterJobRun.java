package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.fragment.MyCenterFragment;

/** What the my-center job tests share: reaching the my-center tab and finding what a screen shows. */
public abstract class MyCenterJobRun extends AppRun {

    /** Logs in, starts the app, taps the my-center tab and returns the tab's view once its page has loaded. */
    protected View openMyCenter(MainActivity main) {
        click(main.findViewById(R.id.my));
        // Waiting for the tab's page request means the fragment is looked for only after that page
        // has loaded.
        sent(AppConfig.MY_CENTER_URL);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyCenterFragment) return f.getView();
        }
        // Fails the test if no MyCenterFragment is among the fragments.
        throw new AssertionError("no my-center tab");
    }

    /** Scrolls the view's page, as a user's swipe does, until the whole view is in sight above the tab bar; returns it. */
    protected static View inSight(View v) {
        // Passing true asks for the scroll without animation. Idling the main looper then runs the
        // scroll and layout before the caller uses the view.
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return v;
    }

    /** The shown text view under root whose text is this text, or null. */
    protected static TextView text(View root, String text) {
        // Hidden views and everything under them are skipped. The first match in depth-first order
        // wins.
        if (root == null || !root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static boolean shows(View root, String text) {
        return text(root, text) != null;
    }

    /** The nearest view, from v up, with this id (a list row's part that holds v). */
    protected static View up(View v, int id) {
        // A null start fails at once. The climb stops where the parent is no longer a View.
        assertNotNull(v);
        while (v != null && v.getId() != id) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("no view with id " + id + " around", v);
        return v;
    }

    /** The last shown dialog that holds a view with this id (the loading dialog comes and goes between). */
    protected static android.app.Dialog dialogWith(int id) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Searched newest first. The shown list also keeps dialogs that were later dismissed,
        // which is why isShowing is checked.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        throw new AssertionError("no dialog shows view " + id);
    }

    /** Waits for a request to this URL's path beyond the first {@code before} ones, lets the app take its answer, returns it. */
    protected cn.tellazo.apistandin.ApiServerStandIn.Request sentAfter(String url, int before) {
        // With before 2, this waits for the third request to the path. Settling then lets the app
        // take the answer.
        waitFor("a new request to " + url, () -> count(url) > before);
        settle();
        return sent(url);
    }

    /** How many requests the stand-in has had for this URL's path. */
    protected static int count(String url) {
        String path = url.replace(server.baseUrl(), "");
        int n = 0;
        for (cn.tellazo.apistandin.ApiServerStandIn.Request r : server.requests()) {
            if (r.path.equals(path)) n++;
        }
        return n;
    }
}
