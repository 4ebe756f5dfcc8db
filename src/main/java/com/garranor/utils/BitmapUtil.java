/*
 * Writes a Bitmap to an image file at a path, creating any missing parent directories and choosing
 * the encoder from a format string, with quality passed straight to Bitmap.compress.
 */
package com.garranor.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把Bitmap保存成图片文件
 */
public class BitmapUtil {

    /**
     * 把 bitmap 按 format 压缩写入 filePath，文件已存在则覆盖，上级目录不存在则创建
     *
     * @param filePath 目标文件
     * @param bitmap   要保存的图片
     * @param quality  压缩质量 0-100
     * @param format   "png" 存为PNG，"webp" 存为WEBP，其余存为JPEG
     */
    public static void saveBitmap(String filePath, Bitmap bitmap, int quality, String format) throws IOException {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // JPEG is the fallback for any format other than "png" or "webp" in any letter case, null
        // included, since equalsIgnoreCase on the literal returns false for null.
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        if ("png".equalsIgnoreCase(format)) {
            compressFormat = Bitmap.CompressFormat.PNG;
        } else if ("webp".equalsIgnoreCase(format)) {
            compressFormat = Bitmap.CompressFormat.WEBP;
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(compressFormat, quality, out);
            out.flush();
        } finally {
            out.close();
        }
    }
}
