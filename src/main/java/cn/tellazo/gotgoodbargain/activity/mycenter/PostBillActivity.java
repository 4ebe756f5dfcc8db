/*
 * Lists the user's group robots and lets the user create a robot for a typed group name, enable or
 * disable one, copy its wechatrobot value, and open a rules page. onCreate binds the views and
 * starts fetchRobots(). Each successful create or toggle request calls fetchRobots() again.
 * showRobots() swaps the fetched list into the adapter and sets the rules URL. Rows built by
 * RobotAdapter call back into toggleRobot() and the clipboard helper.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.util.DeviceUtil;
import cn.tellazo.base.util.DialogHelper;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.WebViewActivity;
import cn.tellazo.gotgoodbargain.model.CreateRobotResultBean;
import cn.tellazo.gotgoodbargain.model.RobotPageBean;

import com.norvelix.android.base.adapter.BaseListAdapter;
import com.norvelix.android.base.view.ListViewInScrollView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class PostBillActivity extends NetBaseAppCompatActivity {

  @BindView(R.id.tv_titleBarText)
  TextView title;

  @BindView(R.id.input)
  EditText input;
  @BindView(R.id.listView)
  ListViewInScrollView listView;

  /**
   * Replaced wholesale by showRobots(). The adapter receives the new list through setDataList, so
   * this field and the adapter's data only match after that call.
   */
  private ArrayList<RobotPageBean.RobotInfoBean> robotList = new ArrayList<>();

  private RobotAdapter adapter;
  /**
   * Stays null until the first fetch succeeds, so the rules button does nothing before then.
   */
  private String ruleUrl;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_post_bill);
    ButterKnife.bind(this);
    title.setText("云发单");
    setAndroidNativeLightStatusBar(this, true);
    adapter = new RobotAdapter(this, robotList);
    listView.setAdapter(adapter);
    fetchRobots();
  }

  @OnClick({R.id.iv_back, R.id.ruleBtn, R.id.createRobot})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id.ruleBtn:
        // Guarded because ruleUrl is only set inside showRobots().
        if (!TextUtils.isEmpty(ruleUrl)) {
          Bundle bundle = new Bundle();
          bundle.putString("url", ruleUrl);
          bundle.putString("title", "规则说明");
          jumpActivity(WebViewActivity.class, bundle, false);
        }
        break;
      case R.id.createRobot:
        String text = input.getText().toString();
        // An empty group name sends no request. The text is sent as typed, without trimming, so a
        // name of only spaces still goes through.
        if (!TextUtils.isEmpty(text)) {
          createRobot(text);
        }
        break;
    }
  }

  private void fetchRobots() {
    // Posted with null parameters; if the reply parses to null, the list stays as it was.
    HttpUtils.post(this, AppConfig.robotIndexUrl, new DialogResponseCallback(this) {
      @Override
      public void onSuccess(String response) {
        super.onSuccess(response);
        RobotPageBean robotPageBean = new Gson().fromJson(response, RobotPageBean.class);
        if (robotPageBean != null) {
          showRobots(robotPageBean);
        }
      }
    }, null);
  }

  private void createRobot(String groupName) {
    HashMap<String, String> param = new HashMap<>();
    // The typed name is sent under the "groupname" key.
    param.put("groupname", groupName);
    HttpUtils.post(this, AppConfig.applyRobotUrl, new DialogResponseCallback(this) {
      @Override
      public void onSuccess(String response) {
        super.onSuccess(response);
        CreateRobotResultBean result = new Gson().fromJson(response, CreateRobotResultBean.class);
        // The dialog's callback brings WeChat to the front
        DialogHelper.showRobotSuccess(PostBillActivity.this, result.robot_operate_ewm, () -> {
          // If no app with this package id is installed, the launch intent is null and the
          // callback simply returns.
          Intent weChatIntent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
          if (weChatIntent == null) {
            return;
          }
          // Builds a fresh MAIN/LAUNCHER intent with NEW_TASK and reuses only the component from
          // the package manager's intent, so the app opens as it would from the home screen.
          Intent wchatIntent = new Intent(Intent.ACTION_MAIN);
          wchatIntent.addCategory(Intent.CATEGORY_LAUNCHER);
          wchatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          ComponentName cn = weChatIntent.getComponent();
          wchatIntent.setComponent(cn);
          startActivity(wchatIntent);
        });
        // Reloads the list right after showing the dialog, without waiting for the dialog to be
        // dismissed, so the new robot appears in the list beneath it.
        fetchRobots();
      }
    }, param);
  }

  private void toggleRobot(String id, boolean isEnable) {
    HashMap<String, String> param = new HashMap<>();
    param.put("id", id);
    // The value sent is the reverse of the flag. For an item with is_enabled "0", the adapter
    // passes false and "1" is sent; for "1", it passes true and "0" is sent. Each tap therefore
    // asks for the opposite of the current state.
    param.put("is_enabled", isEnable ? "0" : "1");
    // Unlike the other requests, this one uses a plain JsonResponseHandler. On success it
    // refetches the whole list, so the row shows the server's new state.
    HttpUtils.post(this, AppConfig.robotChangeEnabledUrl, new JsonResponseHandler() {
      @Override
      public void onSuccess(String response) {
        super.onSuccess(response);
        fetchRobots();
      }
    }, param);
  }

  private void showRobots(RobotPageBean robotPageBean) {
    // The rules URL is built by appending a fixed query to richIndexUrl, so richIndexUrl must
    // already end where a query parameter can follow.
    ruleUrl = AppConfig.richIndexUrl + "type=wx_robot_desc";
    robotList = robotPageBean.list;
    adapter.setDataList(robotList);
  }

  class ViewHolder {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.wxNs)
    TextView wxNs;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.toggle)
    ImageView toggle;
    @BindView(R.id.copyBtn)
    TextView copyBtn;

  }

  class RobotAdapter extends BaseListAdapter {

    public RobotAdapter(Context context, ArrayList<?> c) {
      super(context, c);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      // Rows are recycled: a new row is inflated, and its holder stored as the tag, only when no
      // view is passed in.
      if (convertView == null) {
        holder = new ViewHolder();
        convertView = LayoutInflater.from(PostBillActivity.this).inflate(R.layout.sublayout_item_robot, null);
        ButterKnife.bind(holder, convertView);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      RobotPageBean.RobotInfoBean item = (RobotPageBean.RobotInfoBean) dataList.get(position);
      holder.name.setText(item.groupname);
      holder.wxNs.setText("机器人微信号:" + item.wechatrobot);
      holder.time.setText("到期时间:" + item.end_time);
      // Only status "3" gets the accent colour. The listed values "1", "2", "4" and "6" fall
      // through to default along with every other value.
      switch (item.status) {
        case "3":
          holder.status.setTextColor(getResources().getColor(R.color.colorff6124));
          break;
        case "1":
        case "2":
        case "4":
        case "6":
        default:
          holder.status.setTextColor(getResources().getColor(R.color.color333333));
          break;
      }
      holder.status.setText(item.status_txt);
      // The toggle shows only for status "3", and it is drawn as selected when is_enabled is "0".
      holder.toggle.setVisibility(item.status.equals("3") ? View.VISIBLE : View.GONE);
      holder.toggle.setSelected(item.is_enabled.equals("0"));
      // Listeners are set again on every call, so a recycled row never keeps the previous item's
      // handlers.
      holder.toggle.setOnClickListener(v -> toggleRobot(item.id, !item.is_enabled.equals("0")));
      holder.copyBtn.setOnClickListener(v -> {
        DeviceUtil.setClipboardText(PostBillActivity.this, item.wechatrobot);
        show("复制成功");
      });
      return convertView;
    }
  }
}
