/*
 * Shows the message center, which requests page 1 of messages on creation. Later pages come
 * through the load-more controller calling `loadMessages` with a page index. Each request posts
 * page and size, and the JSON array is parsed into `MessageBean`s and wrapped as list rows. The
 * callbacks share two fields: `onSuccessData` and `onFailure` set `hasMessages` and `messages`,
 * and `onComplete` reads them to report success or failure to the controller. Two buttons open
 * `MessageListActivity` with a type of "notification" or "system".
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.os.Bundle;
import android.util.Pair;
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
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.adapter.MessageCenterAdapter;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.model.MessageBean;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageCenterActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    /**
     * Switched to a white icon along with the white title.
     */
    @BindView(R.id.backPic)
    ImageView backBtn;
    @BindView(R.id.topGap)
    TextView topGap;

    private MessageCenterAdapter messageAdapter;
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    /**
     * The same instance goes to the adapter and the load-more controller.
     */
    private List<Pair<ItemViewType, Object>> messageItems = new ArrayList<>();
    /**
     * Holds the last parsed page; it is overwritten by each successful request and read in
     * `onComplete`.
     */
    private ArrayList<MessageBean> messages;

    private int pageSize = 20;
    /**
     * Set by the success or failure callback and read in `onComplete` to choose which result to
     * report.
     */
    private boolean hasMessages = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);

        setStatusBarColor(this, android.R.color.transparent);
        setAndroidNativeLightStatusBar(this, true);
        topGap.setVisibility(View.VISIBLE);
        title.setText("消息中心");
        title.setTextColor(getResources().getColor(android.R.color.white));
        backBtn.setImageResource(R.mipmap.ic_back_white);
        title.setVisibility(View.VISIBLE);

        messageAdapter=new MessageCenterAdapter(this,messageItems);
        listView.setAdapter(messageAdapter);
        loadMoreHelper=new LoadMoreController<>(listView, messageAdapter, new LoadMoreController.PageLoadListener() {
            @Override
            public void onPageLoad(int pageIndex) {
                loadMessages(pageIndex);
            }
        },pageSize,messageItems);
        // The first page is requested right away; the controller asks for the pages after it.
        loadMessages(1);
    }

    @OnClick({R.id.notificationMessageBtn,R.id.systemMessageBtn,R.id.iv_back})
    public void click(View view){
        Bundle b;
        switch (view.getId()) {
            case R.id.notificationMessageBtn:
                b=new Bundle();
                b.putString("type","notification");
                // `MessageListActivity` treats only "system" as system messages, so "notification"
                // takes its other branch.
                jumpActivity(MessageListActivity.class,b,true);
                break;

            case R.id.systemMessageBtn:
                b=new Bundle();
                b.putString("type","system");
                jumpActivity(MessageListActivity.class,b,true);
                break;

            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    private void loadMessages(final int page) {
        HashMap<String, String> params = new HashMap<>();
        // No type parameter is sent here, so this list is not filtered by message type.
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));
        HttpUtils.post(this, AppConfig.messageIndexUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String s) {
                super.onSuccessData(s);
                hasMessages = true;
                Gson gson=new Gson();
                Type type=new TypeToken<ArrayList<MessageBean>>() {
                }.getType();
                // A null parse result becomes an empty list, so the loop in `onComplete` can run;
                // a body of "null" then reports a page with zero items.
                messages = gson.fromJson(s,type);
                if (messages == null) {
                    messages = new ArrayList<>();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                hasMessages = false;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The outcome is decided here, after the success or failure callback has set the
                // shared fields.
                if (hasMessages) {
                    if (page == 1) {
                        // The empty view is attached only for page 1, so it stands for an empty
                        // first page.
                        listView.setEmptyView(emptyView);
                    }

                    List<Pair<ItemViewType, Object>> items = new ArrayList<>();
                    for (MessageBean message : messages) {
                        items.add(new Pair<ItemViewType, Object>(ItemViewType.MainPageMessageItemView, message));
                    }
                    // Passing the page number lets the controller tell the first page apart from
                    // later pages.
                    loadMoreHelper.onLoadSuccess(page, items);
                } else {
                    loadMoreHelper.onLoadFailure(page);
                }
            }
        }, params);
    }
}
