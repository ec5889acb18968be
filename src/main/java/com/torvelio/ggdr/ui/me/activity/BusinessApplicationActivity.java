/*
 * Collects a merchant application form. The store type comes from a radio group, the industry from
 * a cause picker, the address from an address picker, and the opening hours from a bottom dialog
 * with four wheels; ID card and licence rows open upload screens. Listeners write fields:
 * BusinessType is set by the radio group, and the four time parts are set by the wheels and read
 * when the dialog's finish button fills the time label. There is no presenter and requestData is
 * empty; the submit button only opens AuditFailActivity, and the industry list is built locally as
 * ten entries with the same label.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.entrance.bean.CauseBean;
import com.torvelio.ggdr.util.AppUtil;
import com.torvelio.ggdr.util.PickViewUtils;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.widgets.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class BusinessApplicationActivity extends BaseActivity implements PickViewUtils.OnCauseSelectCallBack, PickViewUtils.OnAddressSelectCallBack {

    @BindView(R.id.rb_ba_ordinary)
    RadioButton rbBaOrdinary;
    @BindView(R.id.rb_ba_flagship)
    RadioButton rbBaFlagship;
    @BindView(R.id.rg_ba)
    RadioGroup rgBa;
    @BindView(R.id.tv_ba_real_name)
    EditText tvBaRealName;
    @BindView(R.id.et_ba_s_name)
    EditText etBaSName;
    @BindView(R.id.tv_ba_c_number_phone)
    EditText tvBaCNumberPhone;
    @BindView(R.id.tv_ba_industry)
    TextView tvBaIndustry;
    @BindView(R.id.tv_business_app_id_card_state)
    TextView tvBusinessAppIdCardState;
    @BindView(R.id.tv_business_app_bl_state)
    TextView tvBusinessAppBlState;
    @BindView(R.id.tv_business_app_address)
    TextView tvBusinessAppAddress;
    @BindView(R.id.tv_business_app_address_d)
    EditText tvBusinessAppAddressD;
    @BindView(R.id.tv_business_app_time)
    TextView tvBusinessAppTime;
    private BaseDialog mBusinessAppDiallog;
    private List<CauseBean> causeBeans;
    private String BusinessType = "0"; //商家类型 (0普通商家 1旗舰店)
    /**
     * Start and end hour and minute as two-digit strings, starting at "00" to match each wheel's
     * initial item 0; they change only when a wheel's selection changes.
     */
    private String StartTimeH = "00";
    private String StartTimeM = "00";
    private String EndTimeH = "00";
    private String EndTimeM = "00";


    @Override
    public int getLayoutId() {
        return R.layout.activity_business_application;
    }

    @Override
    public BasePresenter initPresenter() {
        // With no presenter, this screen makes no requests.
        return null;
    }

    @Override
    public void initView() {
        setTitleBar("申请为商家");
        // Passes this activity as the address callback, so onAddressSelect receives the picked
        // province, city and district.
        PickViewUtils.onAddressSelect(this, this);
        initList();
        // Only the two known buttons change BusinessType; any other id leaves it as it was.
        rgBa.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i ==rbBaOrdinary.getId()) {
                    BusinessType = "0";
                }else if (i == rbBaFlagship.getId()){
                    BusinessType = "1";
                }
            }
        });
        // The time dialog is built once here and reused each time the time row is tapped.
        initDialog();
    }

    private void initDialog() {
        final List<String> hours = new ArrayList<>();
        final List<String> minuts = new ArrayList<>();
        // One pass of 60 fills minutes "00" to "59" and, only while i < 24, hours "00" to "23";
        // values below 10 get a leading zero, so 7 becomes "07".
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                hours.add("0" + i);
                minuts.add("0" + i);
            } else {
                if (i < 24) {
                    hours.add("" + i);
                }
                minuts.add("" + i);
            }
        }

        mBusinessAppDiallog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_business_app_time_layout;
            }
        };
        // Cancel closes without writing the label, but the time fields already hold any wheel
        // changes, so a later finish shows them.
        mBusinessAppDiallog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBusinessAppDiallog.dismiss();
            }
        });
        mBusinessAppDiallog.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes, for example, "09:30—18:00" from the four current fields.
                tvBusinessAppTime.setText(String.format("%s:%s—%s:%s", StartTimeH, StartTimeM, EndTimeH, EndTimeM));
                mBusinessAppDiallog.dismiss();
            }
        });

        // Wheels options1 to options4 are used as start hour, start minute, end hour and end
        // minute.
        final WheelView wvStartH = (WheelView) mBusinessAppDiallog.findViewById(R.id.options1);
        final WheelView wvStartM = (WheelView) mBusinessAppDiallog.findViewById(R.id.options2);
        final WheelView wvEndH = (WheelView) mBusinessAppDiallog.findViewById(R.id.options3);
        final WheelView wvEndM = (WheelView) mBusinessAppDiallog.findViewById(R.id.options4);

        wvStartH.setTextColorCenter(ContextCompat.getColor(mContext, R.color.theme_color)); //设置选中项的颜色
        wvStartM.setTextColorCenter(ContextCompat.getColor(mContext, R.color.theme_color)); //设置选中项的颜色
        wvEndH.setTextColorCenter(ContextCompat.getColor(mContext, R.color.theme_color)); //设置选中项的颜色
        wvEndM.setTextColorCenter(ContextCompat.getColor(mContext, R.color.theme_color)); //设置选中项的颜色
        wvStartH.setTextColorCenter(ContextCompat.getColor(mContext, R.color.theme_color)); //设置选中项的颜色
        wvStartH.setTextSize(14);
        wvStartM.setTextSize(14);
        wvEndH.setTextSize(14);
        wvEndM.setTextSize(14);
        // Item 0 on each wheel agrees with the "00" field defaults.
        wvStartH.setCurrentItem(0);
        wvStartM.setCurrentItem(0);
        wvEndH.setCurrentItem(0);
        wvEndM.setCurrentItem(0);
        // Cyclic wheels wrap, so scrolling past 23 returns to 00.
        wvStartH.setCyclic(true);
        wvStartH.setLabel("时");
        wvStartM.setCyclic(true);
        wvStartM.setLabel("分");
        wvEndH.setCyclic(true);
        wvEndH.setLabel("时");
        wvEndM.setCyclic(true);
        wvEndM.setLabel("分");
        // Each adapter shows the same list its listener indexes, so a selected index maps straight
        // to its string.
        wvStartH.setAdapter(new ArrayWheelAdapter(hours));//设置显示数据
        wvStartM.setAdapter(new ArrayWheelAdapter(minuts));//设置显示数据
        wvEndH.setAdapter(new ArrayWheelAdapter(hours));//设置显示数据
        wvEndM.setAdapter(new ArrayWheelAdapter(minuts));//设置显示数据

        wvStartH.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                StartTimeH = hours.get(index);
            }
        });
        wvStartM.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                StartTimeM = minuts.get(index);
            }
        });
        wvEndH.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                EndTimeH = hours.get(index);
            }
        });
        wvEndM.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                EndTimeM = minuts.get(index);
            }
        });

        // Full width and anchored to the bottom.
        mBusinessAppDiallog.setGravity(Gravity.BOTTOM);
        mBusinessAppDiallog.setWidthPercent(1);
        mBusinessAppDiallog.setCanCancel(false);
        mBusinessAppDiallog.setAnimation(R.style.DialogBottomAnim);

    }

    private void initList() {
        // Ten CauseBean entries with ids 0 to 9 that all share one label.
        causeBeans = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            causeBeans.add(new CauseBean(i, "海报设计"));
        }
    }

    @Override
    public void requestData() {

    }

    @OnClick({R.id.btn_business_app, R.id.ll_ba_industry, R.id.ll_business_app_address, R.id.ll_business_app_id_card, R.id.ll_business_app_bl, R.id.ll_business_app_time, R.id.tv_ba_service_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ba_service_agreement:
                showToast("服务协议");
                break;
            case R.id.btn_business_app:
                gotoActivity(AuditFailActivity.class);
                break;
            case R.id.ll_ba_industry:
                // The keyboard is hidden before either picker opens.
                AppUtil.hintKeyBoard(BusinessApplicationActivity.this);
                // The raw cast holds because initList built causeBeans as an ArrayList.
                PickViewUtils.setOnCauseSelect(mContext, "请选择经营类别", (ArrayList) causeBeans, BusinessApplicationActivity.this);
                break;
            case R.id.ll_business_app_address:
                AppUtil.hintKeyBoard(BusinessApplicationActivity.this);
                PickViewUtils.ShowAddressPickerView(BusinessApplicationActivity.this);
                break;
            case R.id.ll_business_app_id_card:
                gotoActivity(CorporateIdentityCardUploadActivity.class);
                break;
            case R.id.ll_business_app_bl:
                gotoActivity(UploadBusinessLicenseActivity.class);
                break;
            case R.id.ll_business_app_time:
                // Shows the prebuilt dialog; the wheels keep their last positions between
                // openings.
                mBusinessAppDiallog.show();
                break;
        }
    }


    @Override
    public void onCauseSelect(int position, String content) {
        showToast(String.format("position = %d,content = %s", position, content));
        tvBaIndustry.setText(content);
    }

    @Override
    public void onCauseSelect(int position, int subPosition, String content) {

    }

    @Override
    public void onAddressSelect(String province, String city, String district) {
        // Joins the three parts with hyphens, such as "province-city-district".
        String address = province + "-" + city + "-" + district;
        tvBusinessAppAddress.setText(address);
    }

}
