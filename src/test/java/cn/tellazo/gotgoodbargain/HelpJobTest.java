/*
 * Covers the help and learning screens, starting from MainActivity as a logged-in user. The first
 * test opens the grow-up tab, picks the first school type and opens a lesson page. The second test
 * goes through four my-center entries in turn: questions, service code, my classes and the guide.
 * Last, it routes a link_type "32" HotPointBean to the guide videos. Each step checks the request
 * that the opened screen sends and the rows that its response fills in.
 */
package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.tellazo.gotgoodbargain.activity.CommercialSchoolListActivity;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.ServiceCodeActivity;
import cn.tellazo.gotgoodbargain.activity.WebViewActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.MyClassesActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.NewGuideActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.QuestionListActivity;
import cn.tellazo.gotgoodbargain.fragment.GrowUpPageFragment;
import cn.tellazo.gotgoodbargain.model.HotPointBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Help and learning: the grow-up tab's business school, questions, service code, my classes and the guides. */
public class HelpJobTest extends MyCenterJobRun {

    /**
     * Goes from the grow-up tab's school type list to one type's lessons, then to a lesson's web
     * page.
     */
    @Test
    public void growUpTabListsTheSchoolAndItsClasses() {
        logIn();
        MainActivity main = startApp();
        click(main.findViewById(R.id.growth));
        sent(AppConfig.commercialSchoolListUrl);
        // Scans the attached fragments for the tab's fragment. If none is attached, tab stays null
        // and the lookup below throws a NullPointerException.
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GrowUpPageFragment) tab = f.getView();
        }
        RecyclerView types = tab.findViewById(R.id.listView);
        assertTrue(types.isShown());
        assertTrue(types.getChildCount() >= 2);
        // findViewById returns the first matching pic in the list's view tree, which is the first
        // type shown.
        click(types.findViewById(R.id.pic));
        CommercialSchoolListActivity classes = follow(main, CommercialSchoolListActivity.class);
        sent(AppConfig.apiHostPrefixThree);
        View root = classes.getWindow().getDecorView();
        assertTrue(shows(root, "第二课：学会分享"));
        // The lesson is found by its title, and its own pic is reached through the title's parent
        // row.
        click(((View) text(root, "第一课：认识优惠券").getParent()).findViewById(R.id.pic));
        Intent page = shadowOf(classes).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/page/class111.html", page.getStringExtra("url"));
    }

    @Test
    public void myCenterHelpEntries() {
        logIn();
        MainActivity main = startApp();
        View center = openMyCenter(main);

        // inSight is applied to each entry before it is clicked, for every entry on the my-center
        // page.
        click(inSight(center.findViewById(R.id.question)));
        QuestionListActivity questions = follow(main, QuestionListActivity.class);
        // The question list first loads category "1".
        assertEquals("1", sent(AppConfig.oftenProblemUrl).params.get("cate"));
        assertTrue(shows(questions.findViewById(R.id.viewPager), "如何找回订单？"));
        // Snapshot of the question requests so far, so sentAfter picks out the search request and
        // not the first load.
        int asked = count(AppConfig.oftenProblemUrl);
        ((EditText) questions.findViewById(R.id.input)).setText("找回");
        click(questions.findViewById(R.id.searchBtn));
        assertEquals("找回", sentAfter(AppConfig.oftenProblemUrl, asked).params.get("name"));
        View results = questions.findViewById(R.id.searchResultFrame);
        // The tap goes to the result row's item view above the matched title text.
        click(up(text(results, "订单多久能到账？"), R.id.item));
        Intent answer = shadowOf(questions).getNextStartedActivity();
        assertEquals("问题详情", answer.getStringExtra("title"));
        // The answer page's URL is built from the question id under the server's page path.
        assertEquals(server.baseUrl() + "/page/question81.html", answer.getStringExtra("url"));

        click(inSight(center.findViewById(R.id.service)));
        ServiceCodeActivity service = follow(main, ServiceCodeActivity.class);
        sent(AppConfig.SERVICE_LIST_URL);
        assertTrue(shows(service.getWindow().getDecorView(), "客服小帅"));
        // A long press on the first service code copies its code and confirms with a toast. The
        // copied text is the code, not the shown name.
        longPress(service.findViewById(R.id.serviceCode1));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kefu_xiaomei", clip.getPrimaryClip().getItemAt(0).getText().toString());

        click(inSight(center.findViewById(R.id.myClasses)));
        MyClassesActivity myClasses = follow(main, MyClassesActivity.class);
        // My classes asks for order category "2".
        assertEquals("2", sent(AppConfig.bkStoreOrderListUrl).params.get("category"));
        assertTrue(shows(myClasses.getWindow().getDecorView(), "零元课：新手省钱课"));
        assertTrue(shows(myClasses.getWindow().getDecorView(), "奖励金10元"));

        click(inSight(center.findViewById(R.id.guide)));
        // The guide entry opens a web page directly, with no request checked first.
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(AppConfig.WEB_PAGE_URL + "type=xsjc", guide.getStringExtra("url"));

        // the guide videos, as a banner or pushed link (link_type 32) opens them
        HotPointBean link = new HotPointBean();
        link.link_type = "32";
        link.title = "新手视频";
        // Routes the bean through HotPointRouter the same way a banner or pushed link would. The
        // title bar shows the bean's title.
        HotPointRouter.openHotPoint(main, link);
        NewGuideActivity videos = follow(main, NewGuideActivity.class);
        sent(AppConfig.newUserCourseUrl);
        assertEquals("新手视频", ((android.widget.TextView) videos.findViewById(R.id.tv_titleBarText)).getText().toString());
        assertTrue(shows(videos.getWindow().getDecorView(), "03:10"));
        // The play button is found in the row whose duration text is 02:30, and the video URL it
        // opens is checked.
        click(((View) text(videos.getWindow().getDecorView(), "02:30").getParent()).findViewById(R.id.playBtn));
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(server.baseUrl() + "/video/course91.mp4", play.getStringExtra("videoUrl"));
    }
}
