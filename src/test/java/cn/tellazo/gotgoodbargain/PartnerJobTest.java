/*
 * Drives the partner form end to end: after logging in it opens the form from the personal center,
 * picks a tab and checks the email shown, then submits twice. The first submit lacks a company
 * name, so it must show a toast and add no cooperateSaveUrl request. The second submit carries all
 * four fields and must leave the form finishing.
 */
package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import cn.tellazo.apistandin.ApiServerStandIn;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.BePartenerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The partner form shows the chosen tab's email, refuses a missing company name, and sends the filled form. */
public class PartnerJobTest extends MyCenterJobRun {

    @Test
    public void formIsCheckedAndSent() {
        logIn();
        MainActivity main = startApp();
        click(inSight(openMyCenter(main).findViewById(R.id.bePartner)));
        BePartenerActivity form = follow(main, BePartenerActivity.class);
        // The email is read only after tapping spreadTab, so the expected address is the one tied
        // to that tab.
        click(form.findViewById(R.id.spreadTab));
        assertEquals("business@shop.example", ((TextView) form.findViewById(R.id.email)).getText().toString());

        ((EditText) form.findViewById(R.id.nameInput)).setText("王五");
        ((EditText) form.findViewById(R.id.telInput)).setText("13900000000");
        ((EditText) form.findViewById(R.id.contentInput)).setText("想合作推广");
        // Counted before the refused submit because earlier screens may already have hit this URL;
        // the later equality then proves the refusal sent nothing.
        int sends = count(AppConfig.cooperateSaveUrl);
        click(form.findViewById(R.id.titleBarRightText));
        assertEquals("请填写公司名称", ShadowToast.getTextOfLatestToast());
        // Lets pending work run, so a late request would be counted before the comparison.
        settle();
        assertEquals(sends, count(AppConfig.cooperateSaveUrl));

        ((EditText) form.findViewById(R.id.companyInput)).setText("好省科技");
        click(form.findViewById(R.id.titleBarRightText));
        ApiServerStandIn.Request r = sent(AppConfig.cooperateSaveUrl);
        assertEquals("好省科技", r.params.get("company"));
        assertEquals("王五", r.params.get("nikename"));
        assertEquals("13900000000", r.params.get("phone"));
        assertEquals("想合作推广", r.params.get("detail"));
        // The sent parameters must not include an identity key.
        assertFalse(r.params.containsKey("identity"));
        assertTrue(form.isFinishing());
    }
}
