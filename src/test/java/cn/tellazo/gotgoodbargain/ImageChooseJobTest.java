/*
 * Feeds ImageChooseActivity two real image files through the Albums content provider, registered
 * under the "media" authority so that MediaStore image queries reach it. NATIVE graphics mode
 * makes Robolectric decode, rotate and crop actual bitmap pixels, so the edit step writes real
 * files. The first test picks two pictures, views both, rotates and crops the second, deletes the
 * first and checks what is handed to FeedBackActivity. The second test shows that the chooser
 * refuses to go past its maxNum. Both tests fill the shared rows list before creating the
 * provider.
 */
package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import cn.tellazo.gotgoodbargain.activity.ImageChooseActivity;
import cn.tellazo.gotgoodbargain.activity.ImageEditActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.FeedBackActivity;

import com.nui.multiphotopicker.model.ImageItem;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Pictures chosen from the device's albums, cropped and rotated, handed back to the screen
 * that asked (feedback, as its picture grid opens the chooser).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageChooseJobTest extends AppRun {

    /** The device's media store: two pictures in one album. */
    public static class Albums extends ContentProvider {
        /**
         * Shared by both tests. Each test clears the list and refills it before creating the
         * provider.
         */
        static final ArrayList<String[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true lets Robolectric finish creating the provider.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                for (String[] row : rows) c.addRow(row);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Only query returns data. The other operations return null or 0 and store nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Copies a picture from stubs/server/data/img, relative to the working directory, into DCIM
     * under Robolectric's external storage. The old copy is deleted first, because Files.copy
     * without REPLACE_EXISTING throws FileAlreadyExistsException and both tests copy the same
     * names.
     */
    private static String picture(String name) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        File f = new File(dir, name);
        f.delete();
        Files.copy(new File("stubs/server/data/img/" + name).toPath(), f.toPath());
        return f.getPath();
    }

    @Test
    public void choosesCropsAndHandsBackPictures() throws IOException {
        Albums.rows.clear();
        Albums.rows.add(new String[]{"11", "camera", picture("banner.png")});
        Albums.rows.add(new String[]{"12", "camera", picture("goods.png")});
        // create("media") registers Albums under MediaStore's authority. It must run after the
        // rows are filled, because query reads them on every call.
        Robolectric.buildContentProvider(Albums.class).create("media");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageChooseActivity.class)
                .putExtra("maxNum", 3).putExtra("image_list", new ArrayList<ImageItem>());
        ImageChooseActivity choose = open(ImageChooseActivity.class, intent);
        GridView grid = choose.findViewById(R.id.grid);
        click(grid.getChildAt(1));
        click(grid.getChildAt(2));
        // Two cells picked out of a limit of 3 gives the counter "完成(2/3)".
        assertEquals("完成(2/3)", ((TextView) choose.findViewById(R.id.tv_count)).getText().toString());
        click(choose.findViewById(R.id.ll_sure));

        ImageEditActivity edit = follow(choose, ImageEditActivity.class);
        RecyclerView thumbs = edit.findViewById(R.id.rv_img);
        // a tap in a thumbnail's middle shows that picture; the last one is shown again for the crop
        click(thumbs.getChildAt(0).findViewById(R.id.iv_show));
        // Only the tapped thumbnail is marked checked. handedOn reads the screen's private list
        // directly.
        assertTrue(handedOn(edit).get(0).isChecked && !handedOn(edit).get(1).isChecked);
        click(thumbs.getChildAt(1).findViewById(R.id.iv_show));
        assertTrue(handedOn(edit).get(1).isChecked);
        // Rotate, then crop. The crop replaces the second item's source path with a new file,
        // which is what the wait below polls for.
        click(edit.findViewById(R.id.iv_roate));
        click(edit.findViewById(R.id.iv_clip));
        waitFor("the cropped picture", () -> {
            ArrayList<ImageItem> items = handedOn(edit);
            // The list can be null before the screen has filled it, hence the null check.
            return items != null && !items.get(1).sourcePath.endsWith("goods.png");
        });
        // the first thumbnail's corner badge deletes that picture
        click(thumbs.getChildAt(0).findViewById(R.id.iv_delete));
        click(edit.findViewById(R.id.tv_next));
        Intent back = shadowOf(edit).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), back.getComponent().getClassName());
        ArrayList<ImageItem> items = (ArrayList<ImageItem>) back.getSerializableExtra("image_list");
        // One picture is left after the delete. Its imageId is not "12", and both its source file
        // and thumbnail file exist and are not empty.
        assertEquals(1, items.size());
        assertTrue(items.get(0).isChecked);
        assertNotEquals("12", items.get(0).imageId);
        assertTrue(new File(items.get(0).sourcePath).length() > 0);
        assertTrue(new File(items.get(0).thumbnailPath).length() > 0);
    }

    @Test
    public void refusesMoreThanItsLimit() throws IOException {
        Albums.rows.clear();
        Albums.rows.add(new String[]{"21", "camera", picture("banner.png")});
        Albums.rows.add(new String[]{"22", "camera", picture("goods.png")});
        Robolectric.buildContentProvider(Albums.class).create("media");

        // A limit of 1 and no "image_list" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageChooseActivity.class).putExtra("maxNum", 1);
        ImageChooseActivity choose = open(ImageChooseActivity.class, intent);
        GridView grid = choose.findViewById(R.id.grid);
        click(grid.getChildAt(1));
        click(grid.getChildAt(2));
        // The second pick is refused with a toast, and the counter stays at "完成(1/1)".
        assertEquals("最多选择1张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(1/1)", ((TextView) choose.findViewById(R.id.tv_count)).getText().toString());
    }

    /** What the edit screen holds now, as its next button would hand it on. */
    @SuppressWarnings("unchecked")
    private static ArrayList<ImageItem> handedOn(ImageEditActivity edit) {
        try {
            // Depends on the private field name "imageList". Renaming that field turns every call
            // into an AssertionError.
            java.lang.reflect.Field f = ImageEditActivity.class.getDeclaredField("imageList");
            f.setAccessible(true);
            return (ArrayList<ImageItem>) f.get(edit);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
