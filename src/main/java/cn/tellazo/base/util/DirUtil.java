/*
 * Creates, deletes and measures directory trees on java.io.File paths. Deleting and measuring
 * recurse through listFiles and treat a directory that cannot be listed as empty.
 */
package cn.tellazo.base.util;

import java.io.File;

/**
 * 目录工具：建目录、删目录、算目录大小
 */
public class DirUtil {

    /**
     * 建好filePath所在的目录（以/结尾时就是它自己）
     */
    public static boolean makeDirs(String filePath) {
        if (filePath == null) {
            return false;
        }
        // Everything before the last separator is the folder, so "a/b/c.txt" gives "a/b"; a path
        // with no separator is taken whole as the folder.
        int index = filePath.lastIndexOf(File.separator);
        String folder = index < 0 ? filePath : filePath.substring(0, index);
        // A path such as "/x" leaves an empty folder name here and returns false.
        if (folder.length() == 0) {
            return false;
        }
        File dir = new File(folder);
        // True when the folder already exists as a directory or mkdirs creates it; a plain file
        // with that name makes mkdirs fail, so the result is false.
        return dir.exists() && dir.isDirectory() || dir.mkdirs();
    }

    /**
     * 删除目录和里面的所有文件
     */
    public static void deleteDir(String path) {
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        // Children are deleted first because File.delete fails on a non-empty directory; each
        // delete's result is ignored, so a partial removal goes unreported.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * 目录里所有文件的字节数
     */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (!dir.isDirectory()) {
            // A plain file contributes its own length, which also ends the recursion.
            return dir.length();
        }
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }
}
