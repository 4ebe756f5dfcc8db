/*
 * Shows a help screen with five tabbed question lists and a keyword search over questions.
 * onCreate binds the views and fills a view pager with one QuestionListFragment per tab. It then
 * links the pager to a MagicIndicator tab strip and sets up the search result list with its empty
 * view. When the box has text, the search button posts the keyword and swaps the tab area for the
 * result area; the clear button swaps them back. Tapping a result opens its web_url in
 * WebViewActivity.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.WebViewActivity;
import cn.tellazo.gotgoodbargain.fragment.QuestionListFragment;
import cn.tellazo.gotgoodbargain.model.QuestionBean;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.adapter.BaseListAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
import com.norvelix.android.base.view.BaseViewPager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.b.b.d.b_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class QuestionListActivity extends NetBaseAppCompatActivity {

  @BindView(R.id.tv_titleBarText)
  TextView title;
  @BindView(R.id.titleBarLine)
  TextView line;

  @BindView(R.id.input)
  EditText input;
  @BindView(R.id.clearKeyBtn)
  ImageView clearKeyBtn;


  /**
   * Holds the latest search results; searchQuestions replaces it with the parsed reply and hands
   * the new list to the adapter.
   */
  private ArrayList<QuestionBean> questions = new ArrayList<>();
  private QuestionAdapter adapter;
  /**
   * The search asks for page 1 with this size, so results come back in one request and there is no
   * further paging.
   */
  private int pageSize = 2000;

  private ArrayList<BaseFragment> fragments;
  private FragmentManager fragmentManager;

  @BindView(R.id.viewPager)
  BaseViewPager viewPager;


  private BaseFragmentAdapter fragmentAdapter;

  @BindView(R.id.magic_indicator)
  MagicIndicator magicIndicator;
  @BindView(R.id.tabsFrame)
  LinearLayout tabsFrame;
  @BindView(R.id.listView)
  ListView listView;

  @BindView(R.id.searchResultFrame)
  RelativeLayout searchResultFrame;
  @BindView(R.id.emptyView)
  LinearLayout emptyView;


  /**
   * Shows the clear button only while the box has text; the watcher is removed in onDestroy.
   */
  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      clearKeyBtn.setVisibility(TextUtils.isEmpty(input.getText().toString()) ? View.GONE : View.VISIBLE);
    }
  };

  /**
   * Its length sets the tab count. Its order must match the fragment ids "1" to "5" added in
   * onCreate, since tapping tab index i selects pager page i.
   */
  private String[] tabTitles = {"关于订单", "关于收益", "关于优惠", "关于分享", "其他问题"};

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_question_list);
    ButterKnife.bind(this);
    setAndroidNativeLightStatusBar(this, true);
    setStatusBarColor(this, R.color.colorff2424);
    title.setText("常见问题");
    adapter = new QuestionAdapter(this, questions);
    listView.setAdapter(adapter);
    // The list shows this empty view whenever the adapter has no rows, including before any
    // search.
    listView.setEmptyView(emptyView);
    input.clearFocus();
    input.addTextChangedListener(textWatcher);
    fragments = new ArrayList<>();
    fragmentManager = getSupportFragmentManager();
    // Each fragment receives its category id as a string, and the ids follow the order of
    // tabTitles.
    fragments.add(QuestionListFragment.newInstance("1"));
    fragments.add(QuestionListFragment.newInstance("2"));
    fragments.add(QuestionListFragment.newInstance("3"));
    fragments.add(QuestionListFragment.newInstance("4"));
    fragments.add(QuestionListFragment.newInstance("5"));
    fragmentAdapter = new BaseFragmentAdapter(fragmentManager, fragments);
    viewPager.setAdapter(fragmentAdapter);
    // Page swiping is enabled, so both swipes and tab taps change the page.
    viewPager.setCanScroll(true);

    final CommonNavigator commonNavigator = new CommonNavigator(this);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return tabTitles.length;
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        // Each tab title gets fixed normal and selected colours and, when tapped, moves the pager
        // to that tab's index.
        b_2 colorTransitionPagerTitleView = new b_2(context);
        colorTransitionPagerTitleView.setNormalColor(Color.argb(0xFF, 0x99, 0x99, 0x99));
        colorTransitionPagerTitleView.setSelectedColor(Color.argb(0xFF, 0xE6, 0x41, 0x41));
        colorTransitionPagerTitleView.setText(tabTitles[index]);
        colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            viewPager.setCurrentItem(index);
          }
        });
        return colorTransitionPagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY makes the underline a fixed width of 20 dp, converted to pixels for this
        // screen, instead of following the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(DisplayUtils.dipToPx(context, 20.0F));
        indicator.setColors(Color.parseColor("#FFC726"));
        return indicator;
      }
    });
    magicIndicator.setNavigator(commonNavigator);
    // ViewPagerHelper.bind keeps the indicator in step with pager scrolls and page changes.
    ViewPagerHelper.bind(magicIndicator, viewPager);
  }

  @OnClick({R.id.iv_back, R.id.searchBtn, R.id.clearKeyBtn})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id.clearKeyBtn:
        // Clearing the text triggers the watcher, which hides this button, and the tab area comes
        // back. The old results stay in the list but are hidden.
        input.setText("");
        tabsFrame.setVisibility(View.VISIBLE);
        searchResultFrame.setVisibility(View.GONE);
        break;
      case R.id.searchBtn:
        // The keyword is trimmed, so input of only spaces sends nothing and leaves the tabs
        // showing.
        String s = input.getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
          // The frames switch at once, before the reply arrives, so the result area first shows
          // the previous results or the empty view.
          searchQuestions(s);
          tabsFrame.setVisibility(View.GONE);
          searchResultFrame.setVisibility(View.VISIBLE);
        }
        break;
    }
  }

  class ViewHolder {

    @BindView(R.id.question)
    TextView question;
    @BindView(R.id.item)
    RelativeLayout item;

  }

  public class QuestionAdapter extends BaseListAdapter {

    public QuestionAdapter(Context context, ArrayList<QuestionBean> c) {
      super(context, c);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      if (convertView == null) {
        holder = new ViewHolder();
        convertView = LayoutInflater.from(QuestionListActivity.this).inflate(R.layout.sublayout_item_question, null);
        ButterKnife.bind(holder, convertView);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      QuestionBean item = (QuestionBean) dataList.get(position);
      holder.question.setText(item.name);
      // The click listener is reset on every bind, so a recycled row opens its current item's
      // page.
      holder.item.setOnClickListener(v -> {
        Bundle bundle = new Bundle();
        bundle.putString("title", "问题详情");
        bundle.putString("url", item.web_url);
        jumpActivity(WebViewActivity.class, bundle, false);
      });
      return convertView;
    }
  }

  private void searchQuestions(String key) {
    HashMap<String, String> param = new HashMap<>();
    param.put("page", String.valueOf(1));
    param.put("size", String.valueOf(pageSize));
    // Always true from the search button, which calls this only with non-empty text; an empty key
    // would send only the page and size.
    if (!TextUtils.isEmpty(key)) {
      param.put("name", key);
    }
    HttpUtils.post(this, AppConfig.oftenProblemUrl, new DialogResponseCallback(this) {
      @Override
      public void onSuccess(String response) {
        super.onSuccess(response);
        // The TypeToken keeps the generic element type, so Gson builds QuestionBean objects
        // instead of plain maps.
        Type type = new TypeToken<ArrayList<QuestionBean>>(){}.getType();
        ArrayList<QuestionBean> list = new Gson().fromJson(response, type);
        if (list == null) {
          list = new ArrayList<>();
        }
        questions.clear();
        // Gson gives null for an empty reply; that case becomes an empty list above.
        questions = list;
        adapter.setDataList(questions);
      }
    }, param);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Once the watcher is removed, afterTextChanged can no longer touch clearKeyBtn after the
    // activity is destroyed.
    input.removeTextChangedListener(textWatcher);
  }
}
