/*
 * Lets the user enter a length and width for a custom size and hands them back to the calling
 * screen as an activity result. initView applies a money-style input filter to both fields, sets
 * the title, and pre-fills the fields and unit labels from the launching intent's extras. Tapping
 * the confirm button validates both values. If they pass, it returns them under the same keys used
 * for the incoming extras and finishes.
 */
package com.torvelio.ggdr.ui.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.util.CashierInputFilter;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.utils.check.CheckUtil;
import com.yang.base.utils.number.NumberUtil;

public class ExclusiveCustomizationActivity extends
        BaseActivity {

    /**
     * Shared by the caller and this screen: the same keys read the incoming extras and write the
     * returned result.
     */
    public static final String KEY_LENGTH = "length";
    public static final String KEY_WIDTH = "width";
    public static final String KEY_UNITS = "units";

    @BindView(R.id.et_ec_length)
    EditText etEcLength;
    @BindView(R.id.et_ex_width)
    EditText etExWidth;
    @BindView(R.id.tv_ec_width_units)
    TextView tv_ec_width_units;
    @BindView(R.id.tv_ec_length_units)
    TextView tv_ec_length_units;

    String width;
    String length;
    String units;

    @Override
    public void initView() {
        // One filter array is reused by both input fields.
        InputFilter[] filters = {new CashierInputFilter()};
        etEcLength.setFilters(filters);
        etExWidth.setFilters(filters);
        setTitleBar("专属定制");
        // Extras are absent when the screen is opened without any, and then the fields and labels
        // keep what the layout defines.
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            width = extras.getString(KEY_WIDTH);
            length = extras.getString(KEY_LENGTH);
            units = extras.getString(KEY_UNITS);
            if (StringUtil.isNotEmpty(width)) {
                etExWidth.setText(width);
                // Moves the cursor to the end of the pre-filled text; for example, width "120"
                // puts it after index 3.
                etExWidth.setSelection(width.length());
            }
            if (StringUtil.isNotEmpty(length)) {
                etEcLength.setText(length);
                etEcLength.setSelection(length.length());
            }
            // Units are set on both labels without an emptiness check and are not returned with
            // the result.
            tv_ec_length_units.setText(units);
            tv_ec_width_units.setText(units);
        }
    }

    @Override
    public void requestData() {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exclusive_customization;
    }

    //点击事件处理
    @OnClick(R.id.btn_ec)
    public void onViewClicked() {
        //判断宽高
        String length = etEcLength.getText().toString();//长
        String width = etExWidth.getText().toString();//宽
        // Checks run in order, length then width. The first failure shows a toast and leaves the
        // screen open.
        if (CheckUtil.isEmpty(length)) {
            showToast("长度不能为空");
            return;
        }
        double mLength = NumberUtil.getDouble(length);
        // Rejects any parsed value of zero or less, not only exactly zero.
        if (mLength <= 0) {
            showToast("长度不能为0");
            return;
        }
        if (CheckUtil.isEmpty(width)) {
            showToast("宽度不能为空");
            return;
        }
        double mWidth = NumberUtil.getDouble(width);
        if (mWidth <= 0) {
            showToast("宽度不能为0");
            return;
        }
        Intent intent = new Intent();
        // Returns the text as typed, not the parsed number, so "1.50" comes back as "1.50".
        intent.putExtra(KEY_LENGTH, length);
        intent.putExtra(KEY_WIDTH, width);
        setResult(RESULT_OK, intent);
        finish();
    }

}
