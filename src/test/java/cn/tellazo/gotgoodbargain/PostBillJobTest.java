/*
 * Covers the post-bill page of the personal center: it loads the robot list, switches the one
 * running robot and applies for a new robot. The switch tap must send robotChangeEnabledUrl with
 * the robot's id and the opposite enabled state. It must then reload the list, which the test sees
 * as the robotIndexUrl count rising past its value from before the tap. Applying is tried first
 * with an empty group name, which must add no applyRobotUrl request, and then with a name, which
 * must send it and show a dialog that closes from its goWeixin button.
 */
package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.tellazo.apistandin.ApiServerStandIn;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.PostBillActivity;

import org.junit.Test;

/** The post-bill page lists the robots, switches one, and applies for a new one (an empty group name sends nothing). */
public class PostBillJobTest extends MyCenterJobRun {

    @Test
    public void robotsListSwitchAndApply() {
        logIn();
        MainActivity main = startApp();
        click(inSight(openMyCenter(main).findViewById(R.id.sendBill)));
        PostBillActivity page = follow(main, PostBillActivity.class);
        sent(AppConfig.robotIndexUrl);
        View root = page.getWindow().getDecorView();
        assertTrue(shows(root, "机器人微信号:robot_wx_01"));
        assertTrue(shows(root, "审核中"));

        // only the running robot (status 3) has its switch; tapping it sends the other state
        View running = text(root, "省钱一群");
        // The toggle is looked up inside the row that holds the group name, so each row's switch
        // is checked on its own.
        View toggle = ((View) running.getParent()).findViewById(R.id.toggle);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        assertEquals(View.GONE, ((View) text(root, "省钱二群").getParent()).findViewById(R.id.toggle).getVisibility());
        int loads = count(AppConfig.robotIndexUrl);
        click(toggle);
        ApiServerStandIn.Request change = sent(AppConfig.robotChangeEnabledUrl);
        assertEquals("71", change.params.get("id"));
        assertEquals("0", change.params.get("is_enabled"));
        // waitFor keeps checking until a robotIndexUrl request beyond the count taken before the
        // tap shows up.
        waitFor("the list reloaded", () -> count(AppConfig.robotIndexUrl) > loads);

        int applies = count(AppConfig.applyRobotUrl);
        click(page.findViewById(R.id.createRobot));
        // Gives a wrongly sent apply request time to be recorded before the counts are compared.
        settle();
        assertEquals(applies, count(AppConfig.applyRobotUrl));
        ((EditText) page.findViewById(R.id.input)).setText("省钱三群");
        click(page.findViewById(R.id.createRobot));
        assertEquals("省钱三群", sent(AppConfig.applyRobotUrl).params.get("groupname"));
        Dialog done = dialogWith(R.id.goWeixin);
        click(done.findViewById(R.id.goWeixin));
        assertTrue(!done.isShowing());
    }
}
