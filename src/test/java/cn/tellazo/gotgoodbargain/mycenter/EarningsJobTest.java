/*
 * Checks the earnings screens reached from the my center tab. In the first test the report card
 * opens today's earnings and the balance records. The requests each screen sends are matched with
 * sentSince after mark, which returns the last request to a path made after a given request count.
 * The second test swaps in an answer of a full page of 20 rows for the money list. It checks that
 * scrolling to the end asks for page 2, and a finally block restores the file answer so later
 * tests see the usual data.
 */
package cn.tellazo.gotgoodbargain.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.tellazo.apistandin.ApiServerStandIn.Request;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.BalanceRecordListActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.EarnRecordListActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.FinaceReportActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The earnings report, the earning records of a day and the balance records, paged. */
public class EarningsJobTest extends MyCenterRun {

    @Test
    public void reportThenEarningAndBalanceRecords() {
        MainActivity main = openMyCenter();
        View page = myCenterPage(main);
        // inSight scrolls the card fully into view above the tab bar; otherwise the click may not
        // reach it.
        click(inSight(page.findViewById(R.id.earnTableBtn)));
        FinaceReportActivity report = follow(main, FinaceReportActivity.class);
        assertEquals("356.70", text(report, R.id.allEarnMoney));
        assertEquals("￥3.20", text(report, R.id.todayWillEarn));
        assertEquals("2", text(report, R.id.todayNum));
        assertEquals("￥100.60", text(report, R.id.balanceMoney));

        // mark records the request count now, so sentSince only accepts requests this tap caused.
        int mark = mark();
        click(report.findViewById(R.id.todayEarnFrame));
        EarnRecordListActivity earnings = follow(report, EarnRecordListActivity.class);
        Request r = sentSince(mark, AppConfig.moneyListUrl);
        assertEquals("今日收益", text(earnings, R.id.tv_titleBarText));
        // Today's card asks for type 1, starting at page 1 with 20 rows a page.
        assertEquals("1", r.params.get("type"));
        assertEquals("1", r.params.get("page"));
        assertEquals("20", r.params.get("size"));
        assertTrue(listHas(earnings, "Bob(137****2222)"));
        // listHas binds every adapter position, so rows beyond the screen count too.
        assertTrue(listHas(earnings, "￥1.25"));

        mark = mark();
        click(report.findViewById(R.id.withdrawDetailBtn));
        BalanceRecordListActivity balance = follow(report, BalanceRecordListActivity.class);
        r = sentSince(mark, AppConfig.moneyRecordUrl);
        // The balance records first load type 0. Tapping the 支出 tab loads them again with type 2.
        assertEquals("0", r.params.get("type"));
        assertEquals("1", r.params.get("page"));
        assertTrue(listHas(balance, "Order reward"));
        assertTrue(listHas(balance, "-50.00"));
        mark = mark();
        click(withText(balance, "支出"));
        assertEquals("2", sentSince(mark, AppConfig.moneyRecordUrl).params.get("type"));
    }

    @Test
    public void aFullPageOfRecordsLoadsTheNextAtItsEnd() {
        String list = "/api/money/list.html";
        StringBuilder rows = new StringBuilder();
        // Twenty rows match the page size of 20 the list asks for, so the list treats the first
        // page as full and asks for another at its end. The joiner leaves the comma off the first
        // row.
        for (int i = 0; i < 20; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"money\":\"0.10\",\"nickname\":\"Fan").append(i)
                    .append("\",\"phone\":\"1\",\"create_at\":\"2026-12-12\"}");
        }
        // The changed answer holds for every later request to the path. The finally block puts the
        // file's content back even when an assertion fails.
        server.answer(list, "{\"status\":200,\"info\":\"\",\"data\":[" + rows + "]}");
        try {
            logIn();
            int mark = mark();
            // as the report's yesterday card opens it
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), EarnRecordListActivity.class).putExtra("type", "2");
            EarnRecordListActivity earnings = open(EarnRecordListActivity.class, intent);
            assertEquals("昨日收益", text(earnings, R.id.tv_titleBarText));
            assertEquals("1", sentSince(mark, AppConfig.moneyListUrl).params.get("page"));
            mark = mark();
            RecyclerView rv = earnings.findViewById(R.id.listView);
            // Scrolling to the last bound row is what triggers the page 2 request. The mark taken
            // just before keeps the earlier page 1 request from matching.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            assertEquals("2", sentSince(mark, AppConfig.moneyListUrl).params.get("page"));
        } finally {
            server.answer(list, dataFile(list));
        }
    }
}
