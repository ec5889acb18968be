/*
 * Raises the soft keyboard for a field and hands driving directions to an installed map app by
 * deep link. It also converts a coordinate between the two apps' systems. Each navigation method
 * checks for the app's package first and shows a toast instead of launching when the app is
 * absent. Coordinates go into the link as given; only the place names are URI-encoded.
 */
package com.torvelio.ggdr.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

public class PopupWindowUtil {

    private static final String BAIDU_MAP = "com.baidu.BaiduMap";
    private static final String GAODE_MAP = "com.autonavi.minimap";
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 弹窗中的输入框获取焦点并切换软键盘
     */
    public static void popupInputMethodWindow(final EditText editText, final Context context) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The toggle is posted to the view's queue so it runs after the focus request.
        // toggleSoftInput flips the current keyboard state, so calling this while the keyboard is
        // already up hides it.
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
    }

    /**
     * 百度地图导航，起点为当前位置，终点为百度坐标
     */
    public static void click(Context context, String slon, String slat, String sname, String dlon, String dlat, String dname) {
        if (!isInstalled(context, BAIDU_MAP)) {
            Toast.makeText(context, "请先安装百度地图", Toast.LENGTH_SHORT).show();
            return;
        }
        // The latlng value is latitude then longitude, hence slat before slon. For example, slat
        // 39.9 and slon 116.4 give latlng:39.9,116.4.
        String uri = "baidumap://map/direction?origin=name:" + Uri.encode(sname) + "|latlng:" + slat + "," + slon
                + "&destination=name:" + Uri.encode(dname) + "|latlng:" + dlat + "," + dlon
                + "&mode=driving&src=" + context.getPackageName();
        // No package is set on this intent, so any app registered for this link scheme can handle
        // it.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    /**
     * 高德地图导航，坐标为高德（国测局）坐标
     */
    public static void gaodeClick(Context context, String slon, String slat, String sname, String dlon, String dlat, String dname) {
        if (!isInstalled(context, GAODE_MAP)) {
            Toast.makeText(context, "请先安装高德地图", Toast.LENGTH_SHORT).show();
            return;
        }
        String uri = "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&slat=" + slat + "&slon=" + slon + "&sname=" + Uri.encode(sname)
                + "&dlat=" + dlat + "&dlon=" + dlon + "&dname=" + Uri.encode(dname) + "&dev=0&t=0";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Pinning the package sends the intent straight to the checked app rather than through a
        // chooser.
        intent.setPackage(GAODE_MAP);
        context.startActivity(intent);
    }

    /**
     * 百度坐标（BD-09）转高德坐标（GCJ-02），返回 {纬度, 经度}
     */
    public static double[] bd_decrypt(double bd_lat, double bd_lon) {
        // Subtracts fixed offsets, converts the point to polar form with a small sine correction
        // on the radius z and a small cosine correction on the angle theta, then projects back.
        // The sine projection gives the first returned value and the cosine projection the second.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    /**
     * A NameNotFoundException from PackageManager is how a missing package shows up; any other
     * outcome counts as installed.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
