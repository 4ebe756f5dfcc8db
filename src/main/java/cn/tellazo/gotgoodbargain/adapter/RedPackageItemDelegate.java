/*
 * Binds one invite-reward row in a multi-type list whose pair is tagged RedPackageItemView and
 * holds a RedPackageBean. It shows the invite goal, the reward amount and the current count, fills
 * a progress bar, and labels and styles a claim button from receive_status. Tapping the button
 * while the status is "1" posts the bean's id to receiveInviteWelfareUrl. On success the callback
 * marks the bean "3" and restyles the button. The context given to the constructor must also
 * implement ActivityHost, because the claim callback is built from it.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.interfaces.ActivityHost;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.model.RedPackageBean;

import com.norvelix.android.base.widget.RoundLayout;
import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

import java.util.HashMap;

public class RedPackageItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private Context context;

    public RedPackageItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.RedPackageItemView;
    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> viewType, int position) {
        RedPackageBean bean = (RedPackageBean) viewType.second;
        holder.setText2(R.id.max, String.valueOf(bean.num));
        holder.setText2(R.id.title, "邀请" + bean.num + "人，可领取" + bean.money + "元红包");
        holder.setText2(R.id.redpackageMoney, bean.money + "元");
        holder.setText2(R.id.current, String.valueOf(bean.iv_count));
        ((ProgressBar) holder.findView(R.id.progress)).setMax(bean.num);
        ((ProgressBar) holder.findView(R.id.progress)).setProgress(bean.iv_count);
        // The count label shows only for partial progress: it is hidden at zero and again once
        // iv_count equals num.
        holder.setVisible(R.id.current, bean.iv_count != 0 && bean.iv_count != bean.num);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.findView(R.id.current).getLayoutParams();
        // The label is moved along a 175 dp track, less 15 dp. Division comes before
        // multiplication in integers. At density 1 with num 5 and iv_count 2, the margin is
        // 175/5*2 - 15 = 55 px.
        layoutParams.setMargins(DisplayUtils.dpToPx(context, 175) / bean.num * bean.iv_count - DisplayUtils.dpToPx(context, 15), 0, 0, 0);
        holder.findView(R.id.current).setLayoutParams(layoutParams);
        String btnText = "待领取";
        // A status other than "1", "2" or "3" keeps the default label set just above.
        switch (bean.receive_status) {
            case "1":
                btnText = "待领取";
                break;
            case "2":
                btnText = "未完成";
                break;
            case "3":
                btnText = "已领取";
                break;
        }
        holder.setText2(R.id.btn, btnText);
        // A later bind overwrites this tag, so the claim callback can tell by identity whether the
        // row still shows the bean it claimed.
        holder.findView(R.id.btn).setTag(bean);
        ((TextView) holder.findView(R.id.btn)).setBackgroundResource(bean.receive_status.equals("1") ? R.drawable.left_right_ring_red_to_orange_bg : R.drawable.left_right_ring_lightgray_to_gray_bg);
        // Only status "1" posts. Under any other status the tap does nothing, and the grey
        // background set above marks the button as inactive.
        holder.setOnClickListener2(R.id.btn, v -> {
            if (bean.receive_status.equals("1")) {
                HashMap<String, String> params = new HashMap<>();
                params.put("id", bean.id);

                // The cast requires the hosting context to implement ActivityHost; any other
                // context throws ClassCastException on the first claim.
                HttpUtils.post(context, AppConfig.receiveInviteWelfareUrl, new DialogResponseCallback((ActivityHost) context) {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        // Marking the bean as claimed stops a second tap from posting again. The
                        // button is updated only while the holder is still bound to this bean.
                        bean.receive_status = "3";
                        TextView btn = (TextView) holder.findView(R.id.btn);
                        if (btn.getTag() == bean) {
                            btn.setText("已领取");
                            btn.setBackgroundResource(R.drawable.left_right_ring_lightgray_to_gray_bg);
                        }
                    }
                }, params);
            }
        });
    }

    /**
     * The corner radius is set once per created holder rather than on every bind, since the
     * RoundLayout is reused across binds.
     */
    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View convertView) {
        ((RoundLayout) holder.findView(R.id.roundLayout)).setRoundLayoutRadius(20);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_red_package;
    }
}
