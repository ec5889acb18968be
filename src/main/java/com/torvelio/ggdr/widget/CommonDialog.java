/*
 * Two-button dialog whose content view is inflated in the constructor, so the text setters work
 * before show. Both buttons go to one onClick, which reports whether confirm was tapped and leaves
 * dismissing to the listener. onCreate makes the window background transparent and sets the width
 * to 80% of the screen.
 */
package com.torvelio.ggdr.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torvelio.ggdr.R;

/**
 * 确认对话框：内容加取消、确定两个按钮，点击后回调 onClick(dialog, 是否确定)，由调用方关闭
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    private TextView mConfirm;
    private TextView mCancel;
    private OnCloseListener mListener;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public CommonDialog(Context context, String content, OnCloseListener listener) {
        super(context);
        mListener = listener;
        // The no-title feature must be requested before setContentView; Android throws if it is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_dialog_common);
        ((TextView) findViewById(R.id.widget_dialog_content)).setText(content);
        mConfirm = (TextView) findViewById(R.id.widget_dialog_confirm);
        mCancel = (TextView) findViewById(R.id.widget_dialog_cancel);
        mConfirm.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // For example, a 1080px-wide screen gives an 864px dialog; the height is left as the
            // layout sets it.
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setAttributes(lp);
        }
    }

    /**
     * false 时点击返回键和外部不关闭
     */
    public CommonDialog setCanFinish(boolean canFinish) {
        setCancelable(canFinish);
        setCanceledOnTouchOutside(canFinish);
        return this;
    }

    /**
     * Returns this so it can be chained with the other setters.
     */
    public CommonDialog setPositiveButton(String text) {
        mConfirm.setText(text);
        return this;
    }

    public CommonDialog setNegativeButton(String text) {
        mCancel.setText(text);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // Only the two buttons have this listener, so a tap that isn't confirm is cancel. With
            // no listener set, taps do nothing and the dialog stays open.
            mListener.onClick(this, v == mConfirm);
        }
    }
}
