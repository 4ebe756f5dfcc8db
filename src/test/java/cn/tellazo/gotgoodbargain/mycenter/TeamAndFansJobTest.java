/*
 * Walks two screens reached from the my-center page. The first test opens the team screen and
 * checks that its list request starts at category 0 and moves to category 1 on a tab. It then
 * opens a member's orders, whose request carries that member's uid. The second test opens the fans
 * page from the banner's first page and checks its counts. It then opens the direct-fans list with
 * its sort and keyword filters, and a member's sub-fan list. Rows are found by the masked name
 * they show, while the requests carry the uid 2001 from the list data.
 */
package cn.tellazo.gotgoodbargain.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.tellazo.apistandin.ApiServerStandIn.Request;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.FansOrderMainActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.MyFansActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.MyFansListActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.MyFansOrdersActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.MyTeamActivity;

import org.junit.Test;

/** The team by category with a member's orders, and the fans page with its fan lists. */
public class TeamAndFansJobTest extends MyCenterRun {

    @Test
    public void teamCategoriesMembersAndAMembersOrders() {
        MainActivity main = openMyCenter();
        View page = myCenterPage(main);
        int mark = mark();
        click(inSight(page.findViewById(R.id.myFansBtn)));
        MyTeamActivity team = follow(main, MyTeamActivity.class);
        // Only the lookup of the category request is wanted here; the request it returns is not
        // inspected.
        sentSince(mark, AppConfig.teamCateUrl);
        assertEquals("0", sentSince(mark, AppConfig.teamListUrl).params.get("cate_id"));
        assertTrue(listHas(team, "Ann(139****1111)"));
        assertTrue(listHas(team, "3.10"));
        mark = mark();
        // Tapping this category tab loads the list again with cate_id 1.
        click(withText(team, "Direct(2)"));
        assertEquals("1", sentSince(mark, AppConfig.teamListUrl).params.get("cate_id"));

        mark = mark();
        // The row is found by its visible name, but the request below carries the member's uid,
        // 2001, not the name.
        click(inRow(team, "Ann(139****1111)", R.id.item));
        MyFansOrdersActivity orders = follow(team, MyFansOrdersActivity.class);
        Request r = sentSince(mark, AppConfig.fansOrderUrl);
        assertEquals("2001", r.params.get("fans_uid"));
        assertTrue(listHas(orders, "Taobao"));
        assertTrue(listHas(orders, "1.70"));
    }

    @Test
    public void fansPageCountsAndFanLists() {
        MainActivity main = openMyCenter();
        View page = myCenterPage(main);
        int mark = mark();
        // The banner's first child is its ViewPager, and child 0 of the pager is the page tapped
        // to reach the fans page.
        ViewPager banner = (ViewPager) ((ViewGroup) page.findViewById(R.id.xbanner)).getChildAt(0);
        click(banner.getChildAt(0));
        MyFansActivity fans = follow(main, MyFansActivity.class);
        sentSince(mark, AppConfig.myFansIndexUrl);
        assertEquals("My inviter", text(fans, R.id.name));
        assertEquals("邀请码：INV900", text(fans, R.id.ivCode));
        assertEquals("12", text(fans, R.id.allNum));
        assertEquals("3", text(fans, R.id.oparetorNun));

        mark = mark();
        click(fans.findViewById(R.id.directBtn));
        FansOrderMainActivity direct = follow(fans, FansOrderMainActivity.class);
        Request r = sentSince(mark, AppConfig.myFansListsUrl);
        assertEquals("直邀粉丝", text(direct, R.id.tv_titleBarText));
        // The direct-fans list starts with cate_id 2 and sort 1. The sort tab below switches sort
        // to 2, and the search sends the typed text as keyword.
        assertEquals("2", r.params.get("cate_id"));
        assertEquals("1", r.params.get("sort"));
        assertTrue(listHas(direct, "Bob(137****2222)"));
        mark = mark();
        click(withText(direct, "推荐人数"));
        assertEquals("2", sentSince(mark, AppConfig.myFansListsUrl).params.get("sort"));
        mark = mark();
        ((EditText) direct.findViewById(R.id.input)).setText("Ann");
        click(direct.findViewById(R.id.searchBtn));
        assertEquals("Ann", sentSince(mark, AppConfig.myFansListsUrl).params.get("keyword"));

        mark = mark();
        click(inRow(direct, "Ann(139****1111)", R.id.item));
        MyFansListActivity subFans = follow(direct, MyFansListActivity.class);
        assertEquals("下级粉丝", text(subFans, R.id.tv_titleBarText));
        // The sub-fan list asks for the tapped row's uid, the same 2001 that the team test sends
        // as fans_uid.
        assertEquals("2001", sentSince(mark, AppConfig.myFansListsUrl).params.get("uid"));
    }
}
