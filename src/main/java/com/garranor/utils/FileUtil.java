/*
 * Builds storage paths, and offers small helpers for file names, directories and timestamps.
 * getAppRootPath and getThumbPath use external storage when isSdCardMounted reports it mounted,
 * and otherwise the data directory plus the package name. The two static path constants are fixed
 * once at class load from external storage, whatever the mount state. ensureFile and
 * createDirectory prepare a location before a write. The name helpers split a path at its last
 * separator and its last dot.
 */
package com.garranor.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class FileUtil {

    public static final String rootDirPath = Environment.getExternalStorageDirectory()
            .toString()
            + File.separator
            + ""
            + File.separator;


    public static final String thumbDirPath = Environment.getExternalStorageDirectory()
            .toString()
            + File.separator
            + ""
            + File.separator
            + "thumb"
            + File.separator;

    public static final String getAppRootPath(final Context context) {
        if (isSdCardMounted()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "";
        } else {
            // This branch ends with a slash, while the external-storage branch has none, so
            // callers joining names get different separators.
            return Environment.getDataDirectory().getAbsolutePath() + "/" + context.getPackageName() + "/";
        }
    }

    public static final String getThumbPath(final Context context) {
        if (isSdCardMounted()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "" + File.separator + "thumb" + File.separator;
        } else {
            return Environment.getDataDirectory().getAbsolutePath() + File.separator + context.getPackageName() + File.separator + "thumb" + File.separator;
        }
    }


    /**
     * ensureFile
     */
    public static void ensureFile(String filePath, boolean isDelExistsFile) {
        File f = new File(filePath);
        if (!f.exists()) {
            // Only the parent directories are made; the file itself is not created, so the caller
            // still has to open or create it.
            f.getParentFile().mkdirs();
        } else {
            // An existing path is deleted only when the flag is set and it is a regular file; a
            // directory is kept.
            if ((f != null && f.exists() && isDelExistsFile) && f.isFile()) {
                f.delete();
            }
        }
    }

    /**
     * is sdcard mounted
     *
     * @return boolean
     */
    public static boolean isSdCardMounted() {
        boolean flag = false;
        String sdStatus = Environment.getExternalStorageState();
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            flag = true;
        }
        return flag;
    }

    /**
     * get the file name (no include extension)
     *
     * @return String
     */
    public static String getFileNameWithoutExtension(String filePath) {
        if (StringUtil.isBlank(filePath)) {
            return "";
        }
        // For "/sd/photo.jpg" the separator is at index 3 and the dot at 9, so "photo" is
        // returned.
        int extPos = filePath.lastIndexOf('.');
        int fnamePos = filePath.lastIndexOf(File.separator);
        // no extension in the file name itself
        if (extPos <= fnamePos) {
            extPos = filePath.length();
        }
        return filePath.substring(fnamePos + 1, extPos);
    }

    /**
     * get extension of file name (no include ".")
     *
     * @return String
     */
    public static String getFileExtension(String filePath) {
        if (StringUtil.isBlank(filePath)) {
            return "";
        }
        int extPos = filePath.lastIndexOf('.');
        // With no dot, lastIndexOf gives -1 and the whole path comes back. A dot in a directory
        // name also counts, so "/x.y/file" gives "y/file".
        return filePath.substring(extPos + 1);
    }

    /**
     * @return datetime stamp
     */
    public static String getCurrentTimeStamp() {
        // A new formatter is built on each call because SimpleDateFormat keeps mutable state. "SS"
        // is the millisecond field printed with at least two digits.
        SimpleDateFormat sdfMillis = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss_SS");
        return sdfMillis.format(new Timestamp(System.currentTimeMillis()));
    }

    /**
     * create directory
     */
    public static void createDirectory(String path) {
        File fpath = new File(path);
        if (!fpath.exists()) {
            fpath.mkdirs();
        }
    }
}
