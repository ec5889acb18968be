// Stand-in for com.stx.xhb.xbanner.entity.SimpleBannerInfo (no registry serves it): an item of an
// XBanner.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
