/*
 * Requests one high-accuracy AMap location fix that includes an address. The fix arrives later on
 * this object's own listener callback. A successful fix is cached through SPUtil, the caller's
 * LonLatListener is notified, and the client is then torn down. getLonLat must run before any
 * callback, because it creates the client that the callback later stops and discards.
 */
package com.torvelio.ggdr.ui.ease.address;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.torvelio.ggdr.application.MyApp;
import com.yang.base.utils.system.SPUtil;

/**
 * 高德地图定位工具类
 */

public class AMapLocUtils implements AMapLocationListener {
    private LonLatListener mLonLatListener;

    /**
     * Each call builds a fresh client and option. The caller's listener is stored before
     * startLocation, so it is already in place when the asynchronous result arrives.
     */
    public void getLonLat(Context context, LonLatListener mLonLatListener) {
        //初始化定位
        locationClient = new AMapLocationClient(context);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位监听
        locationClient.setLocationListener(this);
        //只定位一次
        locationOption.setOnceLocation(true);
        //设置返回地址信息
        locationOption.setNeedAddress(true);
        this.mLonLatListener = mLonLatListener;
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Logged for every callback, including failed fixes.
        Log.e("--定位成功--", "onLocationChanged: --高德定位--：" + aMapLocation.toString());
        // On a successful fix these values are stored before the listener is notified, so the
        // listener can already read them through SPUtil.
        if (aMapLocation.getErrorCode() == 0) {
            SPUtil.put(MyApp.getAppContext(), "latitude", aMapLocation.getLatitude());
            SPUtil.put(MyApp.getAppContext(), "longitude", aMapLocation.getLongitude());
            SPUtil.put(MyApp.getAppContext(), "city", aMapLocation.getCity());
            SPUtil.put(MyApp.getAppContext(), "address", aMapLocation.getAddress());
        }
        // Reads the cached values back with an empty default, so an empty value is logged until a
        // successful fix has been stored.
        Log.e("LOCATION_LATITUDE", String.valueOf(SPUtil.get(MyApp.getAppContext(), "latitude", "")));
        Log.e("LOCATION_LONGITUDE", String.valueOf(SPUtil.get(MyApp.getAppContext(), "longitude", "")));
        // The listener is called even when the error code is nonzero, so it must check
        // getErrorCode itself.
        mLonLatListener.getLonLat(aMapLocation);
        // Stopping and destroying after the first callback makes the request one-shot; the nulled
        // fields mean another fix needs a new getLonLat call.
        locationClient.stopLocation();//停止定位
        locationClient.onDestroy();//销毁定位客户端。
        locationClient = null;
        locationOption = null;
    }

    public interface LonLatListener {
        void getLonLat(AMapLocation aMapLocation);
    }
}
