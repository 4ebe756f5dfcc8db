/*
 * Shows the user's earnings report. onCreate requests it from the income report address, and the
 * success callback parses the JSON into a FinaceReportBean and fills the amount and order-count
 * views. Taps on the back icon, the withdraw detail button, the close button and the three earning
 * frames lead to other screens. The frames pass a type code to the earnings list.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.WebViewActivity;
import cn.tellazo.gotgoodbargain.model.FinaceReportBean;

import com.google.gson.Gson;

public class FinaceReportActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.allEarnMoney)
    TextView allEarnMoney;
    @BindView(R.id.lastMonthEarn)
    TextView lastMonthEarn;
    @BindView(R.id.thisMonthEarn)
    TextView thisMonthEarn;
    @BindView(R.id.lastMonthWillEran)
    TextView lastMonthWillEran;
    @BindView(R.id.balanceMoney)
    TextView balanceMoney;
    @BindView(R.id.todayWillEarn)
    TextView todayWillEarn;
    @BindView(R.id.todayNum)
    TextView todayNum;
    @BindView(R.id.yesterdayEarn)
    TextView yesterdayEarn;
    @BindView(R.id.yesterdayNum)
    TextView yesterdayNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finace_report);
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);

        loadReport();
    }

    private void loadReport() {
        // Posts without parameters. The report reaches the views only through the success
        // callback.
        HttpUtils.post(this, AppConfig.incomeReportUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String result) {
                super.onSuccessData(result);
                // A null or empty body parses to null, which showReport ignores.
                FinaceReportBean bean = new Gson().fromJson(result, FinaceReportBean.class);
                showReport(bean);
            }
        }, null);
    }

    private void showReport(FinaceReportBean bean) {
        // With a null bean, the views keep whatever text the layout gave them.
        if (bean != null) {
            allEarnMoney.setText(bean.all_money);
            // Every amount except the total gets a ￥ prefix. The total and the two order counts
            // are shown as sent.
            lastMonthEarn.setText("￥" + bean.lmonth_st_money);
            thisMonthEarn.setText("￥" + bean.month_st_money);
            lastMonthWillEran.setText("￥" + bean.lmonth_money);
            balanceMoney.setText("￥" + bean.balance);
            todayWillEarn.setText("￥" + bean.today_money);
            todayNum.setText(bean.today_order_cnt);
            yesterdayEarn.setText("￥" + bean.yesterday_money);
            yesterdayNum.setText(bean.yesterday_order_cnt);
        }
    }

    @OnClick({R.id.iv_back, R.id.withdrawDetailBtn, R.id.closeBtn,
            R.id.lastMonthEarnFrame, R.id.todayEarnFrame, R.id.yesterdayEarnFrame})
    public void click(View v){
        Bundle bundle;
        switch (v.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.withdrawDetailBtn:
                jumpActivity(BalanceRecordListActivity.class,true);
                break;
            case R.id.closeBtn:
                bundle = new Bundle();
                bundle.putString("title","收益说明");
                // The explanation page opens in a web view at the rich index address with
                // type=sysm appended.
                bundle.putString("url", AppConfig.richIndexUrl + "type=sysm");
                jumpActivity(WebViewActivity.class,bundle,false);
                break;
            case R.id.lastMonthEarnFrame:
                bundle = new Bundle();
                // Each frame opens the earnings list with its own type: "3" for last month, "1"
                // for today and "2" for yesterday.
                bundle.putString("type","3");
                jumpActivity(EarnRecordListActivity.class,bundle,true);
                break;
            case R.id.todayEarnFrame:
                bundle = new Bundle();
                bundle.putString("type","1");
                jumpActivity(EarnRecordListActivity.class,bundle,true);
                break;
            case R.id.yesterdayEarnFrame:
                bundle = new Bundle();
                bundle.putString("type","2");
                jumpActivity(EarnRecordListActivity.class,bundle,true);
                break;
            default:
                break;
        }
    }

}
