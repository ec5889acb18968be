/*
 * Builds the login, avatar-upload, OA-login and file-upload requests and sends them through Api's
 * service, passing each through RxResult.handleResult() to the caller's observer. The first two
 * pack their arguments with PacketUtil.getRequestData under a fixed code. The OA login and file
 * upload instead build a field map of app id, version code, timestamp and sysSid. They sign that
 * map with getAsciiSort and MD5Util.encrypt, then send the fields together with sysSign. No state
 * is kept between calls.
 */
package com.torvelio.ggdr.ui.templateMain.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.application.MyApp;
import com.torvelio.ggdr.ui.login.bean.LoginBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;
import com.yang.base.utils.check.CheckUtil;
import com.yang.base.utils.request.PacketUtil;
import com.yang.base.utils.system.VersionUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 类描述：登录请求--Model层
 */
public class LoginModel implements BaseModel {
    public void login(String username, String password, RxObserver<LoginBean> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", username);
        map.put("password", password);
        // Packs the mobile and password fields under code 10003 into one requestData string, which
        // is the only argument the login call receives.
        String requestData = PacketUtil.getRequestData(MyApp.getAppContext(), "10003", map);
        Api.getInstance().mApiService.login(requestData)
                .compose(RxResult.handleResult())
                .subscribe(observer);
    }

    /**
     * 上传头像（需要多种参数的话，，可以按照上方的方式去加）
     *
     * @param icon
     * @param observer
     */
    public void uploadAvatar(File icon, RxObserver<LoginBean> observer) {
        // A null map means no extra fields are packed, so the string carries only code 10006 and
        // whatever PacketUtil adds; the file travels beside it as its own part.
        String requestData = PacketUtil.getRequestData(MyApp.getAppContext(), "10006", null);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        builder.addFormDataPart("requestData", requestData);
        // The file part takes the file's own name and uses the multipart form type as its content
        // type.
        builder.addFormDataPart("img", icon.getName(), RequestBody.create(MultipartBody.FORM, icon));

        Api.getInstance().mApiService.uploadAvatar(builder.build())
                .compose(RxResult.handleResult())
                .subscribe(observer);
    }

    /**
     * OA登录
     *
     * @param accounts
     * @param password
     * @param rxObserver
     */
    public void oaLogin(String accounts, String password, RxObserver<LoginBean> rxObserver) {
        Map<String, String> map = new HashMap<>(2);
        map.put("sysAppid", "android");
        map.put("sysVersion", String.valueOf(VersionUtil.getVersionCode(MyApp.getAppContext())));
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("sysSid", "YOUR_SYS_SID");
        map.put("account", accounts);
        map.put("pwd", password);

        // The signature covers only the six fields put above. sysSign is added afterwards, so it
        // is never part of the string it signs. The current-time field makes the signed string
        // differ between calls made in different milliseconds.
        map.put("sysSign", MD5Util.encrypt(getAsciiSort(map)));
        Api.getInstance().mApiService.oaLogin(map)
                .compose(RxResult.handleResult())
                .subscribe(rxObserver);
    }

    /**
     * 上传文件
     *
     * @param file
     * @param rxResultObserver
     */
    public void fileUpload(File file, RxObserver rxResultObserver) {
        Map<String, String> map = new HashMap<>(2);
        map.put("sysAppid", "android");
        map.put("sysVersion", String.valueOf(VersionUtil.getVersionCode(MyApp.getAppContext())));
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("sysSid", "YOUR_SYS_SID");

        map.put("sysSign", MD5Util.encrypt(getAsciiSort(map)));

        MultipartBody.Builder builder = new MultipartBody.Builder();
        // Each field, sysSign included, becomes a plain form part. HashMap gives these parts no
        // fixed order, which leaves the signature unaffected because it was computed from a sorted
        // copy.
        for (String key : map.keySet()) {
            builder.addFormDataPart(key, map.get(key));
        }
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MultipartBody.FORM, file));
        Api.getInstance().mApiService.fileUpload(builder.build())
                .compose(RxResult.handleResult())
                .subscribe(rxResultObserver);
    }

    /**
     * ASCII码排序
     * k1=v1&k2=v2&...&kn=vn&reqKey=*
     *
     * @param params
     * @return
     */
    private String getAsciiSort(Map<String, String> params) {
        // The TreeMap copy yields keys in String natural order, which for these ASCII keys is
        // ASCII order. For oaLogin that gives account, pwd, sysAppid, sysSid, sysVersion,
        // timestamp.
        StringBuffer sb = new StringBuffer();
        Map<String, String> tree = new TreeMap(params);
        Iterator<String> iterator = tree.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Pairs with an empty key or value, as judged by CheckUtil.isEmpty, are dropped whole,
            // so an empty pwd leaves no pwd= in the string. The & goes only between kept pairs.
            if (!CheckUtil.isEmpty(key) && !CheckUtil.isEmpty(tree.get(key))) {
                if (sb.length() > 0) sb.append("&");
                sb.append(key).append("=").append(tree.get(key));
            }
        }
        // The reqKey pair is always appended last, outside the sorted order. If every pair was
        // dropped, the result starts with a bare &reqKey=.
        sb.append("&reqKey=YOUR_REQ_KEY");
        return sb.toString();
    }

}
