/*
 * Renders one DaRenSayDataBean as a top cell with a banner picture, a logo, a short title and an
 * item count, and opens DaRenSayDetailActivity when it is tapped. The constructor inflates and
 * binds the cell layout and gives roundLayout a radius of 30; setData fills the views from the
 * bean and sets the click handler.
 */
package cn.tellazo.gotgoodbargain.views;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.DaRenSayDetailActivity;
import cn.tellazo.gotgoodbargain.model.DaRenSayDataBean;

import com.norvelix.android.base.widget.RoundLayout;

public class DaRenSayTopView extends RelativeLayout {
    @BindView(R.id.item)
    RelativeLayout item;
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.roundLayout)
    RoundLayout roundLayout;

    private Context context;
    private UniversalImageLoader imageLoader;

    public DaRenSayTopView(Context context) {
        this(context,null);
    }

    public DaRenSayTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.imageLoader = new UniversalImageLoader();
        initViews();
    }

    private void initViews() {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_da_ren_say_top_cell,this);
        ButterKnife.bind(this,itemView);

        roundLayout.setRoundLayoutRadius(30);
    }

    public void setData(DaRenSayDataBean bean){
        // The large picture uses article_banner and the logo uses image, whereas the middle cell
        // puts image in its large picture.
        imageLoader.displayImage(pic,bean.article_banner);
        imageLoader.displayImage(logo,bean.image);
        title.setText(bean.shorttitle);
        // itemnum is set as text directly, so a null value leaves the count empty.
        num.setText(bean.itemnum);

        // Each call replaces the listener; the tap passes id and detail_h5_url under the keys id
        // and url, and the host context must implement ActivityNavigator.
        item.setOnClickListener(v -> {
            Bundle extras = new Bundle();
            extras.putString("id",bean.id);
            extras.putString("url",bean.detail_h5_url);
            ((ActivityNavigator)context).jumpActivity(DaRenSayDetailActivity.class,extras,false);
        });
    }
}
