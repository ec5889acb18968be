/*
 * Base for ListView and GridView adapters that owns the item list, reuses rows through
 * BaseViewHolder and leaves filling each row to the subclass's convert. The add and clear methods
 * change the list and then refresh the view. A selected position is stored for subclasses to read
 * while binding.
 */
package com.yang.base.adapter.baseadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView通用适配器，带一个单选位置（默认0）
 */
public abstract class BaseCommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas = new ArrayList<>();
    protected int mLayoutId;
    /**
     * Selected index, 0 by default; setCurPosition stores it without notifying, so rows show it on
     * the next refresh.
     */
    private int mCurPosition = 0;

    public BaseCommonAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns the holder tagged on a recycled row when there is one, otherwise inflates
        // mLayoutId.
        BaseViewHolder holder = BaseViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    protected abstract void convert(BaseViewHolder holder, T t, int position);

    public List<T> getAllData() {
        // Returns the live list; changes made through it appear only after a notify call.
        return mDatas;
    }

    public T getDataByPosition(int position) {
        return mDatas.get(position);
    }

    public void addData(T data) {
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void addAllData(List<T> list) {
        // A null list adds nothing but still refreshes.
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public int getCurPosition() {
        return mCurPosition;
    }

    public void setCurPosition(int curPosition) {
        this.mCurPosition = curPosition;
    }
}
