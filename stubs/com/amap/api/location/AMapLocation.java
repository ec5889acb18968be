// Stand-in for AMap's location SDK (com.amap.api.location): one position fix.
package com.amap.api.location;

public class AMapLocation {
    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String district;
    private final String poiName;

    AMapLocation(double latitude, double longitude, String province, String city, String district, String poiName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.poiName = poiName;
    }

    /** 0: the stand-in reports only successful fixes. */
    public int getErrorCode() {
        return 0;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getPoiName() {
        return poiName;
    }

    /**
     * The address is pieced together here from province, city, district and place name with no
     * separator, and a null part reads "null"; the AMap SDK reports the address its service
     * returns.
     */
    public String getAddress() {
        return province + city + district + poiName;
    }

    @Override
    public String toString() {
        return "AMapLocation{" + latitude + "," + longitude + " " + getAddress() + "}";
    }
}
