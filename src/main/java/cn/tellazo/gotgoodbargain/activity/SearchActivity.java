/*
 * Drives a product search screen: the user types or picks a keyword, the keyword is saved to a
 * locally stored history, and results appear in a single goods-list fragment inside a view pager.
 * Before a search, a default frame shows the stored history and hot keywords fetched from the
 * server as tags; performSearch hides that frame and shows the result frame. Sort tabs, a coupon
 * toggle, a layout-style icon and platform tabs each write into the shared queryParams map or the
 * sortOrder, searchType and gridStyle fields, then call refreshResults. refreshResults creates the
 * fragment on first use and afterwards hands it the updated parameters. History is one string of
 * keys joined by a fixed separator, newest first, read with SpUtil.getString2 and written with
 * SpUtil.putString.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.util.DialogHelper;
import cn.tellazo.base.util.SpUtil;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.fragment.JustGoodsListFragment;
import cn.tellazo.gotgoodbargain.model.RecommendSearchKeyBean;
import cn.tellazo.gotgoodbargain.model.SearchHotKeyBean;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.adapter.BaseListAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
import com.norvelix.android.base.view.BaseViewPager;
import com.norvelix.android.base.widget.TagLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class SearchActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.inputKey)
    EditText inputKey;
    @BindView(R.id.clearKeyBtn)
    ImageView clearKeyBtn;
    @BindView(R.id.historyListView)
    ListView historyListView;
    @BindView(R.id.tags)
    TagLayout tags;
    @BindView(R.id.defaultFrame)
    LinearLayout defaultFrame;
    @BindView(R.id.allTab)
    LinearLayout allTab;
    @BindView(R.id.allTabTitle)
    TextView allTabTitle;
    @BindView(R.id.saleNumTab)
    LinearLayout saleNumTab;
    @BindView(R.id.saleNumTabTitle)
    TextView saleNumTabTitle;
    @BindView(R.id.saleNumUpIcon)
    ImageView saleNumUpIcon;
    @BindView(R.id.saleNumDownIcon)
    ImageView saleNumDownIcon;
    @BindView(R.id.afterCouponPriceTab)
    LinearLayout afterCouponPriceTab;
    @BindView(R.id.afterCouponPriceTabTitle)
    TextView afterCouponPriceTabTitle;
    @BindView(R.id.afterCouponUpIcon)
    ImageView afterCouponUpIcon;
    @BindView(R.id.afterCouponDownIcon)
    ImageView afterCouponDownIcon;
    @BindView(R.id.couponTab)
    LinearLayout couponTab;
    @BindView(R.id.couponTabTitle)
    TextView couponTabTitle;
    @BindView(R.id.couponToggle)
    ImageView couponToggle;
    @BindView(R.id.styleTab)
    LinearLayout styleTab;
    @BindView(R.id.styleIcon)
    ImageView styleIcon;
    @BindView(R.id.viewPager)
    BaseViewPager viewPager;
    @BindView(R.id.typeTabFrame)
    LinearLayout typeTabFrame;
    @BindView(R.id.searchResultFrame)
    LinearLayout searchResultFrame;
    @BindView(R.id.tbTabIndicator)
    TextView tbTabIndicator;
    @BindView(R.id.jdTabIndicator)
    TextView jdTabIndicator;
    @BindView(R.id.pddTabIndicator)
    TextView pddTabIndicator;
    @BindView(R.id.zyTabIndicator)
    TextView zyTabIndicator;
    /**
     * Last searched term; performSearch sets it and refreshResults sends it as the keyword
     * parameter. It starts from the intent extra, which is null when the caller omits it.
     */
    private String keyword = "";
    /**
     * Chosen platform tab, set in onCreate and by the four platform tab clicks; refreshResults
     * maps it to the numeric type parameter.
     */
    private String searchType = "";

    private SearchHistoryAdapter historyAdapter;
    /**
     * Replaced with a new list on each non-empty history load; the history click handler reads
     * this field, so positions match the list last given to the adapter.
     */
    private ArrayList<String> historyKeys = new ArrayList<>();
    private RecommendTagAdapter tagAdapter;
    /**
     * Null until the hot keyword request succeeds; tag selection indexes into it.
     */
    private ArrayList<RecommendSearchKeyBean> recommendKeys;
    private LayoutInflater inflater;
    private JustGoodsListFragment goodsListFragment;
    private ArrayList<BaseFragment> fragments;
    private BaseFragmentAdapter fragmentAdapter;
    private FragmentManager fragmentManager;
    /**
     * Kept across refreshes, so every key written here stays set until overwritten: order, keyword
     * and type on each refresh, and has_coupon once the coupon toggle has been tapped.
     */
    private HashMap<String, String> queryParams = new HashMap<>();
    private String sortOrder = "0";
    /**
     * True while the style icon is unselected; reaches the fragment only through updateParams on
     * later refreshes.
     */
    private boolean gridStyle = true;
    @BindView(R.id.deleteBtn)
    ImageView deleteBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must run before any bound view is touched below.
        ButterKnife.bind(this);
        // getStringExtra yields null for a missing extra; the TextUtils.isEmpty checks below treat
        // null and empty alike.
        keyword = getIntent().getStringExtra("keyword");
        searchType = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(searchType)) {
            if (searchType.equals("")) {
                tbTabIndicator.setSelected(true);
            } else if (searchType.equals("")) {
                jdTabIndicator.setSelected(true);
            } else if (searchType.equals("")) {
                zyTabIndicator.setSelected(true);
            } else if (searchType.equals("")) {
                pddTabIndicator.setSelected(true);
            }
        } else {
            searchType = "";

        }
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);
        title.setText("");
        tbTabIndicator.setSelected(true);
        inflater = LayoutInflater.from(this);
        //搜索历史
        historyAdapter = new SearchHistoryAdapter(this, historyKeys);
        historyListView.setAdapter(historyAdapter);
        // Clicking a history entry copies it into the input and searches with the untrimmed text,
        // bypassing the empty check in submitSearch.
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                inputKey.setText(historyKeys.get(position));
                performSearch(inputKey.getText().toString());
            }
        });
        // The request is asynchronous; the tag adapter is installed when the response arrives.
        loadHotKeywords();
        // historyAdapter must already exist here, since loadSearchHistory calls setDataList on it.
        loadSearchHistory();
        //根据输入状态控制清除按钮的显示
        inputKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so whitespace-only input keeps the clear button hidden.
                clearKeyBtn.setVisibility(TextUtils.isEmpty(inputKey.getText().toString().trim()) ? View.GONE : View.VISIBLE);
            }
        });
        tags.setAdapter(tagAdapter);
        tags.setOnTagItemSelectedListener(new TagLayout.OnTagItemSelectedListener() {
            @Override
            public void onTagClick(int resId) {

            }

            @Override
            public void onTagItemSelected(boolean isSelected, int selectPosition) {
                // Relies on recommendKeys having been filled by loadHotKeywords, since the tags
                // are built from that list.
                inputKey.setText(recommendKeys.get(selectPosition).text);
                performSearch(inputKey.getText().toString());
            }
        });
        // fragments and fragmentManager are set before the optional initial search, because
        // submitSearch leads to refreshResults, which uses both.
        fragments = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        allTab.setSelected(true);
        if (!TextUtils.isEmpty(keyword)) {
            inputKey.setText(keyword);
            submitSearch();

        }
    }


    /**
     * Splits the stored string on the separator. String.split drops trailing empty strings, so a
     * stored value "shoes&&&&&&&&" gives the one-element list [shoes].
     */
    private void loadSearchHistory() {
        String historySearchKeys = SpUtil.getString2("historySearchKeys");
        if (!TextUtils.isEmpty(historySearchKeys)) {

            historyKeys = new ArrayList<>(Arrays.asList(historySearchKeys.split("&&&&&&&&")));
            historyAdapter.setDataList(historyKeys);
        } else {

            // Empty or missing history shows an empty list but leaves historyKeys as it was.
            historyAdapter.setDataList(new ArrayList<String>());
        }

    }

    /**
     * Single handler for all bound click targets, dispatching on view id.
     */
    @OnClick({R.id.iv_back, R.id.searchBtn, R.id.clearKeyBtn, R.id.couponToggle, R.id.styleIcon, R.id.allTab,
            R.id.saleNumTab, R.id.afterCouponPriceTab, R.id.couponTab, R.id.tbTab, R.id.jdTab, R.id.pddTab, R.id.zyTab,R.id.deleteBtn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.searchBtn:
                submitSearch();
                break;
            // Returns to the default frame without touching stored history, queryParams or the
            // result fragment.
            case R.id.clearKeyBtn:
                inputKey.setText("");
                clearKeyBtn.setVisibility(View.GONE);
                defaultFrame.setVisibility(View.VISIBLE);
                searchResultFrame.setVisibility(View.GONE);
                break;

            //0 综合  1,销量-升序   2 销量:降序  3 至卷后价格: 升序   4,至卷后价格:降序
            case R.id.allTab:
                allTab.setSelected(true);
                saleNumTab.setSelected(false);
                afterCouponPriceTab.setSelected(false);
                couponTab.setSelected(false);
                saleNumUpIcon.setSelected(false);
                saleNumDownIcon.setSelected(false);
                afterCouponUpIcon.setSelected(false);
                afterCouponDownIcon.setSelected(false);
                sortOrder = "0";
                refreshResults();
                break;
            // Repeated taps flip between 1 and 2; from any other order it starts at 1. E.g. three
            // taps give 1, 2, 1, and coming from 4 gives 1.
            case R.id.saleNumTab:
                allTab.setSelected(false);
                saleNumTab.setSelected(true);
                afterCouponPriceTab.setSelected(false);
                couponTab.setSelected(false);
                saleNumUpIcon.setSelected(false);
                saleNumDownIcon.setSelected(false);
                afterCouponUpIcon.setSelected(false);
                afterCouponDownIcon.setSelected(false);
                if (!sortOrder.equals("1")) {
                    saleNumDownIcon.setSelected(false);
                    saleNumUpIcon.setSelected(true);
                    sortOrder = "1";
                } else {
                    saleNumDownIcon.setSelected(true);
                    saleNumUpIcon.setSelected(false);
                    sortOrder = "2";
                }

                refreshResults();
                break;
            // Same toggling as the sales tab: 3 first, then alternating with 4.
            case R.id.afterCouponPriceTab:
                allTab.setSelected(false);
                saleNumTab.setSelected(false);
                afterCouponPriceTab.setSelected(true);
                couponTab.setSelected(false);
                saleNumUpIcon.setSelected(false);
                saleNumDownIcon.setSelected(false);
                afterCouponUpIcon.setSelected(false);
                afterCouponDownIcon.setSelected(false);
                if (!sortOrder.equals("3")) {
                    afterCouponDownIcon.setSelected(false);
                    afterCouponUpIcon.setSelected(true);
                    sortOrder = "3";
                } else {
                    afterCouponDownIcon.setSelected(true);
                    afterCouponUpIcon.setSelected(false);
                    sortOrder = "4";
                }
                refreshResults();
                break;
            // Uses code 6, which the list above does not cover, and clears every arrow icon.
            case R.id.couponTab:
                allTab.setSelected(false);
                saleNumTab.setSelected(false);
                afterCouponPriceTab.setSelected(false);
                couponTab.setSelected(true);
                saleNumUpIcon.setSelected(false);
                saleNumDownIcon.setSelected(false);
                afterCouponUpIcon.setSelected(false);
                afterCouponDownIcon.setSelected(false);
                sortOrder = "6";
                refreshResults();
                break;
            // The icon's selected state is the source of truth: selected means gridStyle is false.
            case R.id.styleIcon:
                styleIcon.setSelected(!styleIcon.isSelected());
                gridStyle = !styleIcon.isSelected();
                refreshResults();
                break;
            // has_coupon stays in queryParams from now on, as 1 or 0, for every later refresh.
            case R.id.couponToggle:
                couponToggle.setSelected(!couponToggle.isSelected());
                queryParams.put("has_coupon", couponToggle.isSelected() ? "1" : "0");
                refreshResults();
                break;
            // Platform tabs refresh only while results are showing; otherwise the choice is just
            // stored for the next search.
            case R.id.tbTab:
                resetTabIndicators();
                tbTabIndicator.setSelected(true);
                searchType = "";
                if (searchResultFrame.getVisibility() == View.VISIBLE) {
                    refreshResults();
                }
                break;
            case R.id.jdTab:
                resetTabIndicators();
                jdTabIndicator.setSelected(true);
                searchType = "";
                if (searchResultFrame.getVisibility() == View.VISIBLE) {
                    refreshResults();
                }
                break;
            case R.id.pddTab:
                resetTabIndicators();
                pddTabIndicator.setSelected(true);
                searchType = "";
                if (searchResultFrame.getVisibility() == View.VISIBLE) {
                    refreshResults();
                }

                break;
            case R.id.zyTab:
                resetTabIndicators();
                zyTabIndicator.setSelected(true);
                searchType = "";
                if (searchResultFrame.getVisibility() == View.VISIBLE) {
                    refreshResults();
                }
                break;
            // History is cleared only after the user confirms in the dialog.
            case R.id.deleteBtn:
                DialogHelper.showCustomConfirm("", "", "", SearchActivity.this, null, new DialogHelper.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        clearSearchHistory();


                    }
                });


                break;
        }
    }

    /**
     * Deselects all four platform indicators so the caller can then select exactly one.
     */
    private void resetTabIndicators() {
        tbTabIndicator.setSelected(false);
        jdTabIndicator.setSelected(false);
        zyTabIndicator.setSelected(false);
        pddTabIndicator.setSelected(false);
    }

    /**
     * Writes order, keyword and type into the shared map. On the first call it builds the result
     * fragment and its pager adapter; later calls pass the map and gridStyle to the existing
     * fragment. Either way the result frame ends up visible.
     */
    private void refreshResults() {
        queryParams.put("order", sortOrder);
        queryParams.put("keyword", keyword);
        // Type stays 1 when no branch below matches.
        String type = "1";
        if (searchType.equals("")) {
            type = "1";
        } else if (searchType.equals("")) {
            type = "2";
        } else if (searchType.equals("")) {
            type = "4";
        } else if (searchType.equals("")) {
            type = "3";
        }
        queryParams.put("type", type);
        // The fragment is created once and reused, so fragments only ever holds this one entry.
        if (goodsListFragment == null) {

            goodsListFragment = JustGoodsListFragment.newInstance(AppConfig.goodsSearchUrl, queryParams, true, true);
            fragments.add(goodsListFragment);
            fragmentAdapter = new BaseFragmentAdapter(fragmentManager, fragments);
            viewPager.setAdapter(fragmentAdapter);

        } else {
            goodsListFragment.updateParams(queryParams, gridStyle);

        }
        searchResultFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Posts to the search-history endpoint and turns each hot_history entry into a tag bean. A
     * null parse result leaves the tags as they were.
     */
    private void loadHotKeywords() {
        HttpUtils.post(this, AppConfig.searchHistoryUrl, new DialogResponseCallback(SearchActivity.this) {

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                SearchHotKeyBean keyBean = new Gson().fromJson(response, SearchHotKeyBean.class);
                if (keyBean != null) {
                    recommendKeys = new ArrayList<>();
                    for (SearchHotKeyBean.HotKeyBean hotKeyBean : keyBean.hot_history) {
                        RecommendSearchKeyBean bean = new RecommendSearchKeyBean();
                        bean.text = hotKeyBean.keyword;
                        recommendKeys.add(bean);
                    }
                    // A new adapter is built for each response instead of updating the old one.
                    tagAdapter = new RecommendTagAdapter(SearchActivity.this, recommendKeys);
                    tags.setAdapter(tagAdapter);
                }

            }

        }, null);
    }

    /**
     * Used by the search button and the initial keyword from the intent; trims the input and does
     * nothing when it is empty.
     */
    private void submitSearch() {
        String key = inputKey.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {

            return;
        }
        performSearch(key);
    }

    /**
     * Stores an empty string, so the reload takes the empty branch and the visible list is
     * emptied.
     */
    private void clearSearchHistory() {
        SpUtil.putString("historySearchKeys", "");
        loadSearchHistory();
    }

    /**
     * Records key at the front of the stored history, reloads the list and refreshes results with
     * key as the new keyword.
     */
    private void performSearch(String key) {
        keyword = key;
        searchResultFrame.setVisibility(View.VISIBLE);
        defaultFrame.setVisibility(View.GONE);
        String startKeys = SpUtil.getString2("historySearchKeys");
        // A key that is already first, or that sits between two separators, is not added again,
        // and existing keys are never moved. E.g. stored "a&&&&&&&&b&&&&&&&&" with key "c" becomes
        // "c&&&&&&&&a&&&&&&&&b&&&&&&&&"; key "b" leaves it unchanged. Because each added key is
        // followed by a separator, the middle check also finds the last entry.
        if (!startKeys.startsWith(key + "&&&&&&&&") && !startKeys.contains("&&&&&&&&" + key + "&&&&&&&&")) {
            startKeys = key + "&&&&&&&&" + startKeys;
        }
        SpUtil.putString("historySearchKeys", startKeys);
        // Reloading right away keeps historyKeys in step with the stored string.
        loadSearchHistory();
        refreshResults();
    }

    /**
     * Inner class so it can use the activity's inflater; it inflates a new row on each call and
     * does not reuse convertView.
     */
    class SearchHistoryAdapter extends BaseListAdapter<String> {

        public SearchHistoryAdapter(Context mContext, ArrayList<String> dataList) {
            super(mContext, dataList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String key = dataList.get(position);
            View searchHistoryItem = inflater.inflate(R.layout.sublayout_item_search_history, parent, false);
            TextView keyTv = searchHistoryItem.findViewById(R.id.key);
            keyTv.setText(key);
            return searchHistoryItem;
        }
    }

    /**
     * Also uses the activity's inflater and builds a fresh tag view per position, ignoring
     * convertView.
     */
    class RecommendTagAdapter extends BaseListAdapter<RecommendSearchKeyBean> {

        public RecommendTagAdapter(Context mContext, ArrayList<RecommendSearchKeyBean> dataList) {
            super(mContext, dataList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RecommendSearchKeyBean bean = dataList.get(position);
            View searchHistoryItem = inflater.inflate(R.layout.item_common_tag, parent, false);
            TextView tagTv = searchHistoryItem.findViewById(R.id.tag);
            tagTv.setText(bean.text);
            return searchHistoryItem;
        }
    }

}
