/*
 * Lets the user add a new delivery address or edit an existing one, and submits it through
 * EditAddressPresenter. initView reads the mode and any existing values from the intent extras,
 * fills the form in edit mode, and wires the region picker, the default-address toggle and the
 * save button. The picker reports back through onAddressSelect into the shared province, city and
 * area fields. commit validates those together with the trimmed text inputs before building the
 * request map. A successful save returns RESULT_OK to the caller and closes the screen, while a
 * "请登录" error sends the user to the logout flow instead of a toast.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.me.bean.EditAddressBean;
import com.torvelio.ggdr.ui.me.contract.EditAddressContract;
import com.torvelio.ggdr.ui.me.presenter.EditAddressPresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.PickViewUtils;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.base.BaseActivity;
import com.yang.base.utils.check.CheckUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑地址
 */
public class EditAddressActivity extends BaseActivity<EditAddressPresenter> implements EditAddressContract.View, PickViewUtils.OnAddressSelectCallBack {

    /**
     * Extra keys the caller must use when starting this screen; in edit mode every value arrives
     * as a string, including IS_DEFAULT as "1" or "0".
     */
    public static final String KEY_TYPE = "type";
    public static final String ADDRESS_ID = "address_id";
    public static final String MOBILE = "mobile";//手机号
    public static final String PROVINCE = "province";//省
    public static final String CITY = "city";//市
    public static final String DISTRICT = "district";//区
    public static final String ADDRESS = "address";//街道地址
    public static final String NAME = "name";//收货人姓名
    public static final String IS_DEFAULT = "is_default";//是否默认地址 是：1 否：0

    /**
     * Values for KEY_TYPE; commit only sends a request for these two.
     */
    public static final String TYPE_ADDRESS_EDIT = "edit";//编辑
    public static final String TYPE_ADDRESS_ADD = "add";//新增

    /**
     * Mode read from KEY_TYPE; it stays null when the intent has no extras.
     */
    private String type;
    @BindView(R.id.et_edit_address_name)
    EditText etEditAddressName;//收货人姓名
    @BindView(R.id.et_edit_address_phone)
    EditText etEditAddressPhone;//联系电话
    @BindView(R.id.tv_edit_address_content)
    TextView tvEditAddressContent;//选择省市区
    @BindView(R.id.et_edit_address_content_details)
    EditText etEditAddressContentDetails;//详细地址
    @BindView(R.id.iv_edit_address_default)
    ImageView ivEditAddressDefault;//是否设为默认地址
    /**
     * Current state of the default toggle, seeded from is_default in edit mode and flipped by each
     * tap on the icon.
     */
    private boolean isDefault = false;
    /**
     * Region parts shared between the extras, the picker callback and commit; in add mode they
     * stay unset until the picker reports a choice.
     */
    public String province;
    public String city;
    public String area;
    /**
     * Raw values from the extras; commit reads only address_id from these and uses fresh input for
     * the rest.
     */
    String address_id;
    String name;
    String mobile;
    String address;
    String is_default;


    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void requestData() {

    }

    @Override
    public EditAddressPresenter initPresenter() {
        return new EditAddressPresenter(this);
    }

    @Override
    public void initView() {
        // Registers this activity as the picker's callback before the picker can be opened from
        // the region row.
        PickViewUtils.onAddressSelect(this, this);
        Bundle data = getIntent().getExtras();
        if (data != null) {
            type = data.getString(KEY_TYPE);
            address_id = data.getString(ADDRESS_ID);
            mobile= data.getString(MOBILE);
            name = data.getString(NAME);
            province = data.getString(PROVINCE);
            city = data.getString(CITY);
            area = data.getString(DISTRICT);
            address = data.getString(ADDRESS);
            is_default= data.getString(IS_DEFAULT);

            if (TYPE_ADDRESS_EDIT.equals(type)){
                setTitleBar("编辑收货地址");

                etEditAddressName.setText(name);
                // Moves the cursor to the end of the prefilled text, e.g. after the 3rd character
                // for a three-character name.
                etEditAddressName.setSelection(name.length());
                etEditAddressPhone.setText(mobile);
                etEditAddressPhone.setSelection(mobile.length());

                // Joins the parts with an ideographic space, the same separator onAddressSelect
                // uses.
                tvEditAddressContent.setText(province+"　"+city+"　"+area);
                etEditAddressContentDetails.setText(address);
                etEditAddressContentDetails.setSelection(address.length());
                // Any value other than "0" or "1" leaves isDefault false and the icon as laid out.
                switch (is_default) {
                    case "0":
                        isDefault = false;
                        ivEditAddressDefault.setImageResource(R.mipmap.address_address_uncheck);
                        break;
                    case "1":
                        isDefault = true;
                        ivEditAddressDefault.setImageResource(R.mipmap.address_address_selected);
                        break;
                }
            }else {
                setTitleBar("添加收货地址");
            }
        }
        findViewById(R.id.ll_edit_address_content).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The service lookup can return null, so the keyboard is hidden only when it
                // exists; hiding it first keeps it from covering the picker.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }

                PickViewUtils.ShowAddressPickerView(EditAddressActivity.this);
            }
        });
        findViewById(R.id.iv_edit_address_default).setOnClickListener(new SafeClickListener(){
            @Override
            public void safeClick(View view) {
                // Toggles only local state; nothing is sent until save.
                isDefault = !isDefault;
                if (isDefault){
                    ivEditAddressDefault.setImageResource(R.mipmap.address_address_selected);
                }else {
                    ivEditAddressDefault.setImageResource(R.mipmap.address_address_uncheck);
                }
            }
        });
        findViewById(R.id.btn_save_edit_address).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                commit();
            }
        });
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void onAddressSelect(String province, String city, String area) {
        // Stored so commit can send them; the label only shows them to the user.
        this.province = province;
        this.city = city;
        this.area = area;
        String address = province + "　" + city + "　" + area;
        tvEditAddressContent.setText(address);
    }

    /**
     * 提交
     */
    private void commit() {
        // These locals hold the current trimmed input and hide the fields of the same names filled
        // from the extras.
        String name = etEditAddressName.getText().toString().trim();
        String mobile = etEditAddressPhone.getText().toString().trim();
        String address = etEditAddressContentDetails.getText().toString().trim();

        // Checks run in this order and stop at the first failure, so only one toast shows per tap;
        // e.g. a blank name and a blank phone yield only the name message.
        if (CheckUtil.isEmpty(name)) {
            showToast("联系人姓名不能为空");
            return;
        }
        if (CheckUtil.isEmpty(mobile)) {
            showToast("联系人电话不能为空");
            return;
        }
        if (CheckUtil.isEmpty(address)) {
            showToast("详细地址不能为空");
            return;
        }
        // The region is checked last and as a whole, with one message for any missing part.
        if (CheckUtil.isEmpty(province)||CheckUtil.isEmpty(city)||CheckUtil.isEmpty(area)) {
            showToast("地址不能为空");
            return;
        }
//        mobile    true    string    手机号
//        name    true    string    收货人姓名
//        province    true    string    省
//        city    true    string    市
//        district    true    string    区
//        address    true    string    街道地址
//        type  1 新建   4 修改


        if (TYPE_ADDRESS_ADD.equals(type)){
            // Builds the request; type "1" marks a new address and "4" an update, per the
            // parameter list above, and any other mode, including null, sends nothing.
            Map<String, Object> setAddress = new HashMap<>();

            // Session key sent with every request.
            setAddress.put("key", SPConfig.isKey());
            setAddress.put("mobile", mobile);
            setAddress.put("name", name);
            setAddress.put("province", province);
            setAddress.put("city", city);
            setAddress.put("district", area);
            setAddress.put("address", address);
            setAddress.put("type", "1");

            // The toggle maps to "1" or "0", the same encoding IS_DEFAULT uses.
            if (isDefault){
                setAddress.put("is_default", "1");
            }else {
                setAddress.put("is_default", "0");
            }
            getPresenter().setAddress(setAddress);


        }else if (TYPE_ADDRESS_EDIT.equals(type)){
            Map<String, Object> setAddress = new HashMap<>();
            setAddress.put("key", SPConfig.isKey());
            // Only the edit request carries address_id, naming the record to change.
            setAddress.put("address_id", address_id);
            setAddress.put("mobile", mobile);
            setAddress.put("name", name);
            setAddress.put("province", province);
            setAddress.put("city", city);
            setAddress.put("district", area);
            setAddress.put("address", address);
            setAddress.put("type", "4");

            if (isDefault){
                setAddress.put("is_default", "1");
            }else {
                setAddress.put("is_default", "0");
            }
            getPresenter().setAddress(setAddress);
        }


    }

    @Override
    public void setAddressSuccess(EditAddressBean bean) {
        // Tells the caller the save succeeded; the returned intent carries no data.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void showErrorMsg(String msg) {
        // This exact message means the session has ended, so the user is logged out instead of
        // shown a toast.
        if("请登录".equals(msg)){
            LoginDownlineUtil.downline(this);
        }else {
            showToast(msg);
        }
    }



}
