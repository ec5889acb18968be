/*
 * A confirmation dialog with content text and cancel and confirm buttons. Each button dismisses
 * the dialog first, then calls the matching listener method if a listener is set. The listener can
 * be set after construction because the click handlers read it only when a button is clicked.
 */
package com.yang.base.widgets.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yang.base.R;

/**
 * 提示弹窗：一段内容加取消、确定两个按钮，点任一按钮先关闭弹窗再回调
 */
public class PromptDialog extends BaseDialog {

    private final TextView mContentTv;
    private final TextView mCancelTv;
    private final TextView mConfirmTv;
    private OnDialogClickListener mListener;

    public PromptDialog(Context context, String content) {
        super(context);
        // Overrides the base class's full width with 75% of the display width.
        setWidthPercent(0.75f);
        // Views can be found here because the base constructor has already set the layout.
        mContentTv = findViewById(R.id.dlg_prompt_content);
        mCancelTv = findViewById(R.id.dlg_prompt_cancel);
        mConfirmTv = findViewById(R.id.dlg_prompt_confirm);
        mContentTv.setText(content);
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the callback runs, so the callback sees it already
                // dismissed.
                dismiss();
                if (mListener != null) mListener.onCancel();
            }
        });
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) mListener.onConfirm();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        // Must point to a layout containing the three ids looked up in the constructor.
        return R.layout.baseui_dialog_prompt;
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.mListener = listener;
    }

    public void setBtnText(String cancel, String confirm) {
        mCancelTv.setText(cancel);
        mConfirmTv.setText(confirm);
    }

    public void setContent(String content) {
        mContentTv.setText(content);
    }

    public TextView getContentText() {
        return mContentTv;
    }

    public interface OnDialogClickListener {
        void onConfirm();

        void onCancel();
    }
}
