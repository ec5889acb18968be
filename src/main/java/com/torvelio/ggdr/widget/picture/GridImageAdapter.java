/*
 * Feeds a RecyclerView grid of picked images, each with a delete button. While fewer images than
 * the limit are picked, one extra trailing tile calls the add listener. The item count and the
 * view type both come from the list size and the limit, so the add tile always sits at index
 * mList.size(). Deleting removes the entry from the adapter's list in place and rebinds the tiles
 * after it.
 */
package com.torvelio.ggdr.widget.picture;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.torvelio.ggdr.R;
import com.yang.base.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片网格：未达上限时末尾是添加按钮，每张图可删除
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference after setList, so a delete here also removes the entry from the caller's
     * list.
     */
    private List<LocalMedia> mList = new ArrayList<>();
    /**
     * Number of pictures at which the add tile disappears; 9 unless setSelectMax changes it.
     */
    private int mSelectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mOnItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        mSelectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // Assigns without notifying, so the grid shows the new list only after a notify call.
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With a limit of 9, three pictures give four items, the last being the add tile; nine
        // pictures give nine items and no add tile.
        return mList.size() < mSelectMax ? mList.size() + 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position mList.size() exists only while the add tile is shown, so it maps to TYPE_ADD.
        return position == mList.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both item types share one layout; binding decides what its views show.
        return new ViewHolder(mInflater.inflate(R.layout.widget_grid_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(R.mipmap.photopicker_add_image);
            // The delete button is hidden here because a recycled holder may have shown it for a
            // picture.
            holder.delete.setVisibility(View.GONE);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        LocalMedia media = mList.get(position);
        // The compressed file is preferred; the original path is used when no compressed path is
        // recorded.
        String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
        GlideUtil.loadImg(mContext, path, holder.image);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind, because earlier
                // deletes shift items; NO_POSITION means the item is already being removed.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < mList.size()) {
                    mList.remove(index);
                    notifyItemRemoved(index);
                    // Removing index 1 of three pictures rebinds items 1 and 2, so their delete
                    // buttons and views match the shifted list.
                    notifyItemRangeChanged(index, getItemCount() - index);
                }
            }
        });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Passes the current adapter position, which can be NO_POSITION while the item
                    // is being removed.
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView delete;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.widget_grid_image);
            delete = view.findViewById(R.id.widget_grid_image_delete);
        }
    }
}
