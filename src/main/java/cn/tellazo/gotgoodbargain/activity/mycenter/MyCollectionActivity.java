/*
 * Shows the user's collected goods in three tabs. Each tab is a `MyCollectionFragment` with its
 * own type code, paged by a ViewPager and titled by a MagicIndicator strip. `editBtn` switches the
 * current tab into a selection mode with select-all and a bottom delete bar. Fragments report
 * their selection back through a broadcast on `SELECTED_GOODS_ACTION` carrying comma-separated ids
 * in "ids". The receiver stores those ids in `selectedIds` and shows the count. `deleteSelected`
 * posts the stored ids with the current tab's type and reloads that fragment on success. The
 * receiver is registered in `onCreate` and unregistered in `onDestroy`.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.tellazo.gotgoodbargain.fragment.MyCollectionFragment;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
import com.norvelix.android.base.view.BaseViewPager;

import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyCollectionActivity extends NetBaseAppCompatActivity {

    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.viewPager)
    BaseViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.editBtn)
    TextView editBtn;

    private FragmentManager fragmentManager;
    private BaseFragmentAdapter fragmentAdapter;
    private ArrayList<BaseFragment> fragments;
    /**
     * Tab order must match the fragment order and the type array in `deleteSelected`; the spaces
     * pad each title.
     */
    private String[] tabTitles = new String[]{"    淘宝    ", "    自营    ", "    课程    "};

    @BindView(R.id.selectAll)
    ImageView selectAll;
    @BindView(R.id.selectAllFrame)
    LinearLayout selectAllFrame;
    @BindView(R.id.willDeleteNum)
    TextView willDeleteNum;
    @BindView(R.id.bottomFrame)
    LinearLayout bottomFrame;
    @BindView(R.id.selectedNum)
    TextView selectedNum;

    /**
     * Null or empty means nothing is selected, and `deleteSelected` then sends nothing.
     */
    private String selectedIds;
    private SelectedGoodsReceiver receiver;

    public static final String SELECTED_GOODS_ACTION = "cn.tellazo.gotgoodbargarn.action.ACTION_SELECTED_GOODS_CHANGED";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);
        title.setText("我的收藏");

        receiver = new SelectedGoodsReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SELECTED_GOODS_ACTION);
        // Registration here is paired with `unregisterReceiver` in `onDestroy`.
        registerReceiver(receiver, intentFilter);

        fragments = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        // Type codes "1", "4" and "5" follow the tab order. The same three codes are repeated by
        // index in `deleteSelected`, so adding or reordering a tab means changing all three
        // places.
        fragments.add(MyCollectionFragment.newInstance("1"));
        fragments.add(MyCollectionFragment.newInstance("4"));
        fragments.add(MyCollectionFragment.newInstance("5"));

        fragmentAdapter = new BaseFragmentAdapter(fragmentManager, fragments);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCanScroll(true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Changing tabs clears the stored ids, restores the "编辑" label, and hides and
                // clears select-all. It also turns off selection buttons and selection in the
                // first two fragments.
                selectedIds = null;
                editBtn.setText("编辑");
                selectAllFrame.setVisibility(View.GONE);
                selectAll.setSelected(false);

                ((MyCollectionFragment) fragments.get(0)).setShowSelectBtn(false);
                ((MyCollectionFragment) fragments.get(1)).setShowSelectBtn(false);
                ((MyCollectionFragment) fragments.get(0)).selectAll(false);
                ((MyCollectionFragment) fragments.get(1)).selectAll(false);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // With the three titles this returns 3, one title view per fragment.
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.argb(0xff, 0x99, 0x99, 0x99));
                colorTransitionPagerTitleView.setSelectedColor(Color.argb(0xff, 0xe6, 0x41, 0x41));
                colorTransitionPagerTitleView.setText(tabTitles[index]);
                // Tapping a title moves the pager to the same index; `ViewPagerHelper.bind` below
                // keeps the indicator following the pager.
                colorTransitionPagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // `MODE_EXACTLY` draws the line at the fixed width given next: 20dp converted to
                // pixels for this screen.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DisplayUtils.dip2px(context, 20.0F));
                indicator.setColors(Color.parseColor("#FF2424"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick({R.id.iv_back, R.id.editBtn, R.id.selectAllFrame, R.id.willDeleteNum})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.editBtn:
                // Visibility is flipped first; the label, the fragment's selection buttons and the
                // bottom bar are all derived from the new visibility, so this line must stay
                // first.
                selectAllFrame.setVisibility(selectAllFrame.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                editBtn.setText(selectAllFrame.getVisibility() == View.VISIBLE ? "完成" : "编辑");
                ((MyCollectionFragment) fragments.get(viewPager.getCurrentItem())).setShowSelectBtn(selectAllFrame.getVisibility() == View.VISIBLE);
                bottomFrame.setVisibility(selectAllFrame.getVisibility());
                // Leaving selection mode clears the current fragment's selection and the
                // select-all icon.
                if (editBtn.getText().toString().equals("编辑")) {
                    ((MyCollectionFragment) fragments.get(viewPager.getCurrentItem())).selectAll(false);
                    selectAll.setSelected(false);
                }
                break;
            case R.id.selectAllFrame:
                // Toggles the icon first, then passes its new state to the current fragment, so
                // icon and fragment agree.
                selectAll.setSelected(!selectAll.isSelected());
                ((MyCollectionFragment) fragments.get(viewPager.getCurrentItem())).selectAll(selectAll.isSelected());
                break;
            case R.id.willDeleteNum:
                deleteSelected();
                break;
        }
    }

    private void deleteSelected() {
        if (!TextUtils.isEmpty(selectedIds)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("goods_id", this.selectedIds);
            // The type is picked by tab index; for example, on the third tab `getCurrentItem()` is
            // 2 and "5" is sent.
            params.put("type", new String[]{"1", "4", "5"}[viewPager.getCurrentItem()]);
            // Sent with `is_favorite` "0" on this delete path.
            params.put("is_favorite", "0");
            HttpUtils.post(this, AppConfig.goodsFavoriteUrl, new DialogResponseCallback(this) {
                @Override
                public void onSuccessData(String responseString) {
                    // After the base callback runs, the fragment on the current tab reloads its
                    // list.
                    super.onSuccessData(responseString);
                    ((MyCollectionFragment) fragments.get(viewPager.getCurrentItem())).reload();
                }
            }, params);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    // receives the comma separated ids of the goods selected in the current fragment
    class SelectedGoodsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String ids = intent.getStringExtra("ids");
            if (!TextUtils.isEmpty(ids)) {
                selectedIds = ids;
                // For example, "12,34,56" splits into 3 parts and shows "已选择3件商品" and "删除（3）".
                int idNum = ids.split(",").length;
                selectedNum.setText("已选择" + idNum + "件商品");
                willDeleteNum.setText("删除（" + idNum + "）");
            } else {
                // An empty or missing extra resets both labels to zero and clears the select-all
                // icon.
                selectedNum.setText("已选择0件商品");
                willDeleteNum.setText("删除（0）");
                selectAll.setSelected(false);
            }
        }
    }
}
