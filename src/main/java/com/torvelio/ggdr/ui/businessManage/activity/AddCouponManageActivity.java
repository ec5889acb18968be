/*
 * Builds the add-or-edit coupon screen. The optional ID extra picks the mode: with no id it starts
 * empty, and with an id it asks the presenter for the coupon and fills the form in
 * getCouponInfoSuccess. The title-bar submit button checks the fields in a fixed order and stops
 * at the first failure with a toast. If every check passes it sends one map to the presenter's
 * addCouponManage. On success it posts AddCouponManageEvent and closes, and a "请登录" error sends
 * the user to the logout flow.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.AddCouponManageEvent;
import com.torvelio.ggdr.ui.businessManage.bean.CouponInfoBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.AddCouponManageContract;
import com.torvelio.ggdr.ui.businessManage.presenter.AddCouponManagePresenter;
import com.torvelio.ggdr.util.EventBusUtil;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.PickerViewUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.base.BaseActivity;
import com.yang.base.utils.date.DateUtil;
import com.yang.base.utils.system.InputUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AddCouponManageActivity extends BaseActivity<AddCouponManageContract.Presenter> implements AddCouponManageContract.View {

    /**
     * Starts this screen with the given id as the ID extra; a null or empty id opens it in add
     * mode.
     */
    public static void show(Context context, String id) {
        Intent intent = new Intent(context, AddCouponManageActivity.class);
        intent.putExtra(AddCouponManageActivity.ID, id);
        context.startActivity(intent);
    }

    @BindView(R.id.edit_coupon_name)
    EditText mName;
    @BindView(R.id.edit_price)
    EditText mPrice;
    @BindView(R.id.edit_mz_price)
    EditText mMzPrice;
    @BindView(R.id.edit_ff_count)
    EditText mFfCount;
    @BindView(R.id.edit_xz_count)
    EditText mXzCount;
    @BindView(R.id.edit_coupon_desc)
    EditText mDesc;
    @BindView(R.id.txt_stop_date)
    TextView mStopDate;
    @BindView(R.id.txt_start_date)
    TextView mStartDate;
    /**
     * Replaced by a new picker on every date-row tap, so it only ever holds the last picker built.
     */
    TimePickerView mTimePicker;

    @BindView(R.id.lay_switch)
    LinearLayout mLaySwitch;
    @BindView(R.id.switch2)
    Switch mSwitch;

    /**
     * The "id" start value is always overwritten in initView by the intent extra, which may be
     * null; TextUtils.isEmpty on this field picks add or edit in initView, in the submit map and
     * in the success toast.
     */
    private String id = "id";
    /**
     * Intent extra key shared by show and initView.
     */
    public static final String ID = "ID";

    @Override
    public void initView() {
        // Pan mode moves the window so the focused field stays visible above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        id = getIntent().getStringExtra(ID);
        if (TextUtils.isEmpty(id)) {
            setTitleBar("添加优惠券");
        } else {
            setTitleBar("编辑优惠券");
            // Edit mode only: the form stays blank until the presenter answers through
            // getCouponInfoSuccess.
            Map<String, Object> map = new HashMap<>();
            map.put("key", SPConfig.isKey());
            map.put("id", id);
            getPresenter().getCouponInfo(map);
        }

        title_bar_right_tv.setVisibility(View.VISIBLE);
        title_bar_right_tv.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
        title_bar_right_tv.setText("提交");
        // Submit handler; SafeClickListener routes taps to safeClick.
        title_bar_right_tv.setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                //未填写
                if (TextUtils.isEmpty(mName.getText().toString())) {
                    showToast("请输入优惠劵名称");
                    return;
                }
                //未填写
                if (TextUtils.isEmpty(mPrice.getText().toString())) {
                    showToast("请输入优惠劵面值金额");
                    return;
                }
                //未填写
                if (TextUtils.isEmpty(mMzPrice.getText().toString())) {
                    showToast("请输入金额");
                    return;
                }

                // Compares the values as doubles and rejects a face value above the threshold:
                // face 50 with threshold 30 fails, while 30 and 30 passes.
                if (StringUtil.getDouble(mPrice.getText().toString()) > StringUtil.getDouble(mMzPrice.getText().toString())) {
                    showToast("满足条件的金额不能小于面值金额");
                    return;
                }

                if (TextUtils.isEmpty(mStartDate.getText().toString())) {
                    showToast("请选择开始时间");
                    return;
                }

                if (TextUtils.isEmpty(mStopDate.getText().toString())) {
                    showToast("请选择结束时间");
                    return;
                }

                // Rejects the pair when DateUtil.TimeComparisonToString returns true for the start
                // text and the stop text, in that order.
                if (DateUtil.TimeComparisonToString(mStartDate.getText().toString(), mStopDate.getText().toString())) {
                    showToast("开始时间不能大于结束时间");
                    return;
                }


                //未填写
                if (TextUtils.isEmpty(mFfCount.getText().toString())) {
                    showToast("请输入发放总量");
                    return;
                }
                //未填写
                if (TextUtils.isEmpty(mXzCount.getText().toString())) {
                    showToast("请输入限制总量");
                    return;
                }


                //未填写
                if (TextUtils.isEmpty(mDesc.getText().toString())) {
                    showToast("请输入优惠劵说明");
                    return;
                }

                // The field texts are sent as entered, with no trimming or number conversion.
                Map<String, Object> map = new HashMap<>();
                map.put("key", SPConfig.isKey());
                // An empty id in the request marks a new coupon; otherwise the existing one is
                // updated.
                map.put("id", TextUtils.isEmpty(id) ? "" : id);
                map.put("name", mName.getText().toString());
                map.put("start_time", mStartDate.getText().toString());
                map.put("end_time", mStopDate.getText().toString());
                map.put("money", mPrice.getText().toString());
                map.put("threshold_price", mMzPrice.getText().toString());
                map.put("num", mFfCount.getText().toString());
                map.put("limit_num", mXzCount.getText().toString());
                map.put("remarks", mDesc.getText().toString());
                // A checked switch sends status "2" and an unchecked one sends "1", the same code
                // that getCouponInfoSuccess reads back.
                map.put("status", mSwitch.isChecked() ? "2" : "1");
                getPresenter().addCouponManage(map);


            }
        });

        findViewById(R.id.lay_stop_date).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                // Clears the keyboard from all edit fields before the picker opens.
                hideKeyboard();
                // The chosen date is written as yyyy-MM-dd text, and that text is what submit
                // sends as end_time.
                mTimePicker = PickerViewUtil.initDateTimePickerAddHours(mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mStopDate.setText(DateUtil.date2Strtime(date, "yyyy-MM-dd"));
                    }
                });
                mTimePicker.show();
            }
        });

        findViewById(R.id.lay_start_date).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                hideKeyboard();
                // Same as the stop-date picker, but the result goes to the start-date field and
                // later to start_time.
                mTimePicker = PickerViewUtil.initDateTimePickerAddHours(mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mStartDate.setText(DateUtil.date2Strtime(date, "yyyy-MM-dd"));
                    }
                });
                mTimePicker.show();
            }
        });


    }

    /**
     * Any of the six edit fields may hold focus, so each one is asked to hide the keyboard.
     */
    private void hideKeyboard() {
        InputUtil.hideKeyboard(mName);
        InputUtil.hideKeyboard(mPrice);
        InputUtil.hideKeyboard(mMzPrice);
        InputUtil.hideKeyboard(mFfCount);
        InputUtil.hideKeyboard(mXzCount);
        InputUtil.hideKeyboard(mDesc);
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }

    @Override
    public AddCouponManageContract.Presenter initPresenter() {
        return new AddCouponManagePresenter(this);
    }

    /**
     * Left empty because the edit-mode load already starts from initView.
     */
    @Override
    public void requestData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_coupon_manage;
    }

    @Override
    public void addCouponManageSuccess(ResultBean resultBean) {
        // The event is posted before finish so subscribers learn of the change while this screen
        // closes.
        EventBusUtil.post(new AddCouponManageEvent());
        showToast(TextUtils.isEmpty(id) ? "添加成功" : "编辑成功");
        finish();
    }

    @Override
    public void getCouponInfoSuccess(CouponInfoBean bean) {
        // Turns the base page to its success state before the views are filled.
        showSuccessView();
        mName.setText(bean.getName());
        mPrice.setText(bean.getMoney());
        mMzPrice.setText(bean.getThreshold_price());
        mFfCount.setText(bean.getNum());
        mXzCount.setText(bean.getLimit_num());
        mDesc.setText(bean.getRemarks());
        // Server start and end times go through DateUtil.timeStampStrtimeType with false before
        // being shown, and the date pickers write yyyy-MM-dd text into the same fields.
        mStopDate.setText(DateUtil.timeStampStrtimeType(bean.getEnd_time(), false));
        mStartDate.setText(DateUtil.timeStampStrtimeType(bean.getStart_time(), false));

        // The status switch is made visible only here, so only edit mode shows it.
        mLaySwitch.setVisibility(View.VISIBLE);
        mSwitch.setChecked("2".equals(bean.getStatus()));
    }

    @Override
    public void showErrorMsg(String msg) {
        // Only an exact match with "请登录" leads to LoginDownlineUtil.downline; any other message is
        // shown as a toast.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
        }
    }


}
