/*
 * Handles being forced offline because the account signed in on another device: starts a Hyphenate
 * logout, clears stored keys, shows a toast, posts ExitLoginEvent, then opens MainActivity
 * followed by LoginActivity so the login screen ends up on top.
 */
package com.torvelio.ggdr.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.torvelio.ggdr.event.ExitLoginEvent;
import com.torvelio.ggdr.ui.entrance.activity.MainActivity;
import com.torvelio.ggdr.ui.login.activity.LoginActivity;

/**
 * 环信被挤掉线情况，退出account
 */
public class LoginDownlineUtil {


    public static void downline(Activity context){

        // The logout is asynchronous; its callbacks only log, and the steps below run without
        // waiting for them.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.e("main", "下线成功了");
            }
            @Override
            public void onError(int code, String error) {
                Log.e("main", "下线失败了！" + error);
            }
            @Override
            public void onProgress(int progress, String status) {

            }
        });
        SPConfig.clearKey();
        Toast.makeText(context,"您的账号在另外一台设备登录，若不是您本人操作请及时修改密码",Toast.LENGTH_SHORT).show();
        SPConfig.clearKey();
        EventBusUtil.post(new ExitLoginEvent());
        context.startActivity(new Intent(context, MainActivity.class));
        context.startActivity(new Intent(context, LoginActivity.class));
    }

}
