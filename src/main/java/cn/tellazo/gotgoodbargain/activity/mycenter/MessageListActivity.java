/*
 * Shows one kind of message, either system or notification. The intent's "type" extra sets the
 * title and a type code. The code is sent with every paged request to the message endpoint,
 * alongside page and size. Loading works as in the message center: on creation it requests page 1,
 * and the load-more controller asks for later pages. Success and failure callbacks set the shared
 * `hasMessages` and `messages` fields. `onComplete` then turns them into list rows or a failure
 * report.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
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

public class MessageListActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;

    private MessageCenterAdapter messageAdapter;
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    private List<Pair<ItemViewType, Object>> messageItems = new ArrayList<>();
    private ArrayList<MessageBean> messages;

    private int pageSize = 20;
    private boolean hasMessages = false;

    /**
     * The raw intent extra, used only to pick the title and `messageTypeCode`.
     */
    private String messageType;

    // "1" for system messages, "2" for notifications
    private String messageTypeCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);

        messageType = getIntent().getStringExtra("type");

        setStatusBarColor(this, R.color.colorff2424);
        setAndroidNativeLightStatusBar(this, true);

        // A null or empty extra falls to the notification branch; "system" gives code "1", and
        // anything else, such as "notification", gives code "2".
        if (!TextUtils.isEmpty(messageType) && messageType.equals("system")) {
            title.setText("系统消息");
            messageTypeCode = "1";
        } else {
            title.setText("通知消息");
            messageTypeCode = "2";
        }

        // The same list instance backs both the adapter and the load-more controller.
        messageAdapter = new MessageCenterAdapter(this, messageItems);
        listView.setAdapter(messageAdapter);
        loadMoreHelper = new LoadMoreController<>(listView, messageAdapter, new LoadMoreController.PageLoadListener() {
            @Override
            public void onPageLoad(int pageIndex) {
                loadMessages(pageIndex);
            }
        }, pageSize, messageItems);
        // Page 1 is requested right after `messageTypeCode` is set, since the request reads it.
        loadMessages(1);
    }

    @OnClick({R.id.iv_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    private void loadMessages(final int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));
        // The type code goes with every page request, so all pages on this screen stay within one
        // message type.
        params.put("type", messageTypeCode);
        HttpUtils.post(this, AppConfig.messageIndexUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String s) {
                super.onSuccessData(s);
                hasMessages = true;
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<MessageBean>>() {
                }.getType();
                messages = gson.fromJson(s, type);
                // A null parse result becomes an empty list, so the loop in `onComplete` still
                // runs and reports a page of zero items.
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
                // Reads the flag set by `onSuccessData` or `onFailure`; `onComplete` runs after
                // whichever of them was called.
                if (hasMessages) {
                    if (page == 1) {
                        // The empty view is attached only on page 1, so it shows when the first
                        // page is empty.
                        listView.setEmptyView(emptyView);
                    }

                    List<Pair<ItemViewType, Object>> items = new ArrayList<>();
                    for (MessageBean message : messages) {
                        items.add(new Pair<ItemViewType, Object>(ItemViewType.MainPageMessageItemView, message));
                    }
                    // Each message becomes a row of the same view type, and the page number tells
                    // the controller where the rows belong.
                    loadMoreHelper.onLoadSuccess(page, items);
                } else {
                    // A failed request is reported for that page number, and no rows are added.
                    loadMoreHelper.onLoadFailure(page);
                }
            }
        }, params);
    }
}
