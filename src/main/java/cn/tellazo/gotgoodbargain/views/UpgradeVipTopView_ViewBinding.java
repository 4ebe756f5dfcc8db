/*
 * Connects each @BindView field of UpgradeVipTopView to its view and clears them again.
 * ButterKnife.bind in UpgradeVipTopView finds this class by name and calls the two-argument
 * constructor. That constructor looks up each id under the source view and stores the typed result
 * in the matching field. unbind nulls every field once, and a second call throws. The constructor
 * must run before setData or any listener touches the fields, and no field may be used after
 * unbind.
 */
package cn.tellazo.gotgoodbargain.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.view.ChildViewPager;
import com.norvelix.android.base.view.CircleImageView;
import com.norvelix.android.base.widget.RoundLayout;

/**
 * The assignments write the target's package-private fields directly, which works because this
 * class is in the same package as UpgradeVipTopView.
 */
public class UpgradeVipTopView_ViewBinding implements Unbinder {
    /**
     * The bound view. It becomes null after unbind, which is how a repeated unbind is detected.
     */
    private UpgradeVipTopView target;

    @UiThread
    public UpgradeVipTopView_ViewBinding(UpgradeVipTopView target) {
        // The one-argument form searches the target itself, since UpgradeVipTopView is a View that
        // holds its inflated children.
        this(target, target);
    }

    @UiThread
    public UpgradeVipTopView_ViewBinding(UpgradeVipTopView target, View source) {
        // Stored before the lookups so that unbind later knows whose fields to clear.
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field from the given description
        // if the id is absent under source or the view found has another type. A layout edit that
        // drops or retypes any of these ids therefore fails here, at construction.
        target.headPic = Utils.findRequiredViewAsType(source, R.id.headPic, "field 'headPic'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.levelPic = Utils.findRequiredViewAsType(source, R.id.levelPic, "field 'levelPic'", ImageView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        // The lookup order differs from the field order in UpgradeVipTopView. Order does not
        // matter, since each assignment is independent.
        target.banners = Utils.findRequiredViewAsType(source, R.id.banners, "field 'banners'", ChildViewPager.class);
        target.indicatorFrame = Utils.findRequiredViewAsType(source, R.id.indicatorFrame, "field 'indicatorFrame'", LinearLayout.class);
        // The rights frame and its four rows. Each row's picture, title and description ids must
        // exist even when setData later hides that row.
        target.rightsFrame = Utils.findRequiredViewAsType(source, R.id.rightsFrame, "field 'rightsFrame'", RoundLayout.class);
        target.rightOneFrame = Utils.findRequiredViewAsType(source, R.id.rightOneFrame, "field 'rightOneFrame'", RelativeLayout.class);
        target.pic1 = Utils.findRequiredViewAsType(source, R.id.pic1, "field 'pic1'", ImageView.class);
        target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
        target.desc1 = Utils.findRequiredViewAsType(source, R.id.desc1, "field 'desc1'", TextView.class);
        target.rightTwoFrame = Utils.findRequiredViewAsType(source, R.id.rightTwoFrame, "field 'rightTwoFrame'", RelativeLayout.class);
        target.pic2 = Utils.findRequiredViewAsType(source, R.id.pic2, "field 'pic2'", ImageView.class);
        target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
        target.desc2 = Utils.findRequiredViewAsType(source, R.id.desc2, "field 'desc2'", TextView.class);
        target.rightThreeFrame = Utils.findRequiredViewAsType(source, R.id.rightThreeFrame, "field 'rightThreeFrame'", RelativeLayout.class);
        target.pic3 = Utils.findRequiredViewAsType(source, R.id.pic3, "field 'pic3'", ImageView.class);
        target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", TextView.class);
        target.desc3 = Utils.findRequiredViewAsType(source, R.id.desc3, "field 'desc3'", TextView.class);
        target.rightFourFrame = Utils.findRequiredViewAsType(source, R.id.rightFourFrame, "field 'rightFourFrame'", RelativeLayout.class);
        target.pic4 = Utils.findRequiredViewAsType(source, R.id.pic4, "field 'pic4'", ImageView.class);
        target.title4 = Utils.findRequiredViewAsType(source, R.id.title4, "field 'title4'", TextView.class);
        target.desc4 = Utils.findRequiredViewAsType(source, R.id.desc4, "field 'desc4'", TextView.class);
        // Bound like the rest, so the layout must contain this id too.
        target.moreRightBtn = Utils.findRequiredViewAsType(source, R.id.moreRightBtn, "field 'moreRightBtn'", LinearLayout.class);
        // The two entry-button frames that setData gives click listeners.
        target.picOneFrame = Utils.findRequiredViewAsType(source, R.id.picOneFrame, "field 'picOneFrame'", RoundLayout.class);
        target.picTwoFrame = Utils.findRequiredViewAsType(source, R.id.picTwoFrame, "field 'picTwoFrame'", RoundLayout.class);
        target.vipGoodsFrameTitle = Utils.findRequiredViewAsType(source, R.id.vipGoodsFrameTitle, "field 'vipGoodsFrameTitle'", RelativeLayout.class);
        target.vipGoodsFrame = Utils.findRequiredViewAsType(source, R.id.vipGoodsFrame, "field 'vipGoodsFrame'", RelativeLayout.class);
        // The three goods tiles, whose widths initViews sets. Their children follow in groups by
        // kind (logo, picture, name, price, old price, discount), each group for tiles 1 to 3.
        target.goods1Frame = Utils.findRequiredViewAsType(source, R.id.goods1Frame, "field 'goods1Frame'", RoundLayout.class);
        target.goods2Frame = Utils.findRequiredViewAsType(source, R.id.goods2Frame, "field 'goods2Frame'", RoundLayout.class);
        target.goods3Frame = Utils.findRequiredViewAsType(source, R.id.goods3Frame, "field 'goods3Frame'", RoundLayout.class);
        target.goodsLogo1 = Utils.findRequiredViewAsType(source, R.id.goodsLogo1, "field 'goodsLogo1'", ImageView.class);
        target.goodsLogo2 = Utils.findRequiredViewAsType(source, R.id.goodsLogo2, "field 'goodsLogo2'", ImageView.class);
        target.goodsLogo3 = Utils.findRequiredViewAsType(source, R.id.goodsLogo3, "field 'goodsLogo3'", ImageView.class);
        target.goodsPic1 = Utils.findRequiredViewAsType(source, R.id.goodsPic1, "field 'goodsPic1'", ImageView.class);
        target.goodsPic2 = Utils.findRequiredViewAsType(source, R.id.goodsPic2, "field 'goodsPic2'", ImageView.class);
        target.goodsPic3 = Utils.findRequiredViewAsType(source, R.id.goodsPic3, "field 'goodsPic3'", ImageView.class);
        target.goodsName1 = Utils.findRequiredViewAsType(source, R.id.goodsName1, "field 'goodsName1'", TextView.class);
        target.goodsName2 = Utils.findRequiredViewAsType(source, R.id.goodsName2, "field 'goodsName2'", TextView.class);
        target.goodsName3 = Utils.findRequiredViewAsType(source, R.id.goodsName3, "field 'goodsName3'", TextView.class);
        target.goodsPrice1 = Utils.findRequiredViewAsType(source, R.id.goodsPrice1, "field 'goodsPrice1'", TextView.class);
        target.goodsPrice2 = Utils.findRequiredViewAsType(source, R.id.goodsPrice2, "field 'goodsPrice2'", TextView.class);
        target.goodsPrice3 = Utils.findRequiredViewAsType(source, R.id.goodsPrice3, "field 'goodsPrice3'", TextView.class);
        // Old-price text views whose paint initViews sets to strike-through.
        target.goodsOldPrice1 = Utils.findRequiredViewAsType(source, R.id.goodsOldPrice1, "field 'goodsOldPrice1'", TextView.class);
        target.goodsOldPrice2 = Utils.findRequiredViewAsType(source, R.id.goodsOldPrice2, "field 'goodsOldPrice2'", TextView.class);
        target.goodsOldPrice3 = Utils.findRequiredViewAsType(source, R.id.goodsOldPrice3, "field 'goodsOldPrice3'", TextView.class);
        target.discount1 = Utils.findRequiredViewAsType(source, R.id.discount1, "field 'discount1'", TextView.class);
        target.discount2 = Utils.findRequiredViewAsType(source, R.id.discount2, "field 'discount2'", TextView.class);
        target.discount3 = Utils.findRequiredViewAsType(source, R.id.discount3, "field 'discount3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpgradeVipTopView target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding is marked spent before the nulling below runs.
        this.target = null;

        // After these assignments the view holds no child references in these fields. Any later
        // setData call, or a listener that reads one of these fields, then fails with
        // NullPointerException.
        target.headPic = null;
        target.name = null;
        target.levelPic = null;
        target.type = null;
        // banners and indicatorFrame are also read by the page-change listener and by the
        // auto-scroll timer's onFinish, so those fail the same way after unbind.
        target.banners = null;
        target.indicatorFrame = null;
        target.rightsFrame = null;
        target.rightOneFrame = null;
        target.pic1 = null;
        target.title1 = null;
        target.desc1 = null;
        target.rightTwoFrame = null;
        target.pic2 = null;
        target.title2 = null;
        target.desc2 = null;
        target.rightThreeFrame = null;
        target.pic3 = null;
        target.title3 = null;
        target.desc3 = null;
        target.rightFourFrame = null;
        target.pic4 = null;
        target.title4 = null;
        target.desc4 = null;
        target.moreRightBtn = null;
        target.picOneFrame = null;
        target.picTwoFrame = null;
        target.vipGoodsFrameTitle = null;
        target.vipGoodsFrame = null;
        // The goods tiles and their children are cleared in the same groups in which they were
        // bound.
        target.goods1Frame = null;
        target.goods2Frame = null;
        target.goods3Frame = null;
        target.goodsLogo1 = null;
        target.goodsLogo2 = null;
        target.goodsLogo3 = null;
        target.goodsPic1 = null;
        target.goodsPic2 = null;
        target.goodsPic3 = null;
        target.goodsName1 = null;
        target.goodsName2 = null;
        target.goodsName3 = null;
        target.goodsPrice1 = null;
        target.goodsPrice2 = null;
        target.goodsPrice3 = null;
        target.goodsOldPrice1 = null;
        target.goodsOldPrice2 = null;
        target.goodsOldPrice3 = null;
        target.discount1 = null;
        target.discount2 = null;
        // Unbinding only drops these references. It does not remove the views from the hierarchy
        // or clear listeners set on them.
        target.discount3 = null;
    }
}
