/*
 * Builds, without showing, a time picker preset to now whose six type flags give year, month, day
 * and hour columns with minutes and seconds off. The caller shows the picker and receives the
 * choice through the listener.
 */
package com.torvelio.ggdr.util;

import android.content.Context;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;

/**
 * 时间选择器
 */
public class PickerViewUtil {

    /**
     * 年月日时选择，默认为当前时间
     */
    public static TimePickerView initDateTimePickerAddHours(Context context, TimePickerView.OnTimeSelectListener listener) {
        return new TimePickerView.Builder(context, listener)
                .setType(new boolean[]{true, true, true, true, false, false})
                .setDate(Calendar.getInstance())
                .setTitleText("选择时间")
                .build();
    }
}
