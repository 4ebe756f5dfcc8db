package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import cn.tellazo.apistandin.ApiServerStandIn;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The account jobs' helpers: the stand-in serves the whole sandbox, so a test looks only
 * at the requests made since it began, and puts back any path it answered differently.
 */
public abstract class AccountRun extends AppRun {
    /** The main screen that openSettings started from. */
    protected MainActivity main;
    /**
     * Index into server.requests() where this test's requests begin. lastSent and sentNow never
     * look before it.
     */
    private int mark;
    /**
     * Paths whose answer this test changed. The same path may be listed more than once.
     */
    private final List<String> answered = new ArrayList<>();

    @Before
    public void markRequests() {
        mark = server.requests().size();
        // AppConfig reads the external storage folder once per sandbox, but each test has its own
        // (and FileProvider takes only paths under it): point the app's folders at this test's, as
        // a new process would.
        AppConfig.imageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/gotgoodbargain/images/";
        AppConfig.tempPicPath = AppConfig.imageDir + "temp_pic.jpg";
    }

    @After
    public void restoreAnswers() throws IOException {
        for (String path : answered) {
            // The path maps to its stub file, for example "/a/b" reads
            // "stubs/server/data/a/b.json".
            server.answer(path, new String(Files.readAllBytes(Paths.get("stubs/server/data" + path + ".json")),
                    StandardCharsets.UTF_8));
        }
    }

    protected static String pathOf(String url) {
        // Strips the base URL and any query, so base + "/a/b?x=1" gives "/a/b".
        String path = url.replace(server.baseUrl(), "");
        int q = path.indexOf('?');
        return q < 0 ? path : path.substring(0, q);
    }

    /** Answers the URL's path with this body for the rest of the test. */
    protected void answer(String url, String body) {
        answered.add(pathOf(url));
        server.answer(pathOf(url), body);
    }

    /** The last request to the URL's path made during this test, or null. */
    protected ApiServerStandIn.Request lastSent(String url) {
        List<ApiServerStandIn.Request> all = server.requests();
        // Walks backwards so the newest matching request is found first.
        for (int i = all.size() - 1; i >= mark; i--) {
            if (all.get(i).path.equals(pathOf(url))) return all.get(i);
        }
        return null;
    }

    /** Waits for a request to the URL's path made during this test and lets the app take its answer. */
    protected ApiServerStandIn.Request sentNow(String url) {
        waitFor("a request to " + pathOf(url), () -> lastSent(url) != null);
        // Seeing the request is not enough; settle lets the app take in the reply before the test
        // goes on.
        settle();
        return lastSent(url);
    }

    /** Logs in, starts the app and opens the settings from the my-center tab once it has loaded. */
    protected SettingActivity openSettings() {
        logIn();
        return openSettingsController().get();
    }

    /** Starts the app with the stored user and opens the settings from the my-center tab. */
    protected ActivityController<SettingActivity> openSettingsController() {
        main = startApp();
        click(main.findViewById(R.id.my));
        // The settings button is clicked only after the my-center request has been answered.
        sentNow(AppConfig.MY_CENTER_URL);
        click(main.findViewById(R.id.setting));
        return followController(main, SettingActivity.class);
    }

    /** As follow, but hands back the controller, so a test can take the screen through pause and resume. */
    protected <T extends Activity> ActivityController<T> followController(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup() takes the screen through create, start and resume before it is handed back.
        ActivityController<T> c = Robolectric.buildActivity(type, next).setup();
        settle();
        return c;
    }

    /** Forgets the requests made so far, so the next sentNow waits for a new one. */
    protected void markNow() {
        mark = server.requests().size();
    }
}
