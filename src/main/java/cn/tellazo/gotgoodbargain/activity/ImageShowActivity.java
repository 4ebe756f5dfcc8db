/*
 * Shows one image full screen, loaded from the "url" extra or, if that is empty, from the local
 * "picPath" extra. Any tap closes the screen: through click on either view, and through the
 * view-tap listener registered on mAttacher. A hint toast appears on the first visit only, tracked
 * by a shared-preferences flag. TapGestureListener routes single taps to the attacher's photo-tap
 * or view-tap listener, and toggles the zoom between the maximum and minimum scale on a double
 * tap.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.util.SpUtil;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.meiqia.meiqiasdk.third.photoview.d;

public class ImageShowActivity extends NetBaseAppCompatActivity {
    @ViewInject(R.id.pic)
    private ImageView picView;

    private d mAttacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        ViewUtils.inject(this);
        // The toast is shown while the flag is unset. Setting it to true afterwards keeps the hint
        // from appearing again.
        if (!SpUtil.getBoolean2("isFirstLaunchImageShowPage")) {
            ToastUtil.showToast("双击发大或缩小图片，单击退出。");
            SpUtil.putBoolean("isFirstLaunchImageShowPage", true);
        }
        String picPath = getIntent().getStringExtra("picPath");
        String url = getIntent().getStringExtra("url");
        // At least one image source is required. Otherwise the user sees an error toast and the
        // screen closes.
        if (!TextUtils.isEmpty(picPath) || !TextUtils.isEmpty(url)) {
            mAttacher = new d(picView);
            mAttacher.setOnViewTapListener(new d.g() {
                @Override
                public void a(View view, float x, float y) {
                    ImageShowActivity.this.finish();
                }
            });
            // The view stays hidden for 500 ms after loading starts, then becomes visible through
            // the postDelayed runnable.
            picView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(url)) {
                new UniversalImageLoader().displayImage(picView, url);
            } else {
                new UniversalImageLoader().displayImage(picView, "file://" + picPath);
            }
            picView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    picView.setVisibility(View.VISIBLE);
                }
            }, 500);
        } else {
            show("发生错误请重试！");
            finish();
        }
    }

    @OnClick({R.id.allFrame, R.id.pic})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.allFrame:
            case R.id.pic:
                finish();
                break;
        }
    }

    class TapGestureListener implements GestureDetector.OnDoubleTapListener {

        private d attacher;

        /**
         * A null attacher makes both tap handlers return false without acting.
         */
        public TapGestureListener(d attacher) {
            setAttacher(attacher);
        }

        public void setAttacher(d newAttacher) {
            attacher = newAttacher;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (attacher == null)
                return false;

            ImageView imageView = attacher.c();

            if (null != attacher.getOnPhotoTapListener()) {
                final RectF displayRect = attacher.getDisplayRect();

                if (null != displayRect) {
                    final float x = e.getX(), y = e.getY();

                    // Check to see if the user tapped on the photo
                    if (displayRect.contains(x, y)) {

                        // Converts the tap into a fraction of the displayed image. With left 100
                        // and width 400, a tap at x 300 gives 0.5.
                        float xResult = (x - displayRect.left)
                                / displayRect.width();
                        float yResult = (y - displayRect.top)
                                / displayRect.height();

                        attacher.getOnPhotoTapListener().a(imageView, xResult,
                                yResult);
                        return true;
                    }
                }
            }
            if (null != attacher.getOnViewTapListener()) {
                attacher.getOnViewTapListener().a(imageView, e.getX(), e.getY());
            }

            // Returns false when the tap fell outside the photo or no photo-tap listener is set,
            // even after calling the view-tap listener.
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent ev) {
            if (attacher == null)
                return false;

            try {
                float scale = attacher.getScale();
                float x = ev.getX();
                float y = ev.getY();

                // Toggles the zoom. Below the maximum it zooms to the maximum around the tap
                // point; otherwise it returns to the minimum.
                if (scale < attacher.getMaximumScale()) {
                    attacher.a(attacher.getMaximumScale(), x, y, true);
                } else {
                    attacher.a(attacher.getMinimumScale(), x, y, true);
                }
            } catch (ArrayIndexOutOfBoundsException e) {
            }

            // Returns true whenever an attacher is set, even when the scale call threw
            // ArrayIndexOutOfBoundsException and was ignored.
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            // Reports intermediate double-tap events as unhandled.
            return false;
        }
    }
}
