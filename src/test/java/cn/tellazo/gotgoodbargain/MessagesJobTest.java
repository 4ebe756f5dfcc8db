/*
 * Walks the message centre from the my-center tab: first the centre's summary, then the system and
 * notification lists, then one message's full text. Opening each kind's list sends a new
 * message-index request whose type parameter picks the kind. For this reason the test counts
 * earlier requests to that path and reads the one sent after them. The notification row is found
 * by its title text and clicked through its enclosing item view.
 */
package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.TextActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.MessageCenterActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.MessageListActivity;

import org.junit.Test;

/** The message centre lists the messages, each kind opens its own list, and a message opens its text. */
public class MessagesJobTest extends MyCenterJobRun {

    @Test
    public void centreKindsAndMessageText() {
        logIn();
        MainActivity main = startApp();
        click(openMyCenter(main).findViewById(R.id.messageBtn));
        MessageCenterActivity centre = follow(main, MessageCenterActivity.class);
        sent(AppConfig.messageIndexUrl);
        View root = centre.getWindow().getDecorView();
        assertTrue(shows(root, "订单到账提醒"));
        assertTrue(shows(root, "今晚零点系统升级"));

        // loads is the count including the centre's own request. The system list's request is the
        // next one after it, and the notification list's request comes after that, hence loads +
        // 1.
        int loads = count(AppConfig.messageIndexUrl);
        click(centre.findViewById(R.id.systemMessageBtn));
        MessageListActivity system = follow(centre, MessageListActivity.class);
        assertEquals("1", sentAfter(AppConfig.messageIndexUrl, loads).params.get("type"));
        assertEquals("系统消息", ((TextView) system.findViewById(R.id.tv_titleBarText)).getText().toString());
        click(centre.findViewById(R.id.notificationMessageBtn));
        MessageListActivity notices = follow(centre, MessageListActivity.class);
        assertEquals("2", sentAfter(AppConfig.messageIndexUrl, loads + 1).params.get("type"));
        assertEquals("通知消息", ((TextView) notices.findViewById(R.id.tv_titleBarText)).getText().toString());

        // up() climbs from the title text to the enclosing row view with id item, and that view is
        // the one clicked.
        click(up(text(notices.getWindow().getDecorView(), "订单到账提醒"), R.id.item));
        TextActivity message = follow(notices, TextActivity.class);
        String shown = ((TextView) message.findViewById(R.id.text)).getText().toString();
        // Whitespace around the shown text is trimmed before comparing.
        assertEquals("您的订单佣金3.20元已到账。", shown.trim());
    }
}
