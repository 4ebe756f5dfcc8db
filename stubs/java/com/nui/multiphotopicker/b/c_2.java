// Stand-in for multiphotopicker's album helper under the code's short name: reads the device's pictures
// from MediaStore through the ContentResolver and groups them by folder (bucket), newest first, with their
// thumbnail paths where the media store has them.
package com.nui.multiphotopicker.b;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.nui.multiphotopicker.model.ImageBucket;
import com.nui.multiphotopicker.model.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class c_2 {

    private static c_2 instance;

    private final ContentResolver resolver;
    private List<ImageBucket> buckets;

    private c_2(Context context) {
        resolver = context.getContentResolver();
    }

    public static synchronized c_2 a(Context context) {
        if (instance == null) {
            instance = new c_2(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** The picture buckets; read again from the media store when refresh is true or nothing was read yet. */
    public synchronized List<ImageBucket> a(boolean refresh) {
        if (refresh || buckets == null) {
            buckets = readBuckets();
        }
        return buckets;
    }

    private List<ImageBucket> readBuckets() {
        Map<String, String> thumbnails = readThumbnails();
        LinkedHashMap<String, ImageBucket> byBucket = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.DATA};
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                int bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
                int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    ImageItem item = new ImageItem();
                    item.imageId = cursor.getString(idColumn);
                    item.sourcePath = cursor.getString(dataColumn);
                    item.thumbnailPath = thumbnails.get(item.imageId);
                    String bucketId = cursor.getString(bucketColumn);
                    ImageBucket bucket = byBucket.get(bucketId);
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        byBucket.put(bucketId, bucket);
                    }
                    bucket.imageList.add(item);
                }
            } finally {
                cursor.close();
            }
        }
        return new ArrayList<>(byBucket.values());
    }

    private Map<String, String> readThumbnails() {
        Map<String, String> thumbnails = new HashMap<>();
        String[] projection = {MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
        Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
        if (cursor != null) {
            try {
                int imageColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.IMAGE_ID);
                int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA);
                while (cursor.moveToNext()) {
                    thumbnails.put(cursor.getString(imageColumn), cursor.getString(dataColumn));
                }
            } finally {
                cursor.close();
            }
        }
        return thumbnails;
    }
}
