/*
 * Lets the user create a delivery address or, when an id extra is passed, edit an existing one
 * whose details are fetched first and written into the form. Province, city and district live in
 * three fields. They are filled either from that fetched record or from the region picker, which
 * is built from the bundled city.json asset. saveAddress checks each input in order and stops at
 * the first missing one with a toast. It then posts the form, adding the id only in edit mode, and
 * on success sets RESULT_OK and goes back.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.c.d;
import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.picker.a_2;
import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.AddressDetailBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 新增 / 编辑用户地址
 *
 */
public class AddressEditActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.addressDetailInput)
    EditText addressDetailInput;
    @BindView(R.id.tv_titleBarText)
    TextView tv_titleBarText;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.receiverInput)
    EditText receiverInput;
    @BindView(R.id.phoneInput)
    EditText phoneInput;
    @BindView(R.id.setDefaultBtn)
    ImageView setDefaultBtn;

    /**
     * Null or empty selects create mode; this decides both the title text and whether saveAddress
     * sends an id.
     */
    private String addressId;  //只有编辑地址是才有值
    /**
     * Region parts stay null until loaded or picked; all three must be non-empty to save, and they
     * are posted as they are.
     */
    private String province, city, district;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);
        ButterKnife.bind(this);
        tv_titleBarText.setText("\u65b0\u5efa\u5730\u5740");
        addressId = getIntent().getStringExtra("id");
        if(!TextUtils.isEmpty(addressId)){
            tv_titleBarText.setText("\u7f16\u8f91\u5730\u5740");
            // The detail request runs only in edit mode, and until it returns the form stays empty
            // while the title already shows the edit text.
            loadAddressDetail();
        }

    }

    @OnClick({R.id.iv_back, R.id.addressSelectBtn, R.id.setDefaultBtn, R.id.saveBtn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.addressSelectBtn://选择地址
                showAddressPicker();

                break;

            case R.id.setDefaultBtn://预备设为默认地址
                // This only toggles the local selected state; the choice reaches the server as
                // is_default when saving.
                setDefaultBtn.setSelected(!setDefaultBtn.isSelected());

                break;

            case R.id.saveBtn://保存

                saveAddress();

                break;

        }
    }

    private void loadAddressDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", addressId);
        HttpUtils.post(this, AppConfig.addressInfoUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String data) {
                super.onSuccessData(data);
                Gson gson = new Gson();
                AddressDetailBean addressDetail = gson.fromJson(data, AddressDetailBean.class);

                //填充地址表单
                fillAddressForm(addressDetail);
            }
        }, params);
    }


    /**
     * 填充地址表单
     *
     * @param addressDetail
     */
    private void fillAddressForm(AddressDetailBean addressDetail) {
        receiverInput.setText(addressDetail.name);
        phoneInput.setText(addressDetail.phone);
        province = addressDetail.province;
        city = addressDetail.city;
        district = addressDetail.district;
        // The label joins the three parts with single spaces, so province A, city B and district C
        // show as "A B C".
        address.setText(province + " " + city + " " + district);
        addressDetailInput.setText(addressDetail.detail);
        // Only the exact string "1" marks the record as default; any other value, including null,
        // leaves the button unselected.
        setDefaultBtn.setSelected("1".equals(addressDetail.is_default));

    }

    /**
     * 保存地址
     */
    private void saveAddress() {

        String receiver = receiverInput.getText().toString();
        // TextUtils.isEmpty does not trim, so input made only of spaces passes these checks.
        if (TextUtils.isEmpty(receiver)) {
            ToastUtil.showToast("\u8bf7\u8f93\u5165\u6536\u4ef6\u4eba\u4fe1\u606f");
            return;
        }

        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("\u8bf7\u8f93\u5165\u8054\u7cfb\u65b9\u5f0f");
            return;
        }

        // The region check comes after receiver and phone, so a form missing several fields
        // reports only the first one in this order.
        if (TextUtils.isEmpty(province)||
                TextUtils.isEmpty(city)||
                TextUtils.isEmpty(district)) {
            ToastUtil.showToast("\u8bf7\u9009\u62e9\u6240\u5728\u5730\u533a");
            return;
        }

        String addressDetail = addressDetailInput.getText().toString();
        if (TextUtils.isEmpty(addressDetail)) {
            ToastUtil.showToast("\u8bf7\u8f93\u5165\u5730\u5740\u8be6\u7ec6\u4fe1\u606f");
            return;
        }


        HashMap<String, String> params = new HashMap<>();
        // The id is the only field that separates an edit from a create in this request.
        if (!TextUtils.isEmpty(addressId)) {  //编辑地址
            params.put("id", addressId);
        }
        params.put("name", receiver);
        params.put("phone", phone);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("detail", addressDetail);
        // The selected state maps to "1" and otherwise to "0", the same value fillAddressForm
        // reads back.
        params.put("is_default", setDefaultBtn.isSelected()?"1":"0");

        HttpUtils.post(this, AppConfig.addressSaveUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String data) {
                super.onSuccessData(data);
                // RESULT_OK is set before leaving, and AddressListActivity reloads page 1 when it
                // sees that result.
                setResult(RESULT_OK);
                onBackPressed();
            }
        }, params);

    }

    /**
     * 展示地址选择器
     */
    private void showAddressPicker() {
        ArrayList<Province> data = new ArrayList<>();
        try {
            // The asset stream is passed to b_2.b and the result is parsed as a list of Province;
            // on IOException the list stays empty and the picker is still built from it.
            String json = cn.addapp.pickers.util.b_2.b(getAssets().open("city.json"));
            Type listType = new TypeToken<ArrayList<Province>>() {
            }.getType();
            Gson gson = new Gson();
            data = gson.fromJson(json, listType);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // These nested loops only write every province, city and county name to the error log and
        // leave data unchanged.
        for (Province aa : data) {
            AppLogger.logError("aaa","province = " + aa.getAreaName());
            for( City bb : aa.getCities()){
                AppLogger.logError("aaa","city = " + bb.getAreaName());
                for(County cc:bb.getCounties()){
                    AppLogger.logError("aaa","county = " + cc.getAreaName());
                }
            }
        }
        a_2 picker = new a_2(this, data);
        picker.k(false);
        picker.a_(false);
        picker.e(Color.parseColor("#33E5E5E5"));
        picker.n(Color.parseColor("#D70D18"));
        picker.x(16);
        picker.c("\u9009\u62e9\u5730\u5740");
        picker.h(false);
        picker.l(true);
        picker.z(Color.parseColor("#141414"));
        picker.y(Color.parseColor("#E0E0E0"));
        // The lambda copies the area names of the three picked levels into the fields that
        // saveAddress validates, and it rebuilds the label the same way fillAddressForm does.
        picker.a((d) (province, city, county) -> {
            AddressEditActivity.this.province = province.getAreaName();
            AddressEditActivity.this.city = city.getAreaName();
            AddressEditActivity.this.district = county.getAreaName();
            address.setText(AddressEditActivity.this.province + " " + AddressEditActivity.this.city + " " + AddressEditActivity.this.district);
        });
        picker.f();
    }
}
