/*
 * Bottom-anchored dialog with a title, a list and a cancel button; the constructor sets gravity
 * and slide animation, then looks up the three views, which callers fill through the getters, for
 * example by setting an adapter on getRecy().
 */
package com.torvelio.ggdr.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.torvelio.ggdr.R;
import com.yang.base.widgets.dialog.BaseDialog;

@SuppressWarnings({"FieldCanBeLocal", "SameParameterValue"})
public class RecyDialog extends BaseDialog {
    private TextView dialog_common_title;
    private TextView dialog_common_cancel;
    private RecyclerView dialog_common_listview;

    public RecyDialog(@NonNull Context context) {
        super(context);
        setGravity(Gravity.BOTTOM);
        setAnimation(R.style.DialogBottomAnim);
        initView();
    }

    // Views are looked up by id in R.layout.dialog_recy, so a getter returns null if that layout
    // lacks the id; the cancel view only dismisses the dialog until a caller replaces its listener
    // through getCancel.
    private void initView() {
        dialog_common_cancel = (TextView) findViewById(R.id.dialog_common_cancel);
        dialog_common_title = (TextView) findViewById(R.id.dialog_common_title);
        dialog_common_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog_common_listview = (RecyclerView) findViewById(R.id.dialog_common_listview);
    }

    public TextView getCancel() {
        return dialog_common_cancel;
    }

    public TextView getmTitle() {
        return dialog_common_title;
    }

    public RecyclerView getRecy() {
        return dialog_common_listview;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_recy;
    }

}
