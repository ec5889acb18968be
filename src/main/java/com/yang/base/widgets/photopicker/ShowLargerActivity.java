/*
 * Shows a list of image addresses full screen in a ViewPager, one page per image, with a
 * "current/total" label that follows the selected page. onCreate reads the list and the start
 * index from the launching intent. It falls back to an empty list, and to index 0 when the index
 * is out of range, then installs the adapter and the page listener before jumping to the start
 * page. The inner adapter builds one ImageView per page on demand, loads its image through
 * GlideUtil and finishes the activity when that image is tapped. Pages the pager discards are
 * removed from the container.
 */
package com.yang.base.widgets.photopicker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yang.base.R;
import com.yang.base.base.SuperActivity;
import com.yang.base.glide.GlideUtil;

import java.util.ArrayList;

/**
 * 查看大图：extras "TouchImageList"（图片地址）与 "TouchImagePosition"（起始位置），
 * 左右滑动翻页，点击图片关闭
 */
public class ShowLargerActivity extends SuperActivity {

    /**
     * Never null after onCreate; both the label and the adapter read it, so the page count always
     * matches this list.
     */
    private ArrayList<String> mImages;
    private TextView mIndexTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutResId(R.layout.baseui_act_show_larger);
        // Horizontal swipes page the images instead of closing the screen.
        disableSwipeBack();

        mImages = getIntent().getStringArrayListExtra("TouchImageList");
        if (mImages == null) mImages = new ArrayList<>();
        int position = getIntent().getIntExtra("TouchImagePosition", 0);
        // An index outside the list falls back to the first page, e.g. 5 with 3 images, or any
        // index when there are no images.
        if (position < 0 || position >= mImages.size()) position = 0;

        mIndexTv = findViewById(R.id.show_larger_index);
        ViewPager viewPager = findViewById(R.id.show_larger_vp);
        viewPager.setAdapter(new ImageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Jumps without animation. The label is then set by hand because onPageSelected does not
        // fire when the target equals the current page, as with index 0.
        viewPager.setCurrentItem(position, false);
        showIndex(position);
    }

    private void showIndex(int position) {
        // Positions are zero-based, so page 0 of 3 reads "1/3"; an empty list shows an empty
        // label.
        mIndexTv.setText(mImages.isEmpty() ? "" : (position + 1) + "/" + mImages.size());
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The view is added to the container before its image loads, and it is returned as the
            // page key that isViewFromObject compares by identity.
            GlideUtil.loadImg(ShowLargerActivity.this, mImages.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
