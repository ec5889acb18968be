// Stand-in for com.youth.banner.loader.ImageLoader (Banner 1.4 image carousel library, not served
// by a registry here): makes each page's ImageView and loads one image into it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
