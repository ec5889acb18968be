// Stand-in for Umeng's com.umeng.socialize.bean.SHARE_MEDIA (share and sign-in service, not rebuilt).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
