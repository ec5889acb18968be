// Stand-in for com.youth.banner.listener.OnBannerListener (Banner 1.4 image carousel library, not
// served by a registry here): reports the position of a tapped image.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
