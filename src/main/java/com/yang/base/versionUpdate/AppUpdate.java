/*
 * Downloads an APK from a URL into app-specific external storage, then opens the system installer
 * for it. updateApp shows a loading dialog and downloads on a new background thread. It then posts
 * back to the main looper to dismiss the dialog and either install or show a failure toast. The
 * download and install steps share only the target file.
 */
package com.yang.base.versionUpdate;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.yang.base.base.LoadingDialogInter;
import com.yang.base.base.LoadingDialogInterImpl;
import com.yang.base.utils.system.SystemUtil;
import com.yang.base.utils.toast.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本更新：下载新版本APK，完成后打开安装界面
 */
public class AppUpdate {
    private final Context mContext;
    private final String mVersion;
    private final String mSize;
    private final LoadingDialogInter mLoadingDialog = new LoadingDialogInterImpl();
    /**
     * Bound to the main looper, so UI work after the download runs on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public AppUpdate(Context context, String version, String time, String content, String size) {
        this.mContext = context;
        this.mVersion = version;
        this.mSize = size;
    }

    public void updateApp(final String url) {
        mLoadingDialog.showLoadingDialog(mContext, "正在下载新版本" + mVersion + "（" + mSize + "）");
        // The file name is fixed, so each download overwrites the previous one.
        final File apk = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean success = download(url, apk);
                // The dialog and the install both touch the UI, so the result is handed back to
                // the main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismissLoadingDialog();
                        if (success) {
                            install(apk);
                        } else {
                            ToastUtil.showShort(mContext, "下载失败");
                        }
                    }
                });
            }
        }).start();
    }

    private boolean download(String url, File apk) {
        try {
            // A synchronous call, which runs on the worker thread. An invalid URL makes the
            // request builder throw IllegalArgumentException, which is caught below.
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            try {
                // An HTTP error or an empty body counts as failure before any file is written.
                if (!response.isSuccessful() || response.body() == null) return false;
                // Creates the download directory if it does not exist yet.
                apk.getParentFile().mkdirs();
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(apk);
                try {
                    // Copies in 8KB chunks until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
                return true;
            } finally {
                // Closing the response also releases its body stream.
                response.close();
            }
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(SystemUtil.getFileUri(mContext, apk), "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a Context that is not an Activity. The read
        // grant lets the installer open the file URI when it is a content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }
}
