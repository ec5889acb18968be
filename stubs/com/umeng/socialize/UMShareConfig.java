// Stand-in for Umeng's com.umeng.socialize.UMShareConfig (share and sign-in service, not rebuilt).
package com.umeng.socialize;

public class UMShareConfig {
    boolean needAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
    }
}
