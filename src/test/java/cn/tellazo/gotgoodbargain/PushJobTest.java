/*
 * Checks the push path in two halves. First, starting the app must have queued MyIntentService.
 * The test builds and starts that service itself, because Robolectric only records a service
 * start, and expects it to send the application's device token to updateDeviceTokenUrl. Then a
 * hand-built message with link_type 8 goes to the push library's notification handler. Once the
 * main looper runs, the notification's tap intent is opened as PushJumpActivity, which must start
 * BigBrandActivity.
 */
package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;

import cn.tellazo.gotgoodbargain.activity.BigBrandActivity;
import cn.tellazo.gotgoodbargain.activity.PushJumpActivity;
import cn.tellazo.gotgoodbargain.services.MyIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The device token reaches the server, and a push message becomes a notification that opens its link. */
public class PushJobTest extends AppRun {

    @Test
    public void tokenIsSentAndMessageOpensLinkedScreen() {
        logIn();
        startApp();
        Application app = RuntimeEnvironment.getApplication();
        Intent update = shadowOf(app).getNextStartedService();
        assertEquals(MyIntentService.class.getName(), update.getComponent().getClassName());
        // startCommand(0, 1) runs the service's command with no flags and start id 1.
        Robolectric.buildService(MyIntentService.class, update).create().startCommand(0, 1);
        assertEquals(GotGoodBargainApplication.umengDeviceToken,
                sent(AppConfig.updateDeviceTokenUrl).params.get("device_token"));

        UMessage message = new UMessage();
        message.title = "大牌特卖";
        message.text = "今日品牌折扣";
        message.extra = new HashMap<>();
        message.extra.put("link_type", "8");
        PushAgent.getInstance(app).getMessageHandler().dealWithNotificationMessage(app, message);
        // Runs whatever the handler queued on the main looper, so the notification exists before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Taking index 0 relies on this being the first notification posted in the test.
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("大牌特卖", shadowOf(notification).getContentTitle());
        // The saved intent is what tapping the notification would deliver; opening
        // PushJumpActivity with it replays the tap.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        PushJumpActivity jump = open(PushJumpActivity.class, tap);
        Intent target = shadowOf(jump).getNextStartedActivity();
        assertNotNull(target);
        assertEquals(BigBrandActivity.class.getName(), target.getComponent().getClassName());
    }
}
