/*
 * Banner image loader that hands the given path object to Glide unchanged and center-crops the
 * image into the view.
 */
package com.yang.base.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.yang.base.glide.GlideApp;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图用Glide加载（网址或资源id）
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideApp.with(context).load(path).centerCrop().into(imageView);
    }
}
