/*
 * Gives the resulting image as a file path string, not as a bitmap.
 */
package cn.tellazo.base.interfaces;

/**
 * 拍照或从图库选图后拿到图片路径
 */
public interface PhotoCallback {

    void onPhotoPathReceived(String path);
}
