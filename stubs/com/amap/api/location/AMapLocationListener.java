// Stand-in for AMap's location SDK (com.amap.api.location): a device's position is a host this
// machine lacks. Only the members the app calls.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
