/*
 * Process-wide singleton that collects permissions for one Activity, requests the ones not yet
 * granted, and reports the outcome to a PermissionView. init sets the Activity and resets the
 * list, and addPermission appends to it. requestPermissions either calls onAuthSuccess at once or
 * starts the system request. The host Activity must pass its result into
 * onRequestPermissionsResult, which checks the request code and calls back. Because the state is
 * shared, a second init before the result arrives replaces the first caller's Activity and list.
 * destroy drops those references.
 */
package com.yang.base.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限申请：init(activity).addPermission(..).requestPermissions(view)，
 * Activity的onRequestPermissionsResult转给onRequestPermissionsResult
 */
public class PermissionPresenter {
    /**
     * Results that carry any other request code are ignored.
     */
    private static final int REQUEST_CODE = 1001;
    private static final PermissionPresenter INSTANCE = new PermissionPresenter();

    private Activity mActivity;
    private PermissionView mPermissionView;
    private final List<String> mPermissions = new ArrayList<>();

    private PermissionPresenter() {
    }

    public static PermissionPresenter getInstance() {
        return INSTANCE;
    }

    public PermissionPresenter init(Activity activity) {
        mActivity = activity;
        // Clearing here keeps permissions added for an earlier request from being asked for again.
        mPermissions.clear();
        return this;
    }

    public PermissionPresenter addPermission(String permission) {
        mPermissions.add(permission);
        return this;
    }

    /**
     * 都已授权时直接回调onAuthSuccess，否则申请未授权的权限
     */
    public void requestPermissions(PermissionView permissionView) {
        mPermissionView = permissionView;
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            // mActivity comes from init, which must run before this.
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            permissionView.onAuthSuccess();
        } else {
            ActivityCompat.requestPermissions(mActivity, denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || mPermissionView == null) return;
        // 申请被打断时grantResults为空，按失败处理
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            // Any denied entry fails the whole request; e.g. results GRANTED and DENIED give
            // onAuthFailure.
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            mPermissionView.onAuthSuccess();
        } else {
            mPermissionView.onAuthFailure();
        }
    }

    /**
     * 打开本应用的权限设置页
     */
    public void gotoPermissionSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Drops the Activity and the view so the singleton no longer holds them.
     */
    public void destroy() {
        mActivity = null;
        mPermissionView = null;
        mPermissions.clear();
    }
}
