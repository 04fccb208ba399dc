/*
 * Converts WGS84 latitude and longitude to GCJ02 by adding polynomial-and-sine offsets computed
 * relative to 105 degrees east and 35 degrees north. The offsets are then divided by radius terms
 * built from a and ee, which turns them into degrees. transform is the entry point: it calls
 * isOutOfChina to skip the shift outside a fixed box, then the two private series for the raw
 * offsets, then roundSixDecimals for the result. All methods are static and hold no state.
 */
package app.util;

import java.util.Locale;

/**
 * 坐标系转换工具类（WGS84 转 GCJ02）
 */
public class CoordinateConverter {

    /**
     * WGS84 转 GCJ02
     *
     * @param latitude  WGS84 纬度
     * @param longitude WGS84 经度
     * @return 返回数组 [纬度, 经度]，单位：度，境内坐标保留6位小数
     */
    public static double[] transform(double latitude, double longitude) {
        // 判断坐标是否在中国境内
        if (isOutOfChina(latitude, longitude)) {
            // Points outside the rectangle come back unchanged and unrounded, so only converted
            // results have six decimals.
            return new double[]{latitude, longitude};
        }

        double a = 6378245.0;
        double ee = 0.00669342162296594323;

        // 经纬度差值
        double dLat = transformLat(longitude - 105.0, latitude - 35.0);
        // Both series measure from (105, 35) and take longitude first, then latitude.
        double dLng = transformLng(longitude - 105.0, latitude - 35.0);

        // 转换为弧度
        double radLat = latitude / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        // magic is 1 - ee·sin²(lat), and magic·sqrtMagic is its 1.5 power, used in the north–south
        // divisor below.
        double sqrtMagic = Math.sqrt(magic);

        // 纬度偏移量
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        // 经度偏移量
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);

        // 计算 GCJ02 坐标
        double mgLat = latitude + dLat;
        double mgLng = longitude + dLng;

        // 保留6位小数
        mgLat = roundSixDecimals(mgLat);
        mgLng = roundSixDecimals(mgLng);

        return new double[]{mgLat, mgLng};
    }

    /**
     * 保留6位小数
     */
    public static double roundSixDecimals(double value) {
        // Locale.CHINA formats with a dot decimal point, which Double.valueOf can parse back; for
        // example 116.1234567 becomes "116.123457" and then 116.123457.
        return Double.valueOf(String.format(Locale.CHINA, "%.6f", Double.valueOf(value)));
    }

    /**
     * 判断坐标是否在中国境外
     */
    public static boolean isOutOfChina(double latitude, double longitude) {
        // 纬度: 0.8293 ~ 55.8271, 经度: 72.004 ~ 137.8347
        return longitude < 72.004 || longitude > 137.8347 || latitude < 0.8293 || latitude > 55.8271;
    }

    /**
     * 纬度偏移计算
     */
    private static double transformLat(double lng, double lat) {
        double ret = -100.0 + 2.0 * lng + 3.0 * lat + 0.2 * lat * lat
                + 0.1 * lng * lat + 0.2 * Math.sqrt(Math.abs(lng));
        ret += (20.0 * Math.sin(6.0 * lng * Math.PI) + 20.0 * Math.sin(2.0 * lng * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lat * Math.PI) + 40.0 * Math.sin(lat / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(lat / 12.0 * Math.PI) + 320 * Math.sin(lat * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 经度偏移计算
     */
    private static double transformLng(double lng, double lat) {
        double ret = 300.0 + lng + 2.0 * lat + 0.1 * lng * lng
                + 0.1 * lng * lat + 0.1 * Math.sqrt(Math.abs(lng));
        ret += (20.0 * Math.sin(6.0 * lng * Math.PI) + 20.0 * Math.sin(2.0 * lng * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lng * Math.PI) + 40.0 * Math.sin(lng / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(lng / 12.0 * Math.PI) + 300.0 * Math.sin(lng / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
