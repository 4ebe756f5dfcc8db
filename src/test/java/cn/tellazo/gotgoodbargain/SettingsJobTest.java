/*
 * Drives the settings screen from start to finish in one ordered test: a user is read from the
 * login JSON fixture and saved, then the avatar, nickname, clear-cache and logout flows run
 * against the same SettingActivity and its controller. Each step relies on what earlier steps left
 * behind: the saved user, the requests the server has recorded, and the files written into the
 * image folders. Requests are checked through sentNow with the app's AppConfig URLs, and markNow
 * is called after the avatar upload, before the nickname part begins.
 */
package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import cn.tellazo.base.activity.CropImageActivity;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.SetInfoActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.SettingActivity;
import cn.tellazo.gotgoodbargain.model.UserInfoBean;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen: the user, a new avatar, the nickname, clear cache and log out. */
public class SettingsJobTest extends AccountRun {

    @Test
    public void settingsShowTheUserAndChangeAvatarNicknameCacheAndLogin() throws IOException {
        // The user as the login answer gives it.
        String login = new String(Files.readAllBytes(Paths.get("stubs/server/data/api/user/login.html.json")), StandardCharsets.UTF_8);
        // The fixture wraps the user under a data key, and only that object maps onto
        // UserInfoBean; it must be saved before the screen opens so the header values asserted
        // below exist.
        JsonObject data = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data");
        GotGoodBargainApplication.saveUserInfo(new Gson().fromJson(data, UserInfoBean.class));
        // The controller is kept as well as the activity because the nickname check later cycles
        // it through pause and resume.
        ActivityController<SettingActivity> controller = openSettingsController();
        SettingActivity settings = controller.get();
        assertEquals("小蓝鲸", ((TextView) settings.findViewById(R.id.nicknameTxt)).getText().toString());
        assertEquals("未绑定", ((TextView) settings.findViewById(R.id.wechatBinded)).getText().toString());
        assertEquals("最新版本V2.3.0", ((TextView) settings.findViewById(R.id.versionName)).getText().toString());
        // For this user the message toggle is expected to start selected.
        assertTrue(settings.findViewById(R.id.messageToggle).isSelected());

        // Avatar: take a photo, crop it, fetch the upload token, upload it to the stand-in, save its
        // URL, and the screen loads the saved picture.
        click(settings.findViewById(R.id.headPicFrame));
        // Tapping the avatar frame shows a picture-source dialog, and the latest shown dialog is
        // taken to be that dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.camera_btn));
        ShadowActivity.IntentForResult camera = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // No photo is taken, so the fixture PNG is copied to AppConfig.tempPicPath, replacing any
        // earlier file, before the OK result is delivered; without it the crop step has no
        // picture.
        Files.copy(Paths.get("stubs/server/data/img/avatar.png"), Paths.get(AppConfig.tempPicPath), StandardCopyOption.REPLACE_EXISTING);
        // The OK result carries no data intent, and the settings screen answers it by starting the
        // crop screen checked next.
        shadowOf(settings).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult cropStart = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), cropStart.intent.getComponent().getClassName());
        // The crop screen is opened with the exact intent the settings screen started, so it works
        // on the picture that intent names.
        CropImageActivity crop = open(CropImageActivity.class, cropStart.intent);
        click(crop.findViewById(R.id.ok));
        // Lets the crop's pending work finish before its finishing state and result are read.
        settle();
        assertTrue(crop.isFinishing());
        assertTrue(shadowOf(crop).getResultIntent().getBooleanExtra("result", false));
        // The crop screen's own result code and intent are handed back to the settings screen,
        // which then fetches the upload token and saves the picture's URL.
        shadowOf(settings).receiveResult(cropStart.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        sentNow(AppConfig.qiniuTokenUrl);
        // The headimg parameter of the profile save holds the URL of the uploaded picture.
        String headimg = sentNow(AppConfig.userInfoSaveUrl).params.get("headimg");
        assertNotNull(uploadedAt(headimg));
        // The screen then requests that URL itself, which is how it loads the saved picture.
        sentNow(headimg);
        markNow();

        // Nickname: an empty one is refused, a typed one is saved and shown.
        click(settings.findViewById(R.id.nickname));
        SetInfoActivity setInfo = follow(settings, SetInfoActivity.class);
        click(setInfo.findViewById(R.id.submit));
        // An empty input only shows this toast; nothing is saved and the screen stays open.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) setInfo.findViewById(R.id.input)).setText("鲸鱼");
        click(setInfo.findViewById(R.id.submit));
        assertEquals("鲸鱼", sentNow(AppConfig.userInfoSaveUrl).params.get("nickname"));
        assertTrue(setInfo.isFinishing());
        // Pause and resume make the settings screen re-read the nickname; the check below depends
        // on that refresh.
        controller.pause().resume();
        assertEquals("鲸鱼", ((TextView) settings.findViewById(R.id.nicknameTxt)).getText().toString());

        // Clear cache empties the app's image folder and the image loader's disk cache, and tells
        // how much it cleared.
        File cached = new File(AppConfig.imageDir, "cached.jpg");
        // 2048 bytes in the app's image folder plus 3 × 1024 × 1024 = 3145728 bytes in the
        // loader's disk cache make 3147776 bytes, which the toast reports as 3M.
        Files.write(cached.toPath(), new byte[2048]);
        File loaded = new File(ImageLoader.getInstance().getDiskCache().getDirectory(), "loaded.jpg");
        Files.write(loaded.toPath(), new byte[3 * 1024 * 1024]);
        click(settings.findViewById(R.id.deleteCache));
        assertFalse(cached.exists());
        assertFalse(loaded.exists());
        // The toast is only expected after about six seconds of main-looper time, so the looper is
        // advanced before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("清除缓存成功,已清除3M", ShadowToast.getTextOfLatestToast());

        // Log out clears the user and the main screen starts again.
        click(settings.findViewById(R.id.logout));
        sentNow(AppConfig.logoutUrl);
        assertNull(GotGoodBargainApplication.getUserInfo());
        assertTrue(settings.isFinishing());
        // Logging out finishes both screens, and follow then expects a new MainActivity started
        // from the old main screen.
        assertTrue(main.isFinishing());
        follow(main, MainActivity.class);
    }
}
