// Stand-in for the Hyphenate chat SDK's com.hyphenate.EMCallBack (chat service, not rebuilt).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
