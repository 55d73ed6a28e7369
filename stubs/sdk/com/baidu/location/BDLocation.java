// Stand-in for a Baidu location fix: its type (a fix or a failure) and the place found.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int locType = TypeCriteriaException;
    private String province;
    private String city;
    private String cityCode;
    private String addrStr;
    private double latitude;
    private double longitude;

    /** Reads "province|city|cityCode|address|latitude|longitude"; a malformed text is a failed fix. */
    static BDLocation parse(String text) {
        BDLocation location = new BDLocation();
        String[] f = text == null ? new String[0] : text.split("\\|", -1);
        if (f.length < 6) return location;
        try {
            location.latitude = Double.parseDouble(f[4].trim());
            location.longitude = Double.parseDouble(f[5].trim());
        } catch (NumberFormatException e) {
            return location;
        }
        location.province = f[0];
        location.city = f[1];
        location.cityCode = f[2];
        location.addrStr = f[3];
        location.locType = TypeGpsLocation;
        return location;
    }

    public int getLocType() {
        return locType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
