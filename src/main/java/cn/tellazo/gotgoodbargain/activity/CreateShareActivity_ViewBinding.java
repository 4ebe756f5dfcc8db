/*
 * Binds CreateShareActivity's views and clicks. The two-argument constructor looks up 24 view
 * fields by id and stores them on the activity. It attaches a DebouncingOnClickListener to 11
 * clickable views, and each listener forwards the clicked view to the activity's click method.
 * Each clickable view is also kept in a private field of this class, so unbind can detach every
 * listener after nulling the activity's fields. After one unbind, the binding refuses a second.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.RoundLayout;

public class CreateShareActivity_ViewBinding implements Unbinder {
    private CreateShareActivity target;

    /**
     * This is the first of the 11 clickable views kept for unbind. tklBtn, ivCodeBtn and linkBtn
     * are also stored on the activity; the other eight are held only here.
     */
    private View tklBtnView;

    private View ivCodeBtnView;

    private View linkBtnView;

    private View ivBackView;

    private View copyTklBtnView;

    private View shareBtnView;

    private View savePicBtnView;

    private View wechatBtnView;

    private View wechatCircleBtnView;

    private View qqBtnView;

    private View qqZoneBtnView;

    @UiThread
    public CreateShareActivity_ViewBinding(CreateShareActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateShareActivity_ViewBinding(final CreateShareActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup. Every lookup both assigns the listener and copies the
        // view into its matching private field.
        View view;
        // If a required lookup finds no view with that id in source, it fails with an exception
        // that carries the quoted description.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_titleBarText, "field 'title'", TextView.class);
        target.articleFrame = Utils.findRequiredViewAsType(source, R.id.articleFrame, "field 'articleFrame'", ScrollView.class);
        target.article = Utils.findRequiredViewAsType(source, R.id.article, "field 'article'", TextView.class);
        target.picTitle = Utils.findRequiredViewAsType(source, R.id.picTitle, "field 'picTitle'", TextView.class);
        target.picsContainer = Utils.findRequiredViewAsType(source, R.id.picsContainer, "field 'picsContainer'", LinearLayout.class);
        // goodsName is bound to R.id.title, while the field named title is bound to
        // R.id.tv_titleBarText. Field names and layout ids do not match here, so renaming either
        // id means updating these lines.
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.title, "field 'goodsName'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        // The description names both the field and the method, because this one view fills tklBtn
        // and also receives clicks.
        view = Utils.findRequiredView(source, R.id.tklBtn, "field 'tklBtn' and method 'click'");
        // castView checks that the found view is a LinearLayout. The same View instance is then
        // stored on the activity and in tklBtnView.
        target.tklBtn = Utils.castView(view, R.id.tklBtn, "field 'tklBtn'", LinearLayout.class);
        tklBtnView = view;
        // Every listener forwards to the same target.click, passing the clicked view so the
        // handler can tell the source apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tklPic = Utils.findRequiredViewAsType(source, R.id.tklPic, "field 'tklPic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivCodeBtn, "field 'ivCodeBtn' and method 'click'");
        // Same pattern as tklBtn: the view is cast into an activity field, kept locally, and given
        // the shared click handler.
        target.ivCodeBtn = Utils.castView(view, R.id.ivCodeBtn, "field 'ivCodeBtn'", LinearLayout.class);
        ivCodeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.ivCodePic = Utils.findRequiredViewAsType(source, R.id.ivCodePic, "field 'ivCodePic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.linkBtn, "field 'linkBtn' and method 'click'");
        // The third and last clickable view that is also exposed as an activity field.
        target.linkBtn = Utils.castView(view, R.id.linkBtn, "field 'linkBtn'", LinearLayout.class);
        linkBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.linkPic = Utils.findRequiredViewAsType(source, R.id.linkPic, "field 'linkPic'", ImageView.class);
        // These views carry no listener, so unbind only has to null them on the activity.
        target.shareFrame = Utils.findRequiredViewAsType(source, R.id.shareFrame, "field 'shareFrame'", ScrollView.class);
        target.shareTopFrame = Utils.findRequiredViewAsType(source, R.id.shareTopFrame, "field 'shareTopFrame'", RoundLayout.class);
        target.shareGoodsPic = Utils.findRequiredViewAsType(source, R.id.shareGoodsPic, "field 'shareGoodsPic'", ImageView.class);
        target.shareIvCode = Utils.findRequiredViewAsType(source, R.id.shareIvCode, "field 'shareIvCode'", ImageView.class);
        target.shareGoodsTitle = Utils.findRequiredViewAsType(source, R.id.shareGoodsTitle, "field 'shareGoodsTitle'", TextView.class);
        target.shareGoodsPrice = Utils.findRequiredViewAsType(source, R.id.shareGoodsPrice, "field 'shareGoodsPrice'", TextView.class);
        target.shareGoodsOldPrice = Utils.findRequiredViewAsType(source, R.id.shareGoodsOldPrice, "field 'shareGoodsOldPrice'", TextView.class);
        target.shareCoupon = Utils.findRequiredViewAsType(source, R.id.shareCoupon, "field 'shareCoupon'", TextView.class);
        target.tklTitle = Utils.findRequiredViewAsType(source, R.id.tklTitle, "field 'tklTitle'", TextView.class);
        target.linkTitle = Utils.findRequiredViewAsType(source, R.id.linkTitle, "field 'linkTitle'", TextView.class);
        target.shareBottomFrame = Utils.findRequiredViewAsType(source, R.id.shareBottomFrame, "field 'shareBottomFrame'", RelativeLayout.class);
        // iv_back and the seven buttons after it have no field on the activity. The binding
        // attaches a listener and keeps the view only for unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Like every other clickable here, copyTklBtn routes to the single click method.
        view = Utils.findRequiredView(source, R.id.copyTklBtn, "method 'click'");
        copyTklBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shareBtn, "method 'click'");
        shareBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.savePicBtn, "method 'click'");
        savePicBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The sharing buttons are bound in the same way as the back and save buttons. All the
        // distinctions are left to the activity's click method.
        view = Utils.findRequiredView(source, R.id.wechatBtn, "method 'click'");
        wechatBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wechatCircleBtn, "method 'click'");
        wechatCircleBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qqBtn, "method 'click'");
        qqBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qqZoneBtn, "method 'click'");
        qqZoneBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateShareActivity target = this.target;
        // Guards against a repeated unbind; the first call nulls target, so any later call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard trips even if a later step throws.
        this.target = null;

        // Nulls all 24 fields set in the constructor, including the three clickable ones that are
        // also activity fields.
        target.title = null;
        target.articleFrame = null;
        target.article = null;
        target.picTitle = null;
        target.picsContainer = null;
        target.goodsName = null;
        target.content = null;
        target.tklBtn = null;
        target.tklPic = null;
        target.ivCodeBtn = null;
        target.ivCodePic = null;
        target.linkBtn = null;
        target.linkPic = null;
        target.shareFrame = null;
        target.shareTopFrame = null;
        target.shareGoodsPic = null;
        target.shareIvCode = null;
        target.shareGoodsTitle = null;
        target.shareGoodsPrice = null;
        target.shareGoodsOldPrice = null;
        target.shareCoupon = null;
        target.tklTitle = null;
        target.linkTitle = null;
        target.shareBottomFrame = null;

        // Each anonymous listener captured the final target parameter. Removing it breaks that
        // reference before the private view field is dropped.
        tklBtnView.setOnClickListener(null);
        tklBtnView = null;
        ivCodeBtnView.setOnClickListener(null);
        ivCodeBtnView = null;
        linkBtnView.setOnClickListener(null);
        linkBtnView = null;
        // The remaining eight views exist only in this class, so this is the only place their
        // listeners are removed.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        copyTklBtnView.setOnClickListener(null);
        copyTklBtnView = null;
        shareBtnView.setOnClickListener(null);
        shareBtnView = null;
        savePicBtnView.setOnClickListener(null);
        savePicBtnView = null;
        wechatBtnView.setOnClickListener(null);
        wechatBtnView = null;
        wechatCircleBtnView.setOnClickListener(null);
        wechatCircleBtnView = null;
        qqBtnView.setOnClickListener(null);
        qqBtnView = null;
        qqZoneBtnView.setOnClickListener(null);
        qqZoneBtnView = null;
    }
}
