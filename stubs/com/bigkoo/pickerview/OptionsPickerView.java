// Stand-in for com.bigkoo.pickerview.OptionsPickerView (no registry serves it): a picker dialog of
// up to three linked wheels (the second and third show the lists under the items chosen before
// them); 确定 reports the chosen positions.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.util.List;

public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private int titleColor = 0xff000000, titleBgColor = 0xfff5f5f5;
        private int submitColor = 0xff057dff, cancelColor = 0xff057dff;
        private int textColorCenter = 0xff2a2a2a, dividerColor = 0xffd5d5d5;
        private int contentTextSize = 18;
        private boolean outSideCancelable = true;
        private int option1;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        /** The wheels' text size in sp. */
        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        /** The position the first wheel starts at. */
        public Builder setSelectOptions(int option1) {
            // Only the first wheel's start is kept; the second and third wheels always start at 0.
            // The library's Builder also has overloads that set those two.
            this.option1 = option1;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final OnOptionsSelectListener listener;
    private final int startOption1;
    private final WheelView wheel1, wheel2, wheel3;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    private OptionsPickerView(Builder b) {
        super(b.context, b.title, b.titleColor, b.titleBgColor, b.submitColor, b.cancelColor,
                b.textColorCenter, b.dividerColor, b.contentTextSize, b.outSideCancelable);
        listener = b.listener;
        startOption1 = b.option1;
        wheel1 = addWheel(null);
        wheel2 = addWheel(null);
        wheel3 = addWheel(null);
        wheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                showLinked(index, 0);
            }
        });
        wheel2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                showLinked(wheel1.getCurrentItem(), index);
            }
        });
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        options2 = options2Items;
        options3 = options3Items;
        wheel1.setAdapter(new ArrayWheelAdapter(options1Items));
        wheel1.setCurrentItem(startOption1);
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        showLinked(wheel1.getCurrentItem(), 0);
    }

    private void showLinked(int option1, int option2) {
        if (options2 != null && option1 < options2.size()) {
            wheel2.setAdapter(new ArrayWheelAdapter(options2.get(option1)));
            wheel2.setCurrentItem(option2);
        }
        if (options3 != null && option1 < options3.size() && option2 < options3.get(option1).size()) {
            wheel3.setAdapter(new ArrayWheelAdapter(options3.get(option1).get(option2)));
            wheel3.setCurrentItem(0);
        }
    }

    @Override
    void onSubmit(View v) {
        listener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(), wheel3.getCurrentItem(), v);
    }
}
