/*
 * Shows a paged list of tutorials. onCreate sets the title, which the intent's "title" can
 * replace, and picks the endpoint: the new-user course list by default, or the business school
 * list when the intent's type is "videoGuide". It then hides the list, sets up the adapter and a
 * LoadMoreController that asks for more pages through loadPage, and loads page 1. Each response is
 * turned into NewGuideVideoBean rows and handed to the controller. When a request finishes, the
 * list is shown, and a request that never reached success is reported as a failure for that page.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.adapter.NewGuideAdapter;
import cn.tellazo.gotgoodbargain.model.NewGuideVideoBean;
import cn.tellazo.gotgoodbargain.model.SchoolPageBean;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewGuideActivity extends NetBaseAppCompatActivity {

  @BindView(R.id.tv_titleBarText)
  TextView tv_titleBarText;


  @BindView(R.id.listView)
  AutoLoadMoreRecyclerView listView;
  @BindView(R.id.loadingView)
  TextView loadingView;
  @BindView(R.id.emptyView)
  LinearLayout emptyView;
  @BindView(R.id.emptyPic)
  ImageView emptyPic;
  @BindView(R.id.emptyTip)
  TextView emptyTip;

  /**
   * Given the list, adapter, items and pageSize, and calls loadPage when it needs another page.
   */
  private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
  private NewGuideAdapter adapter;
  private List<Pair<ItemViewType, Object>> items = new ArrayList<>();
  private int pageSize = 20;
  /**
   * Set false when a request starts and true when data arrives; onComplete reads it to decide if
   * the page failed.
   */
  private boolean loaded = false;
  /**
   * Default endpoint, replaced in onCreate for the video guide type.
   */
  public String url = AppConfig.newUserCourseUrl;

  public String type;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_guide);
    ButterKnife.bind(this);

    setAndroidNativeLightStatusBar(this, true);
    setStatusBarColor(this, R.color.colorff2424);
    tv_titleBarText.setText("新手教程");

    // defaultMessage is not declared in this class, so it is inherited; an empty or missing extra
    // keeps the default title.
    defaultMessage = getIntent().getStringExtra("title");
    if (!TextUtils.isEmpty(defaultMessage))
      tv_titleBarText.setText(defaultMessage);

    type = getIntent().getStringExtra("type");
    // isEmpty also covers null, so equals is reached only with a non-null type.
    if (!TextUtils.isEmpty(type) && type.equals("videoGuide")){
      url = AppConfig.businessSchoolListUrl;
    }

    emptyPic.setImageResource(R.mipmap.pic_placeholder_order);
    emptyTip.setText("当前暂无教程~");
    // Hidden until the first request completes, whether it succeeds or fails.
    listView.setVisibility(View.GONE);

    adapter = new NewGuideAdapter(this, items,false);
    listView.setAdapter(adapter);
    listView.setLoadingView(loadingView);

    loadMoreHelper = new LoadMoreController<>(listView, adapter, (page) -> {
      loadPage(page);
    }, pageSize, items);
    // The first page is requested directly; later pages go through the controller.
    loadPage(1);
  }

  @OnClick({R.id.iv_back})
  public void click(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        this.onBackPressed();
        break;
    }
  }

  private void loadPage(int page) {
    HashMap<String, String> param = new HashMap<>();
    // Page numbers start at 1 here, since onCreate asks for page 1 first.
    param.put("page", String.valueOf(page));
    param.put("size", String.valueOf(pageSize));

    if (!TextUtils.isEmpty(type) && type.equals("videoGuide")){
      // The cate value is sent only for the video guide list.
      param.put("cate",4+"");
    }

    HttpUtils.post(this, this.url, new JsonResponseHandler() {
      @Override
      public void onStart() {
        loaded = false;
      }

      @Override
      public void onSuccessData(String json) {
        loaded = true;

        // The empty view is attached only when page 1 arrives.
        if (page == 1)
          listView.setEmptyView(emptyView);

        ArrayList<Pair<ItemViewType, Object>> newItems = new ArrayList<>();
        if (!TextUtils.isEmpty(type) && type.equals("videoGuide")){
          // This local Type shadows the type field inside the block; the field is still what the
          // if condition above tests.
          Type type = new TypeToken<ArrayList<SchoolPageBean.Artical>>() {
          }.getType();
          // Gson returns null for empty JSON, so the null check keeps newItems empty instead of
          // throwing.
          ArrayList<SchoolPageBean.Artical> list = new Gson().fromJson(json, type);
          if (list != null) {
            for (SchoolPageBean.Artical bean : list) {
              // Copies id, img, title and video_url into a NewGuideVideoBean, so both endpoints
              // give the adapter the same item type.
              NewGuideVideoBean leBean = new NewGuideVideoBean();
              leBean.id = bean.id;
              leBean.img = bean.img;
              leBean.title = bean.title;
              leBean.video_url = bean.video_url;
              Pair<ItemViewType, Object> pair = new Pair<>(ItemViewType.NewGuideItemView, leBean);
              newItems.add(pair);
            }
          }
        }else {
          Type type = new TypeToken<ArrayList<NewGuideVideoBean>>() {
          }.getType();

          ArrayList<NewGuideVideoBean> list = new Gson().fromJson(json, type);
          if (list != null) {
            for (NewGuideVideoBean bean : list) {
              Pair<ItemViewType, Object> pair = new Pair<>(ItemViewType.NewGuideItemView, bean);
              newItems.add(pair);
            }
          }
        }


        // For example, with page 2 and 20 parsed entries, the controller gets page 2 and those 20
        // rows.
        loadMoreHelper.onLoadSuccess(page, newItems);
      }

      @Override
      public void onComplete() {
        // Shown on every completion, so a failed first page still reveals the list.
        listView.setVisibility(View.VISIBLE);
        // loaded is still false when onSuccessData did not run for this request, and that page is
        // then reported as failed.
        if (!loaded)
          loadMoreHelper.onLoadFailure(page);
      }

    }, param);
  }
}
