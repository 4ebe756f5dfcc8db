/*
 * Renders one DaRenSayDataBean as a cell with a picture, a circular avatar, a title and a name,
 * and opens DaRenSayDetailActivity when it is tapped. The constructor inflates the cell layout
 * into this view and binds its fields; setData then fills them from the bean and installs the
 * click handler.
 */
package cn.tellazo.gotgoodbargain.views;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.DaRenSayDetailActivity;
import cn.tellazo.gotgoodbargain.model.DaRenSayDataBean;

import com.norvelix.android.base.view.CircleImageView;

public class DaRenSayMiddleView extends RelativeLayout {
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.logo)
    CircleImageView logo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.item)
    LinearLayout item;

    private Context context;
    private UniversalImageLoader imageLoader;

    public DaRenSayMiddleView(Context context) {
        this(context,null);
    }

    public DaRenSayMiddleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.imageLoader = new UniversalImageLoader();
        initViews();
    }

    private void initViews() {
        // Inflating with this as root adds the cell to the view and returns the view itself, which
        // is where the bind looks for children.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_da_ren_say_middle_cell,this);
        ButterKnife.bind(this,itemView);
    }

    /**
     * The bean must be non-null; the title view gets bean.name while the name view gets
     * bean.talent_name.
     */
    public void setData(DaRenSayDataBean bean){
        imageLoader.displayImage(pic,bean.image);
        imageLoader.displayImage(logo,bean.head_img);
        title.setText(bean.name);
        name.setText(bean.talent_name);

        // Each call replaces the listener; the tap passes id and detail_h5_url under the keys id
        // and url, and the context must implement ActivityNavigator.
        item.setOnClickListener(v -> {
            Bundle extras = new Bundle();
            extras.putString("id",bean.id);
            extras.putString("url",bean.detail_h5_url);
            ((ActivityNavigator)context).jumpActivity(DaRenSayDetailActivity.class,extras,false);
        });
    }
}
