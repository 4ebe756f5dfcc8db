/*
 * Logs in, opens the invite page from the my-center tab and waits for its code request. It checks
 * that there are two posters and that one of them shows the user's code. It waits until both that
 * poster's picture and its QR code have drawables, then checks that the copy button puts the code
 * on the clipboard and shows a toast.
 */
package cn.tellazo.gotgoodbargain;

import static cn.tellazo.gotgoodbargain.SharingViews.clipboard;
import static cn.tellazo.gotgoodbargain.SharingViews.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.MyInviteCodeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The invite code page from the my-center tab: the user's code on its posters, copied. */
public class InviteCodeJobTest extends AppRun {

    @Test
    public void showsCodeOnPostersAndCopiesIt() {
        logIn();
        MainActivity main = startApp();
        click(main.findViewById(R.id.my));
        click(main.findViewById(R.id.invateFriend));
        MyInviteCodeActivity invite = follow(main, MyInviteCodeActivity.class);
        // The request URL is read from a field on MyInviteCodeActivity itself.
        sent(MyInviteCodeActivity.inviteCodeUrl);

        ViewPager posters = invite.findViewById(R.id.viewPager);
        assertEquals(2, posters.getAdapter().getCount());
        // Finds the view whose text combines the label and the code AB12CD.
        View poster = withText(posters, "邀请码 AB12CD");
        assertNotNull(poster);
        // The poster's card is the parent of that text. Its picture and QR code are looked up
        // inside the card, not across the whole pager.
        View card = (View) poster.getParent();
        waitFor("the poster and its QR code", () -> ((ImageView) card.findViewById(R.id.pic)).getDrawable() != null
                && ((ImageView) card.findViewById(R.id.codePic)).getDrawable() != null);

        click(invite.findViewById(R.id.copyBtn));
        // Only the bare code is copied, without the label.
        assertEquals("AB12CD", clipboard());
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());
    }
}
