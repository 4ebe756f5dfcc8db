package cn.tellazo.gotgoodbargain;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import cn.tellazo.apistandin.ApiServerStandIn;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start example, not a test: starts the app as its launcher does, under Robolectric, against
 * the API server stand-in (stubs/server/data), with a user who logged in before. For the splash
 * screen and each of the main screen's five tabs it writes a screenshot to target/screens/ and
 * prints the texts on screen. Run it with
 * {@code mvn -B test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppRun {
    /**
     * This path is relative to the working directory; under Maven that is the project directory.
     */
    private final File screens = new File("target/screens");

    @Test
    public void start() throws IOException {
        // Creates missing parents; an existing directory is kept.
        screens.mkdirs();
        System.out.println("API stand-in: " + server.baseUrl() + " (data: stubs/server/data)");
        logIn();

        // The same action and category a launcher sends, with the splash named as the target.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The shot is taken before the looper moves on, while the splash is still in front.
        show(splash, "0-splash");
        // Runs three seconds of queued main-thread work, after which the splash is expected to
        // have started the main screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        MainActivity main = follow(splash, MainActivity.class);
        // Every dialog shown so far is listed, so only ones still showing with an OK button are
        // accepted.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The terms dialog of the first launch: a user accepts it.
            if (d.isShowing() && d.findViewById(R.id.okBtn) != null) {
                System.out.println("== first-launch dialog:");
                printTexts(d.getWindow().getDecorView());
                click(d.findViewById(R.id.okBtn));
            }
        }
        // These are parallel arrays: tab i is saved under names[i], so both must keep the same
        // length and order.
        int[] tabs = {R.id.home, R.id.vip, R.id.growth, R.id.shequ, R.id.my};
        String[] names = {"1-home", "2-vip", "3-grow-up", "4-send-circle", "5-my-center"};
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            settle();
            settle();
            show(main, names[i]);
        }
        System.out.println("== requests the app sent:");
        for (ApiServerStandIn.Request r : server.requests()) System.out.println("  " + r);
    }

    /** Draws the activity's window into target/screens/NAME.png and prints the texts on it. */
    private void show(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the window must already be laid out.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File png = new File(screens, name + ".png");
        try (FileOutputStream o = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value is ignored.
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + png);
        printTexts(root);
    }

    /** Prints each text that is shown inside the window, top to bottom as the views are laid out. */
    private static void printTexts(View v) {
        // A hidden ancestor or no on-screen area ends the walk here, children included, so pages
        // off screen print nothing.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                System.out.println("  " + t.toString().trim().replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
        }
    }
}
