/*
 * Uploads a local file to Qiniu in two asynchronous steps. First it requests an upload token from
 * the app server using the login token, then it puts the file under the given key. It reports
 * either the public URL or a failure through UploadCallBack. The upload host and scheme come from
 * the server address on each use, and the UploadManager is cached until that host changes.
 */
package com.torvelio.ggdr.util;

import android.net.Uri;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.torvelio.ggdr.api.ApiService;
import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.QiNiuTokenBean;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 七牛图片上传：先向服务器取上传 token，再以 key 上传本地文件，成功后回调图片地址。
 * 上传域名和图片域名与接口地址相同（系统属性 ggdr.server，默认 ApiService.BASE_URL）
 */
public class UploadUtil {

    /**
     * These two fields hold the cached manager and the host it was built for; they are read and
     * written only inside the synchronized getUploadManager.
     */
    private static UploadManager mUploadManager;
    private static String mUploadHost;

    public interface UploadCallBack {
        void success(String url);

        void fail(String key, ResponseInfo info);
    }

    public static void uploadPic(final String localPath, final String key, final UploadCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // The login token from SPConfig, which is empty when the user is logged out.
        map.put("key", SPConfig.isKey());
        Api.getInstance().mApiService.getQiNiuToken(map).compose(RxResult.<QiNiuTokenBean>handleResult())
                .subscribe(new RxObserver<QiNiuTokenBean>() {
                    @Override
                    protected void _onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void _onNext(QiNiuTokenBean bean) {
                        getUploadManager().put(localPath, key, bean.getToken(), new UpCompletionHandler() {
                            @Override
                            public void complete(String upKey, ResponseInfo info, JSONObject response) {
                                if (info.isOK()) {
                                    // The URL joins the server's scheme and authority, then
                                    // /files/, then the key Qiniu reported back; any path in the
                                    // server address is dropped.
                                    callBack.success(server().getScheme() + "://" + server().getEncodedAuthority() + "/files/" + upKey);
                                } else {
                                    callBack.fail(upKey, info);
                                }
                            }
                        }, null);
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed token request is reported through fail with the original key
                        // and a ResponseInfo built from the error message, so callers handle
                        // failures from both steps in one place.
                        callBack.fail(key, ResponseInfo.invalidToken(message));
                    }
                });
    }

    private static Uri server() {
        // The system property ggdr.server, when set, overrides the built-in base URL. It is read
        // on every call.
        return Uri.parse(System.getProperty("ggdr.server", ApiService.BASE_URL));
    }

    private static synchronized UploadManager getUploadManager() {
        String host = server().getEncodedAuthority();
        // The manager is rebuilt whenever the host differs from the cached one, so a change to
        // ggdr.server takes effect on the next upload. Being synchronized keeps two concurrent
        // uploads from building managers at the same time.
        if (mUploadManager == null || !host.equals(mUploadHost)) {
            Configuration config = new Configuration.Builder()
                    .zone(new FixedZone(new String[]{host}))
                    .useHttps("https".equals(server().getScheme()))
                    .build();
            mUploadManager = new UploadManager(config);
            mUploadHost = host;
        }
        return mUploadManager;
    }
}
