/*
 * Lets the user pick a start date and an end date for a report and returns both to the caller.
 * show starts it for a result, and each date row opens a year-month-day picker that writes the
 * choice as yyyy-MM-dd into its TextView. The submit button reads both texts back, rejects an
 * empty or wrongly ordered pair with a toast, and otherwise returns them under
 * OrderReportActivity.START_TIME and STOP_TIME with RESULT_OK. The two TextViews are the only
 * state, so the dates live nowhere else.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.utils.date.DateUtil;
import com.yang.base.utils.string.StringUtil;

import java.util.Date;

/**
 * 报表自定义时间筛选：选择开始、结束日期后返回（START_TIME, STOP_TIME）
 */
public class TimeScreenActivity extends BaseActivity {
    private TextView txt_start_date;
    private TextView txt_stop_date;

    public static void show(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, TimeScreenActivity.class), requestCode);
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used: the screen makes no requests, and requestData is empty too.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_time_screen;
    }

    @Override
    public void initView() {
        setTitleBar("选择时间");
        txt_start_date = findViewById(R.id.txt_start_date);
        txt_stop_date = findViewById(R.id.txt_stop_date);
        findViewById(R.id.lay_start_date).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                pickDate(txt_start_date);
            }
        });
        findViewById(R.id.lay_stop_date).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                pickDate(txt_stop_date);
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                String start = txt_start_date.getText().toString();
                String stop = txt_stop_date.getText().toString();
                // Either text empty stops submission before any date comparison runs.
                if (StringUtil.isEmpty(start) || StringUtil.isEmpty(stop)) {
                    showToast("请选择开始和结束时间");
                } else if (DateUtil.TimeComparisonToString(start, stop)) {
                    showToast("开始时间不能晚于结束时间");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(OrderReportActivity.START_TIME, start);
                    intent.putExtra(OrderReportActivity.STOP_TIME, stop);
                    // The caller receives the two date texts only with RESULT_OK; finish then
                    // closes the screen with this intent.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * target is final so the anonymous listener can capture it; one picker method serves both
     * rows, writing into whichever TextView was passed.
     */
    private void pickDate(final TextView target) {
        new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                target.setText(DateUtil.date2Strtime(date, "yyyy-MM-dd"));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build().show();
    }

    @Override
    public void requestData() {
    }
}
