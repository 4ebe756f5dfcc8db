/*
 * Shows the "content" extra as formatted HTML text under a fixed title, and its only action is
 * going back.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.BaseAppCompatActivity;
import cn.tellazo.gotgoodbargain.R;

public class TextActivity extends BaseAppCompatActivity {

    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.tv_titleBarText)
    TextView title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ButterKnife.bind(this);
        setStatusBarColor(this, R.color.colorff2424);
        title.setText("消息详情");
        String str = getIntent().getStringExtra("content");
        // Html.fromHtml turns markup tags in the extra into styled text instead of showing them as
        // written.
        text.setText(Html.fromHtml(str));
    }

    @OnClick({R.id.iv_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
