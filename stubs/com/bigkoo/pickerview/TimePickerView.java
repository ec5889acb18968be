// Stand-in for com.bigkoo.pickerview.TimePickerView (no registry serves it): a picker dialog with
// wheels for the year, month, day, hour, minute and second (those setType turns on), starting at
// setDate (default now), years 1900 to 2100; 确定 reports the chosen date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, false, false, false};
        private Calendar date;
        private String title;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hours, minutes and seconds have a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private static final int FIRST_YEAR = 1900, LAST_YEAR = 2100;

    private final Calendar initial;
    private final WheelView[] wheels = new WheelView[6];

    private TimePickerView(Builder b) {
        // Colours, text size 18 and cancelling by a tap outside are fixed here, and the year range
        // is always 1900 to 2100. The library's TimePickerView.Builder has setters for these and
        // for a date range.
        super(b.context, b.title, 0xff000000, 0xfff5f5f5, 0xff057dff, 0xff057dff, 0xff2a2a2a, 0xffd5d5d5, 18, true);
        listener = b.listener;
        initial = b.date != null ? (Calendar) b.date.clone() : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            wheels[i] = addWheel(LABELS[i]);
            wheels[i].setVisibility(b.type[i] ? View.VISIBLE : View.GONE);
        }
        wheels[0].setAdapter(new ArrayWheelAdapter(numbers(FIRST_YEAR, LAST_YEAR)));
        wheels[1].setAdapter(new ArrayWheelAdapter(numbers(1, 12)));
        wheels[3].setAdapter(new ArrayWheelAdapter(numbers(0, 23)));
        wheels[4].setAdapter(new ArrayWheelAdapter(numbers(0, 59)));
        wheels[5].setAdapter(new ArrayWheelAdapter(numbers(0, 59)));
        wheels[0].setCurrentItem(initial.get(Calendar.YEAR) - FIRST_YEAR);
        wheels[1].setCurrentItem(initial.get(Calendar.MONTH));
        showDays();
        wheels[2].setCurrentItem(initial.get(Calendar.DAY_OF_MONTH) - 1);
        for (int i = 3; i < 6; i++) {
            wheels[i].setCurrentItem(initial.get(FIELDS[i]));
        }
        OnItemSelectedListener monthChanged = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                showDays();
            }
        };
        wheels[0].setOnItemSelectedListener(monthChanged);
        wheels[1].setOnItemSelectedListener(monthChanged);
    }

    private static List<Integer> numbers(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(i);
        return list;
    }

    /** The day wheel holds the days of the chosen month. */
    private void showDays() {
        Calendar month = chosen(false);
        int day = wheels[2].getCurrentItem();
        wheels[2].setAdapter(new ArrayWheelAdapter(numbers(1, month.getActualMaximum(Calendar.DAY_OF_MONTH))));
        wheels[2].setCurrentItem(Math.min(day, month.getActualMaximum(Calendar.DAY_OF_MONTH) - 1));
    }

    private Calendar chosen(boolean withDay) {
        // The result keeps the initial date's milliseconds, which come from the current time when
        // no date was set. The library parses its result from a yyyy-MM-dd HH:mm:ss string, so its
        // milliseconds are always zero.
        Calendar date = (Calendar) initial.clone();
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(Calendar.YEAR, FIRST_YEAR + wheels[0].getCurrentItem());
        date.set(Calendar.MONTH, wheels[1].getCurrentItem());
        if (withDay) {
            date.set(Calendar.DAY_OF_MONTH, wheels[2].getCurrentItem() + 1);
            for (int i = 3; i < 6; i++) {
                date.set(FIELDS[i], wheels[i].getCurrentItem());
            }
        }
        return date;
    }

    @Override
    void onSubmit(View v) {
        listener.onTimeSelect(chosen(true).getTime(), v);
    }
}
