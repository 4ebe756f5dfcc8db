package cn.tellazo.gotgoodbargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import cn.tellazo.apistandin.ApiServerStandIn;
import cn.tellazo.gotgoodbargain.activity.MainActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.AddressEditActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.AddressListActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The address list from the settings: list, add (region from the picker), edit, delete and set default. */
public class AddressJobTest extends MyCenterJobRun {

    @Test
    public void listAddEditDeleteAndSetDefault() {
        logIn();
        MainActivity main = startApp();
        View center = openMyCenter(main);
        // Counted before the tap, so the check after it is held against the my-center requests
        // made from here on, not the ones the start made.
        int pages = count(AppConfig.MY_CENTER_URL);
        click(center.findViewById(R.id.setting));
        SettingActivity setting = follow(main, SettingActivity.class);
        sentAfter(AppConfig.MY_CENTER_URL, pages);
        click(setting.findViewById(R.id.address));
        AddressListActivity list = follow(setting, AddressListActivity.class);
        sent(AppConfig.addressIndexUrl);
        View root = list.getWindow().getDecorView();
        assertTrue(shows(root, "广东省深圳市南山区科技园一路1号"));
        View first = row(root, "张三");
        View second = row(root, "李四");
        // Only the default address shows the mark.
        assertEquals(View.VISIBLE, first.findViewById(R.id.isDefault).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.isDefault).getVisibility());

        // add: an empty name is refused; the region comes from the picker
        click(list.findViewById(R.id.addBtn));
        AddressEditActivity add = follow(list, AddressEditActivity.class);
        // Counted before the first tap on save, which is refused and sends nothing; the edit below
        // expects saves + 1 because this add's save comes first.
        int saves = count(AppConfig.addressSaveUrl);
        click(add.findViewById(R.id.saveBtn));
        // The refusal is a toast, with no request sent.
        assertEquals("请输入收件人信息", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.receiverInput)).setText("王五");
        ((EditText) add.findViewById(R.id.phoneInput)).setText("13900000003");
        click(add.findViewById(R.id.addressSelectBtn));
        // The region picker opens as a dialog, so it is the latest one shown.
        Dialog picker = ShadowDialog.getLatestDialog();
        View pickerRoot = picker.getWindow().getDecorView();
        pick(pickerRoot, "广东省");
        pick(pickerRoot, "深圳市");
        pick(pickerRoot, "福田区");
        // The confirm button carries the platform's own "OK" text, looked up in the app's
        // resources so that it matches the running locale.
        click(text(pickerRoot, RuntimeEnvironment.getApplication().getString(android.R.string.ok)));
        assertEquals("广东省 深圳市 福田区", ((TextView) add.findViewById(R.id.address)).getText().toString());
        ((EditText) add.findViewById(R.id.addressDetailInput)).setText("深南大道3号");
        click(add.findViewById(R.id.setDefaultBtn));
        click(add.findViewById(R.id.saveBtn));
        ApiServerStandIn.Request saved = sentAfter(AppConfig.addressSaveUrl, saves);
        // No id in the save means a new address.
        assertFalse(saved.params.containsKey("id"));
        assertEquals("王五", saved.params.get("name"));
        assertEquals("深圳市", saved.params.get("city"));
        assertEquals("福田区", saved.params.get("district"));
        // "1" because setDefaultBtn was tapped on this form.
        assertEquals("1", saved.params.get("is_default"));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        int loads = count(AppConfig.addressIndexUrl);
        // The edit's result doesn't reach the list by itself here: hand it over, and the list
        // loads its addresses again.
        shadowOf(list).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        sentAfter(AppConfig.addressIndexUrl, loads);

        // edit the second address: its details load into the form and go back with its id
        click(row(list.getWindow().getDecorView(), "李四").findViewById(R.id.modifyBtn));
        AddressEditActivity edit = follow(list, AddressEditActivity.class);
        assertEquals("122", sent(AppConfig.addressInfoUrl).params.get("id"));
        assertEquals("编辑地址", ((TextView) edit.findViewById(R.id.tv_titleBarText)).getText().toString());
        assertEquals("浙江省 杭州市 西湖区", ((TextView) edit.findViewById(R.id.address)).getText().toString());
        ((EditText) edit.findViewById(R.id.addressDetailInput)).setText("文三路8号");
        click(edit.findViewById(R.id.saveBtn));
        // saves + 1: the add's save above is already counted.
        saved = sentAfter(AppConfig.addressSaveUrl, saves + 1);
        assertEquals("122", saved.params.get("id"));
        assertEquals("李四", saved.params.get("name"));
        assertEquals("文三路8号", saved.params.get("detail"));
        // "0": setDefaultBtn is not tapped on this form.
        assertEquals("0", saved.params.get("is_default"));

        // delete the first after confirming, set the second as default
        root = list.getWindow().getDecorView();
        // The rows are looked up again, because the list reloaded after the saves.
        first = row(root, "张三");
        // A long press shows the row's buttons; until then deleteBtn and defaultBtn aren't shown,
        // and click would fail.
        longPress(first.findViewById(R.id.item));
        assertEquals(View.VISIBLE, first.findViewById(R.id.buttonsFrame).getVisibility());
        click(first.findViewById(R.id.deleteBtn));
        // Delete asks first in a dialog; its right button confirms.
        click(dialogWith(R.id.rightBtn).findViewById(R.id.rightBtn));
        assertEquals("121", sent(AppConfig.addressDelUrl).params.get("id"));
        // Looked up again, because the list changed after the delete.
        second = row(list.getWindow().getDecorView(), "李四");
        longPress(second.findViewById(R.id.item));
        click(second.findViewById(R.id.defaultBtn));
        assertEquals("122", sent(AppConfig.addressSetDefaultUrl).params.get("id"));
    }

    /** The list row that shows this receiver. */
    private static View row(View root, String receiver) {
        // One level above the R.id.item view, so that the row still holds the item, which the long
        // press below needs.
        return (View) up(text(root, receiver), R.id.item).getParent();
    }

    /** Taps an entry in one of the picker's lists. */
    private static void pick(View pickerRoot, String name) {
        click(text(pickerRoot, name));
        // the list lets the press show for a moment before it takes the tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
