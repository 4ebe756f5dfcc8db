/*
 * Shows an image in a crop view locked to a square frame, lets the user rotate it in fixed steps,
 * and on confirm saves the cropped bitmap and finishes with a result. The intent supplies the
 * image location in "path", an optional output side in "picWidth" and whether that location is a
 * content Uri in "pathIsUri". On API 28 and above a Uri is read at full size through a file
 * descriptor; otherwise the file is decoded with a sample size chosen from the screen width. The
 * bitmap is written by ImageUtils.saveBitmapToFile, and the result Intent carries only a success
 * flag.
 */
package cn.tellazo.base.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.tellazo.base.util.ImageUtils;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.shell.R;

import com.edmodo.cropper.CropImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Description:图片裁剪页面
 */

public class CropImageActivity extends BaseAppCompatActivity {
    public static final String LOG_TAG = CropImageActivity.class.getSimpleName();
    @ViewInject(R.id.CropImageView)
    CropImageView cropImageView;
    @ViewInject(R.id.rotateBtn)
    ImageView rotateView;
    @ViewInject(R.id.ok)
    Button confirmButton;
    private String imagePath;
    /**
     * Each tap of rotateBtn rotates by this amount.
     */
    private int rotationDegrees = 90;//每次旋转90度
    /**
     * -1 means no scaling; any positive value scales the crop to a square of that side.
     */
    private int targetWidth = -1;
    private boolean isUriPath = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        ViewUtils.inject(this);
        imagePath = getIntent().getStringExtra("path");
        targetWidth = getIntent().getIntExtra("picWidth", -1);
        isUriPath = getIntent().getBooleanExtra("pathIsUri",false);
        AppLogger.logError(LOG_TAG, "path=" + imagePath);
        Bitmap bitmap;

        // Both conditions are needed: a Uri on an older device falls to the file branch, which
        // decodes imagePath as a file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && isUriPath) {
            AppLogger.logError("AAAA", "Build.VERSION.SDK_INT >= 28");
            Uri uri = Uri.parse(imagePath);
            try {
                ParcelFileDescriptor parcelFileDescriptor =
                        getContentResolver().openFileDescriptor(uri, "r");
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                parcelFileDescriptor.close();
                cropImageView.setImageBitmap(bitmap);
                // The 200 by 200 ratio with a fixed aspect keeps the crop frame square; the file
                // branch sets the same three options.
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setGuidelines(0);//不显示网格线
                cropImageView.setAspectRatio(200, 200);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only the image size, so no pixel memory is allocated.
            options.inJustDecodeBounds = true;
            DisplayMetrics metrics = DisplayUtils.getDisplayMetrics(this);
            BitmapFactory.decodeFile(imagePath, options);

            // Height the image would have at screen width with its aspect ratio kept: 4000 tall by
            // 3000 wide on a 1080-pixel screen gives 1440.
            int realHeight = options.outHeight * metrics.widthPixels / options.outWidth;
            // Integer division: a 3000-pixel-wide image on a 1080-pixel screen gives 2, halving
            // both sides; an image narrower than the screen gives 0, leaving inSampleSize unset so
            // it decodes at full size.
            int sampleSize = options.outWidth / metrics.widthPixels;
            if (sampleSize > 0) {
                options.inSampleSize = sampleSize;
            }
            options.outWidth = metrics.widthPixels;
            options.outHeight = realHeight;

            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(imagePath, options);
            cropImageView.setImageBitmap(bitmap);
            cropImageView.setFixedAspectRatio(true);
            cropImageView.setGuidelines(0);//不显示网格线
            cropImageView.setAspectRatio(200, 200);
        }
    }

    @OnClick(value = {R.id.ok, R.id.rotateBtn})
    public void click(View v) {
        if (v.getId() == R.id.ok) {//裁剪区域
            ToastUtil.showToast("图片处理中...");
            Runnable mMessageRunnable = new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    try {
                        Bitmap bitmap= cropImageView.getCroppedImage();
                        // Scaling happens after cropping, so targetWidth fixes the saved size
                        // whatever the size of the crop frame.
                        if(targetWidth>0){//图片压缩到targetWidth * targetWidth 大小
                            bitmap = ImageUtils.scaleToSize(bitmap,targetWidth,targetWidth);
                        }
                        ImageUtils.saveBitmapToFile(bitmap, CropImageActivity.this);
                        intent.putExtra("result", true);
                        // -1 equals RESULT_OK and is also sent on failure, so callers must read
                        // the boolean "result" extra to learn whether the file was written.
                        setResult(-1, intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        intent.putExtra("result", false);
                        setResult(-1, intent);
                    }
                    finish();
                }
            };

            // The crop runs on the main thread 500 ms after the tap, through a Handler bound to
            // the main looper since click is called there.
            new Handler().postDelayed(mMessageRunnable, 500);
        } else if (v.getId() == R.id.rotateBtn) {// 旋转
            cropImageView.rotateImage(rotationDegrees);
        }
    }


}
