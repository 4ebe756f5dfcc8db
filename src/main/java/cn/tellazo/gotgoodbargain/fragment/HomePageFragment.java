/*
 * Builds the home screen. On the first lazy load it posts to the index endpoint, parses the JSON
 * into pageData, and setupPage turns that data into promotional dialogs, a red-packet button and a
 * category-tabbed pager. Categories are copied into one HotPointBean list that three consumers
 * share: the pager fragments, the MagicIndicator title strip and the expandable all-categories
 * grid, so index i means the same category in each. Other components can switch the tab by
 * broadcasting CHANGE_TAB_ACTION with a "position" extra; the receiver is registered in setupPage
 * and unregistered in onDetach.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.BaseAppCompatActivity;
import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.util.DialogHelper;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.HotPointRouter;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.SearchActivity;
import cn.tellazo.gotgoodbargain.activity.ServiceCodeActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.MessageCenterActivity;
import cn.tellazo.gotgoodbargain.model.CategoryBean;
import cn.tellazo.gotgoodbargain.model.FirstPageDataBean;
import cn.tellazo.gotgoodbargain.model.HotPointBean;
import cn.tellazo.gotgoodbargain.views.BoldPagerTitleView;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.adapter.BaseListAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.view.BaseViewPager;
import com.norvelix.android.base.view.GrideViewInScrollView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 首页
 */

public class HomePageFragment extends BaseLazyLoadFragment {

    /**
     * Action that ChangeTabReceiver listens for; senders put the target page as int extra
     * "position", which defaults to 0 when absent.
     */
    public final static String CHANGE_TAB_ACTION = "com.gotgoodbargain.action.ACTION_CHANGE_TAB";
    /**
     * Header bar whose top margin initView sets to the status bar height.
     */
    @BindView(R.id.topFrame)
    LinearLayout topFrame;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;


    @BindView(R.id.viewPager)
    BaseViewPager viewPager;


    /**
     * Overlay holding the full category grid: shown by showAllTypesBtn, hidden by closeAllTypeBtn
     * or by tapping any grid cell.
     */
    @BindView(R.id.allTypesFrame)
    LinearLayout allTypesFrame;

    @BindView(R.id.allTypesGridView)
    GrideViewInScrollView allTypesGridView;

    @BindView(R.id.closeAllTypeBtn)
    ImageView closeAllTypeBtn;

    @BindView(R.id.redPackageBtn)
    ImageView redPackageBtn;

    @BindView(R.id.showAllTypesBtn)
    ImageView showAllTypesBtn;


    private View rootView;

    /**
     * Created in setupPage before the grid adapter is attached, because TypeAdapter.getView calls
     * it for every cell.
     */
    private UniversalImageLoader imageLoader;
    /**
     * Filled in the same order as categories; it stays null when the response has no cate list.
     */
    private String[] categoryTitles;//分类导航标题
    /**
     * Position i here is also pager page i, tab i and grid cell i; it is empty when the response
     * has no categories.
     */
    private ArrayList<HotPointBean> categories;//分类信息
    private ArrayList<BaseFragment> fragments;

    private BaseFragmentAdapter pagerAdapter;
    private TypeAdapter allTypesAdapter;
    private FragmentManager childFragmentManager;

    /**
     * Null until the index request succeeds, which is why click checks it before opening the red
     * packet.
     */
    private FirstPageDataBean pageData;

    private ChangeTabReceiver changeTabReceiver;

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    /**
     * The cast needs topFrame's parent to be a RelativeLayout. The added top margin, equal to the
     * status bar height, keeps the header below the status bar.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_page, container, false);
        ButterKnife.bind(this,rootView);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topFrame.getLayoutParams();
        lp.topMargin = DisplayUtils.getStatusBarHeight(getContext());
        topFrame.setLayoutParams(lp);
        return rootView;
    }
    /**
     * Posts an empty parameter map. A success that parses to a bean builds the page. A null bean
     * or a network failure only shows a toast, so the pager stays empty.
     */
    @Override
    public void lazyLoad() {
        HashMap<String , String> param = new HashMap<>();
        HttpUtils.post(getActivity(), AppConfig.indexUrl, new JsonResponseHandler(){

            @Override
            public void onSuccessData(String data) {
                // Gson returns null for empty or literal "null" data, and that case goes to the
                // failure toast below.
                pageData = new Gson().fromJson(data , FirstPageDataBean.class);
                if (pageData!=null){
                    setupPage();
                }else {
                    ToastUtil.showToast("获取数据失败");
                }

            }

            @Override
            public void onFailure(String msg, String exception) {
                ToastUtil.showToast(exception);
            }
        }, param);
    }


    /**
     * All six header and overlay buttons share this handler and are told apart by view id.
     */
    @OnClick({
            R.id.serviceBtn,
            R.id.searchBtn,
            R.id.messageBtn,
            R.id.showAllTypesBtn,
            R.id.closeAllTypeBtn,
            R.id.redPackageBtn
    })
    public void click(View view){
        // The navigation cases cast the host to BaseAppCompatActivity, so this fragment must live
        // in one.
        switch (view.getId()){
            case R.id.serviceBtn:
                //点击联系客服事件
                ((BaseAppCompatActivity)getActivity()).jumpActivity(ServiceCodeActivity.class,false);
                break;
            case R.id.searchBtn:
                //点击搜索按钮
                ((BaseAppCompatActivity)getActivity()).jumpActivity(SearchActivity.class,false);
                break;
            case R.id.messageBtn:
                //点击消息按钮
                ((BaseAppCompatActivity)getActivity()).jumpActivity(MessageCenterActivity.class,true);
                break;
            case R.id.showAllTypesBtn:
                //点击展开所有分类按钮
                allTypesFrame.setVisibility(View.VISIBLE);
                break;
            case R.id.closeAllTypeBtn:
                //点击折叠所有分类按钮
                allTypesFrame.setVisibility(View.GONE);
                break;
            // The null checks cover taps made before the index data has arrived or when the
            // response has no red-packet entry.
            case R.id.redPackageBtn:
                //点击活动红包
                if (pageData!=null&&pageData.ttlhb!=null){
                    HotPointRouter.openHotPoint((ActivityNavigator) getActivity() , pageData.ttlhb);
                }

                break;
        }
    }


    /**
     * Caches the three views of one sublayout_item_subtype cell; TypeAdapter stores it as the
     * cell's tag so recycled cells skip ButterKnife binding.
     */
    class ViewHolder{

        @BindView(R.id.pic)
        ImageView pic;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.item)
        LinearLayout item;
    }

    /**
     * Scrolls the pager with animation to the broadcast position.
     */
    class ChangeTabReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            int position = intent.getIntExtra("position" , 0);
            viewPager.setCurrentItem(position , true);
        }
    }

    /**
     * Grid adapter over categories; dataList holds the list passed to the constructor, so cell
     * position equals pager page index.
     */
    class TypeAdapter extends BaseListAdapter{

        public TypeAdapter(Context context, ArrayList<HotPointBean> objects) {
            super(context, objects);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A null convertView means a new cell that must be inflated and bound; otherwise the
            // holder is reused from the tag.
            if (convertView==null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.sublayout_item_subtype , null);
                ButterKnife.bind(holder  , convertView);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            HotPointBean bean = (HotPointBean) dataList.get(position);
            holder.name.setText(bean.name);
            imageLoader.displayImage(holder.pic , bean.img);

            // The listener is set again on every bind so a recycled cell jumps to its current
            // position, not the one it first showed. It closes the overlay before switching page.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allTypesFrame.setVisibility(View.GONE);
                    viewPager.setCurrentItem(position);
                }
            });
            return convertView;
        }
    }

    /**
     * Runs once per successful load. It shows optional popups, sets up the red-packet button and
     * builds pages, tabs and grid from one categories list, then starts listening for tab-change
     * broadcasts.
     */
    private void setupPage() {
        // activity_dialog, dzp and hdtc are checked separately, so a response carrying several of
        // them opens several popups at once.
        if(pageData.activity_dialog != null) {
            DialogHelper.showActivityDialog(getActivity(), pageData.activity_dialog.img, () -> {
                //点击图片回调
                HotPointRouter.openHotPoint((ActivityNavigator) getActivity(), pageData.activity_dialog);
            });
        }

        if(pageData.dzp != null) {
            DialogHelper.showLotteryWheel(getActivity(), () -> {
                //点击图片回调
                HotPointRouter.openHotPoint((ActivityNavigator) getActivity(), pageData.dzp);
            });
        }
        // The button is hidden first so it only shows when this response carries ttlhb.
        redPackageBtn.setVisibility(View.GONE);
        if (pageData.ttlhb!=null){
            //红包按钮默认隐藏，有数据时显示
            redPackageBtn.setVisibility(View.VISIBLE);
        }

        if(pageData.hdtc != null) {
            DialogHelper.showActivityDialog(getActivity(), pageData.hdtc.img, new DialogHelper.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    HotPointRouter.openHotPoint((ActivityNavigator) getActivity(), pageData.hdtc);
                }
            });
        }
        // Each HotPointBean takes id, cate_title as name, and img from one CategoryBean, keeping
        // the category order of the response.
        categories = new ArrayList<>();
        if (pageData.cate!=null){
            categoryTitles = new String[pageData.cate.size()];
             int i = 0;
            for (CategoryBean category :pageData.cate) {
                HotPointBean hotPointBean = new HotPointBean();
                hotPointBean.id = category.id;
                hotPointBean.name = category.cate_title;
                hotPointBean.img = category.img;
                categories.add(hotPointBean);
                categoryTitles[i] = category.cate_title;
                i++;
            }
        }
        fragments = new ArrayList<>();
        childFragmentManager = getChildFragmentManager();
        int index = 0;
        // Page 0 always gets the first-tab fragment fed the whole pageData, and its own category
        // id is not passed on. Example: cate [A, B, C] gives pages first-tab(pageData), list(B.id,
        // B.name), list(C.id, C.name).
        for (HotPointBean category : categories){
            if (index ==0){
                fragments.add(HomePageGoodsList4FirstTabFragment.newInstance(pageData));
            }else {
                fragments.add(HomePageGoodsListFragment.newInstance(category.id , category.name));
            }
            index++;
        }
        // The child fragment manager nests the pages under this fragment so their lifecycle
        // follows it.
        pagerAdapter = new BaseFragmentAdapter(childFragmentManager , fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCanScroll(true);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return categories == null ? 0 : categories.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BoldPagerTitleView commonPagerTitleView = new BoldPagerTitleView(context);
                commonPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                commonPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                commonPagerTitleView.setText(categories.get(index).name);
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator is a 20dp line in the accent red under the selected title. The
                // titles switch between two greys for normal and selected.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(DisplayUtils.dp2px(context, 20.0F));
                indicator.setColors(Color.parseColor("#F54635"));

                return indicator;
            }
        });
        imageLoader = new UniversalImageLoader();
        magicIndicator.setNavigator(commonNavigator);

        // The helper forwards pager scroll and selection events to the indicator so the strip
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);


        // The limit equals the page count, so every category page is kept alive and none is
        // recreated when the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        allTypesAdapter = new TypeAdapter(getActivity() , categories);
        allTypesGridView.setAdapter(allTypesAdapter);

        // Registration happens only after data has loaded, so tab broadcasts sent earlier are not
        // received.
        changeTabReceiver = new ChangeTabReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(CHANGE_TAB_ACTION);
        getActivity().registerReceiver(changeTabReceiver , filter);
    }

    @Override
    public void onDetach() {
        try{
            // A failure here is caught and ignored, so detaching still reaches super.onDetach.
            getActivity().unregisterReceiver(changeTabReceiver);
        }catch (Exception e){
            //接收器可能尚未注册
        }
        super.onDetach();
    }
}
