/*
 * Callback for a click on a view inside a list row, passing that view and the row's position.
 */
package com.yang.base.adapter;

import android.view.View;

/**
 * 列表子控件点击回调，带上条目位置
 */
public interface CommonOnClickListener {
    void clickListener(View view, int position);
}
