/*
 * Browses categories as two linked views: a list of top-level categories and a grid of the
 * selected one's children. lazyLoad fetches every category as one JSON array, and selectFirstType
 * marks the first entry and feeds its children to the grid. Tapping a top-level row moves the
 * selection; tapping a child opens SubTypeActivity with the selected top-level id. Pull-to-refresh
 * runs lazyLoad again. selectedType, typeList and subTypeList are shared between the fetch and
 * both adapters' click handlers.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.SearchActivity;
import cn.tellazo.gotgoodbargain.activity.SubTypeActivity;
import cn.tellazo.gotgoodbargain.model.CategoryBean;
import cn.tellazo.gotgoodbargain.model.TypeGroupPageBean;

import com.norvelix.android.base.adapter.ListBaseAdapter;
import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.view.GrideViewInScrollView;
import com.norvelix.android.base.view.ListViewInScrollView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class TypeGroupPageFragment extends BaseLazyLoadFragment {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.typeListView)
    ListViewInScrollView typeListView;
    @BindView(R.id.subTypeGridView)
    GrideViewInScrollView subTypeGridView;
    private View rootView;
    private UniversalImageLoader imageLoader;
    /**
     * Replaced by the parsed list on each successful load, which is why selectFirstType hands it
     * to typeAdapter again through setDataList.
     */
    private ArrayList<TypeGroupPageBean.TypeGroupBean> typeList = new ArrayList<>();
    private TypeAdapter typeAdapter;
    private ArrayList<CategoryBean> subTypeList = new ArrayList<>();
    private SubTypeAdapter subTypeAdapter;
    /**
     * Stays null until the first successful load. The grid gets rows only after it is set, and the
     * child click handler reads its id.
     */
    private TypeGroupPageBean.TypeGroupBean selectedType;

    public TypeGroupPageFragment() {
    }

    public static TypeGroupPageFragment newInstance() {
        TypeGroupPageFragment fragment = new TypeGroupPageFragment();
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater,
                         ViewGroup container,
                         Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_type_group_page,
                container, false);
        ButterKnife.bind(this, rootView);
        // Used only by SubTypeAdapter to load each child category's picture.
        imageLoader = new UniversalImageLoader();
        //下拉刷新控件
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reuses the whole first load; the spinner is turned off in onSuccessData.
                lazyLoad();
            }
        });
        // Both adapters start on the empty lists; real data arrives later through setDataList.
        typeAdapter = new TypeAdapter(getActivity(), typeList);
        subTypeAdapter = new SubTypeAdapter(getActivity(), subTypeList);
        typeListView.setAdapter(typeAdapter);
        subTypeGridView.setAdapter(subTypeAdapter);
        return rootView;
    }

    @Override
    public void lazyLoad() {
        HashMap<String, String> params = new HashMap<>();
        // is_all=1 is the only parameter sent with the category request.
        params.put("is_all", "1");
        HttpUtils.post(getActivity(), AppConfig.cateUrl, new JsonResponseHandler() {
            @Override
            public void onSuccessData(String responseJson) {
                // The TypeToken subclass keeps the full generic type, which Gson needs to build a
                // list of TypeGroupBean rather than generic maps.
                Type typeListBeanType = new TypeToken<ArrayList<TypeGroupPageBean.TypeGroupBean>>() {
                }.getType();
                ArrayList<TypeGroupPageBean.TypeGroupBean> parsedList = new Gson().fromJson(responseJson, typeListBeanType);
                // With no parsed entries, the previous lists and selection stay as they were and
                // only a toast is shown.
                if (parsedList == null || parsedList.isEmpty()) {
                    ToastUtil.showToast("获取数据失败");
                } else {
                    typeList = parsedList;
                    selectFirstType();
                }
                // The refresh spinner is stopped here, after any success response, whether or not
                // the list parsed.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }
        }, params);
    }

    /**
     * The cast needs the host activity to implement ActivityNavigator; any other host throws
     * ClassCastException.
     */
    @OnClick({R.id.searchFrame})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.searchFrame:
                ((ActivityNavigator) getActivity()).jumpActivity(SearchActivity.class, false);
                break;
            default:
                break;
        }
    }

    /**
     * One row per top-level category. The row's text colour and status view both follow the item's
     * isSelected flag.
     */
    class TypeAdapter extends ListBaseAdapter {


        public TypeAdapter(Context context, ArrayList<TypeGroupPageBean.TypeGroupBean> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final TypeViewHolder holder;
            // Inflates and binds a holder only for a new row and stores it in the tag, so recycled
            // rows reuse their holder without further lookups.
            if (convertView == null) {
                holder = new TypeViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.sublayout_item_type,
                        null);
                ButterKnife.bind(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (TypeViewHolder) convertView.getTag();
            }
            // dataList is the base adapter's list, set through setDataList in selectFirstType.
            final TypeGroupPageBean.TypeGroupBean typeInfo = (TypeGroupPageBean.TypeGroupBean) dataList.get(position);
            holder.name.setText(typeInfo.cate_title);
            holder.name.setTextColor(ContextCompat.getColor(getContext(),
                    typeInfo.isSelected ? R.color.colorff6124 : R.color.color666666));
            holder.status.setSelected(typeInfo.isSelected);
            // A tap stores the tapped category as the selection, swaps the grid to its children,
            // moves the selection flag and redraws the list. Example: with row 0 selected, tapping
            // row 2 clears row 0, sets row 2, and the grid shows row 2's child list.
            holder.item.setOnClickListener(view -> {
                selectedType = typeInfo;
                subTypeList = typeInfo.child;
                subTypeAdapter.setDataList(subTypeList);
                // Clearing every flag before setting the tapped one leaves exactly one row
                // highlighted.
                for (TypeGroupPageBean.TypeGroupBean type : typeList) {
                    type.isSelected = false;
                }
                typeInfo.isSelected = true;
                typeAdapter.notifyDataSetChanged();
            });
            return convertView;
        }

    }

    class TypeViewHolder {
        @BindView(R.id.item)
        LinearLayout item;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.name)
        TextView name;
    }

    /**
     * One grid cell per child of the selected top-level category, each with a picture and a title.
     */
    class SubTypeAdapter extends ListBaseAdapter {


        public SubTypeAdapter(Context context, ArrayList<CategoryBean> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final SubTypeViewHolder holder;
            if (convertView == null) {
                holder = new SubTypeViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.sublayout_item_subtype,
                        null);
                ButterKnife.bind(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (SubTypeViewHolder) convertView.getTag();
            }
            final CategoryBean categoryBean = (CategoryBean) dataList.get(position);
            holder.name.setText(categoryBean.cate_title);
            // The plain colour is set first so a recycled cell shows a placeholder, not the
            // previous picture, until displayImage fills it.
            holder.pic.setImageResource(R.color.colorE5E5E5);
            imageLoader.displayImage(holder.pic, categoryBean.img);
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both title and keyword carry the child's title. The id is the selected
                    // top-level category's id, not the child's.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", categoryBean.cate_title);
                    bundle.putString("id", selectedType.id);//顶级类别的id
                    bundle.putString("keyword", categoryBean.cate_title);
                    ((ActivityNavigator) getActivity()).jumpActivity(SubTypeActivity.class, bundle, false);
                }
            });
            return convertView;
        }

    }

    class SubTypeViewHolder {
        @BindView(R.id.item)
        LinearLayout item;
        @BindView(R.id.pic)
        ImageView pic;
        @BindView(R.id.name)
        TextView name;
    }

    /**
     * Requires a non-empty typeList; lazyLoad calls it only after that check. The first entry
     * becomes both the highlighted row and the source of the grid's children.
     */
    private void selectFirstType() {
        typeList.get(0).isSelected = true;
        selectedType = typeList.get(0);
        typeAdapter.setDataList(typeList);
        subTypeList = typeList.get(0).child;
        subTypeAdapter.setDataList(subTypeList);
    }
}
