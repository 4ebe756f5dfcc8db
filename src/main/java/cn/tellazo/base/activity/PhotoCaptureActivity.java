/*
 * Offers a bottom sheet for taking a photo or picking one from the gallery, then reports the
 * chosen image through onPhotoPathReceived or, for gallery content Uris on API 28 and above,
 * handlePickedUri. requestCameraPermission first requires a login and the camera permission, then
 * builds the sheet once and reuses it. The camera writes to the fixed path AppConfig.tempPicPath,
 * and onActivityResult maps request code 11250 to that path and 33250 to the picked image. Both
 * hooks here only log or do nothing, so subclasses override them to use the result.
 */
package cn.tellazo.base.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import cn.tellazo.base.interfaces.PermissionCallback;
import cn.tellazo.base.interfaces.PhotoCallback;
import cn.tellazo.base.util.DirUtil;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.shell.R;

import java.io.File;

/**
 * 提供open camera 和从图库打开图片功能
 */

public class PhotoCaptureActivity extends NetBaseAppCompatActivity implements PhotoCallback {
    private BottomSheetDialog cameraDialog;
    public static final String CAPTURE_LOG_TAG = PhotoCaptureActivity.class.getSimpleName();

    protected void requestCameraPermission() {
        // If not logged in, isLogin has already opened LoginActivity and no permission request is
        // made.
        if (!isLogin()) return;
        requestPermissions(new String[]{Manifest.permission.CAMERA}, 20010,
                "需要拍照权限，请授予。", new PermissionCallback() {
                    @Override
                    public void hasGotPermissions(int requestCode) {
                        // The sheet and its listeners are created only on the first grant; later
                        // grants just show the existing sheet.
                        if (cameraDialog == null) {
                            cameraDialog = new BottomSheetDialog(PhotoCaptureActivity.this);
                            View cameraView = LayoutInflater.from(PhotoCaptureActivity.this).inflate(R.layout.dialog_camera, null);
                            DirUtil.makeDirs(AppConfig.tempPicPath);
                            ((Button) cameraView.findViewById(R.id.camera_btn)).setOnClickListener((v) -> {
                                cameraDialog.dismiss();
                                File file = new File(AppConfig.tempPicPath);
                                // The authority must match a FileProvider declared for this
                                // package, or getUriForFile throws IllegalArgumentException.
                                Uri uri = FileProvider.getUriForFile(PhotoCaptureActivity.this, getPackageName() + ".myfileprovider", file);
                                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                // The camera writes the image to the given Uri, so the result
                                // Intent is not read for code 11250.
                                startActivityForResult(captureIntent, 11250);
                            });
                            ((Button) cameraView.findViewById(R.id.photo_btn)).setOnClickListener((v) -> {
                                cameraDialog.dismiss();
                                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(pickIntent, 33250);
                            });
                            cameraDialog.setContentView(cameraView);
                            cameraDialog.show();
                        }
                        cameraDialog.show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored here, but super still receives every result.
        if (resultCode == RESULT_OK) {
            if (requestCode == 33250) {
                String pathStr = data.getDataString();
                //返回值可能是 file:// 路径而非uri
                if (!TextUtils.isEmpty(pathStr) && pathStr.contains("file://")) {
                    pathStr = pathStr.replaceFirst("file://", "");
                    onPhotoPathReceived(pathStr);
                } else {
                    Uri uri = data.getData();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // On API 28 and above the Uri is handed over as is, without a path lookup.
                        handlePickedUri(uri);
                    } else {
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        ContentResolver resolver = getContentResolver();
                        // Older versions resolve the DATA column to a path. Nothing is reported
                        // when the provider returns no row.
                        Cursor cursor = resolver.query(uri, filePathColumn, null, null, null);
                        if (cursor != null) {
                            try {
                                if (cursor.moveToFirst()) {
                                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                    // getColumnIndex returns -1 when the provider has no DATA
                                    // column, in which case nothing is reported.
                                    if (columnIndex >= 0) {
                                        onPhotoPathReceived(cursor.getString(columnIndex));
                                    }
                                }
                            } finally {
                                cursor.close();
                            }
                        }
                    }
                }
                //相机拍照所得
            } else if (requestCode == 11250) {
                // The path is reported as configured, without checking that the camera actually
                // wrote a file there.
                onPhotoPathReceived(AppConfig.tempPicPath);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPhotoPathReceived(String path) {
        AppLogger.logError(CAPTURE_LOG_TAG, "gotPhotoSuccess PATH = " + path);
    }

    /**
     * Does nothing here; subclasses override it to receive gallery picks on API 28 and above.
     */
    protected void handlePickedUri(Uri uri) {

    }

}
