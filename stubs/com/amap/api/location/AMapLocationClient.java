// Stand-in for AMap's location SDK (com.amap.api.location). There is no device here, so the
// position comes from the setting ggdr.location ("lat,lng,province,city,district,place", a Java
// system property); without it, like a device without a fix, no location is ever reported.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        final String setting = System.getProperty("ggdr.location");
        if (setting == null || listener == null) {
            return;
        }
        final String[] p = (setting + ",,,,,").split(",", -1);
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(new AMapLocation(Double.parseDouble(p[0]), Double.parseDouble(p[1]), p[2], p[3], p[4], p[5]));
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        listener = null;
    }
}
