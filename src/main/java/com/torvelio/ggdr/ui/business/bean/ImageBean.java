/*
 * Wraps one image URI for the banner library: getXBannerUrl returns the same string as
 * getImageUri, and the URI is fixed at construction.
 */
package com.torvelio.ggdr.ui.business.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/**
 * One picture of the goods banner.
 */
public class ImageBean extends SimpleBannerInfo {

    private String imageUri;

    public ImageBean(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getImageUri() {
        return imageUri;
    }

    @Override
    public Object getXBannerUrl() {
        return imageUri;
    }
}
