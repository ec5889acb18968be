/*
 * Countdown timer that drives a verification-code button: each one-second tick disables it and
 * shows the seconds left, and finishing or stop() re-enables it.
 */
package com.torvelio.ggdr.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class MessageCodeUtils extends CountDownTimer {

    private TextView button;

    /**
     * param1总时长， param2显示倒计时的控件
     */
    public MessageCodeUtils(long millisInFuture, TextView textView) {
        // Subtracting 1 ms makes 60000 start at 59999, so the first tick shows "59s" instead of
        // "60s".
        super(millisInFuture - 1, 1000);
        this.button = textView;
    }

    /**
     * 当到达结束时间的时候，重置按钮时间
     */
    @Override
    public void onFinish() {
        button.setClickable(true);
        button.setSelected(false);
        button.setText("重新获取");
        button.getBackground().setAlpha(255);

    }

    /**
     * 每秒调用一次方法
     */
    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        button.setText(millisUntilFinished / 1000 + "s");
        button.setSelected(true);
        // 51 of 255 is 20% opacity; onFinish restores 255.
        button.getBackground().setAlpha(51);//0~255

    }

    public void stop() {
        // cancel alone does not trigger onFinish, so it is called directly to reset the button.
        cancel();
        onFinish();
    }

}
