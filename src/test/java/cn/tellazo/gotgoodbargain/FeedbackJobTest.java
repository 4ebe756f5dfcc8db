/*
 * Runs the feedback form from the settings screen. An empty submit is refused. Two pictures are
 * chosen in the picker, edited and handed back to the form, and one is removed. The submit then
 * uploads the remaining picture before posting the text with its URL. Pictures registers under the
 * media store authority and answers the external images URI with two rows that point at stub image
 * files, and any other URI with an empty cursor. The form's controller is kept so the editor's
 * return intent reaches the same form instance through newIntent.
 */
package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import com.nui.multiphotopicker.model.ImageItem;

import cn.tellazo.apistandin.ApiServerStandIn;
import cn.tellazo.gotgoodbargain.activity.ImageChooseActivity;
import cn.tellazo.gotgoodbargain.activity.ImageEditActivity;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.FeedBackActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback from the settings: empty text is refused; two pictures are chosen and edited and come back to the
 * form, one is removed; on sending, the shown picture alone goes to the upload stand-in and the form posts the
 * text with its URL, and closes.
 */
public class FeedbackJobTest extends MyCenterJobRun {

    /** The device's pictures as the media store gives them: two pictures. */
    public static class Pictures extends ContentProvider {
        /**
         * Absolute paths, because the media store's DATA column holds a file path that the picker
         * reads the picture from.
         */
        static final String PATH = new File("stubs/server/data/img/goods.png").getAbsolutePath();
        static final String PATH2 = new File("stubs/server/data/img/avatar.png").getAbsolutePath();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor's columns are the caller's projection, and add by column name fills only
            // the columns the caller asked for.
            MatrixCursor c = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                c.newRow().add(MediaStore.Images.Media._ID, "301").add(MediaStore.Images.Media.BUCKET_ID, "camera")
                        .add(MediaStore.Images.Media.DATA, PATH);
                c.newRow().add(MediaStore.Images.Media._ID, "302").add(MediaStore.Images.Media.BUCKET_ID, "camera")
                        .add(MediaStore.Images.Media.DATA, PATH2);
            }
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void textAndPictureAreSent() throws Exception {
        // Registering before the app starts lets the picker's media store queries reach Pictures.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        logIn();
        MainActivity main = startApp();
        click(openMyCenter(main).findViewById(R.id.setting));
        SettingActivity setting = follow(main, SettingActivity.class);
        click(setting.findViewById(R.id.feedback));
        Intent toForm = shadowOf(setting).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), toForm.getComponent().getClassName());
        ActivityController<FeedBackActivity> formRun = Robolectric.buildActivity(FeedBackActivity.class, toForm).setup();
        FeedBackActivity form = formRun.get();
        settle();

        // The number of earlier feedback posts, handed to sentAfter below so that an older post is
        // not taken for this one.
        int posts = count(AppConfig.viewSaveUrl);
        click(form.findViewById(R.id.submit));
        assertEquals("请输入您的意见后再提交。", ShadowToast.getTextOfLatestToast());

        // the add cell opens the picker; two pictures are chosen, edited, and come back to the single-task form
        ViewGroup grid = form.findViewById(R.id.picsGridView);
        // While no picture is chosen, the grid's first cell is the add cell.
        click(grid.getChildAt(0).findViewById(R.id.iv_goods_icon));
        ImageChooseActivity chooser = follow(form, ImageChooseActivity.class);
        ViewGroup pictures = chooser.findViewById(R.id.grid);
        click(pictures.getChildAt(1));
        click(pictures.getChildAt(2));
        // Two pictures are chosen against a limit of three.
        assertEquals("完成(2/3)", ((TextView) chooser.findViewById(R.id.tv_count)).getText().toString());
        click(chooser.findViewById(R.id.ll_sure));
        ImageEditActivity editor = follow(chooser, ImageEditActivity.class);
        click(editor.findViewById(R.id.tv_next));
        Intent back = shadowOf(editor).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), back.getComponent().getClassName());
        // newIntent delivers the return to the form that is already built, as a single-task
        // activity receives it.
        formRun.newIntent(back);
        settle();
        assertEquals("上传图片（2/3）", ((TextView) form.findViewById(R.id.uploadPicCount)).getText().toString());

        // the first picture is removed: the count and the upload take the one still shown
        click(grid.getChildAt(0).findViewById(R.id.iv_remove));
        assertEquals("上传图片（1/3）", ((TextView) form.findViewById(R.id.uploadPicCount)).getText().toString());
        // The list that came back tells which file the kept picture is. Index 1 is the one still
        // shown after the first was removed.
        List<ImageItem> chosen = (List<ImageItem>) back.getSerializableExtra("image_list");
        byte[] kept = Files.readAllBytes(Paths.get(chosen.get(1).sourcePath));

        ((EditText) form.findViewById(R.id.input)).setText("希望多上新品");
        // The counter shows the input's length, six characters.
        assertEquals("6", ((TextView) form.findViewById(R.id.count)).getText().toString());
        click(form.findViewById(R.id.submit));
        // The upload token is requested first, and the upload follows it.
        sent(AppConfig.qiniuTokenUrl);
        // the upload stand-in keeps the picture; its answer comes back on the SDK's own threads
        ApiServerStandIn.Request r = sentAfter(AppConfig.viewSaveUrl, posts);
        assertEquals("希望多上新品", r.params.get("detail"));
        String url = r.params.get("imgs");
        // One picture remains, so imgs holds a single URL with no comma-joined second one.
        assertFalse(url, url.contains(","));
        // The bytes uploaded at that URL must equal the kept file's bytes.
        assertArrayEquals(kept, uploadedAt(url));
        // The form closes once the post is sent.
        assertTrue(form.isFinishing());
    }
}
