/*
 * Listens to the GPS provider and to GPS status. start gets the LocationManager and returns early
 * without fine-location permission; otherwise it registers this object for status events and
 * locationListener for fixes. Satellite status events are reduced to a satellite count and an SNR
 * total, which go to satelliteListener if one is set. The location listener unregisters itself on
 * its first fix, and stop removes both registrations; locationManager is null until start runs,
 * which stop checks.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.Iterator;

public class GpsLocator implements GpsStatus.Listener {

    public static final String TAG = GpsLocator.class.getSimpleName();

    /**
     * Optional; when null, satellite updates are computed and then dropped.
     */
    public SatelliteListener satelliteListener; // 卫星状态监听器

    // 内部监听器：位置变化监听
    public LocationListener locationListener = new LocationListener() {

        // Updates stop after the first fix, so another start call is needed to get a second one.
        public void onLocationChanged(Location location) {
            // 收到一次定位后即移除位置更新
            locationManager.removeUpdates(locationListener);
            location.getTime();
            location.getLongitude();
            location.getLatitude();
            location.getAltitude();
        }

        public void onProviderDisabled(String s) {
            // GPS关闭时触发
        }

        public void onProviderEnabled(String s) {
            // GPS开启时触发
        }

        // Each status case is matched but takes no action.
        public void onStatusChanged(String provider, int status, Bundle extras) {
            switch (status) {
                case LocationProvider.AVAILABLE:
                    // GPS状态为可见时
                    break;
                case LocationProvider.OUT_OF_SERVICE:
                    // GPS状态为服务区外时
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    // GPS状态为暂停服务时
                    break;
            }
        }
    };

    public LocationManager locationManager;

    /**
     * 启动GPS监听
     */
    @SuppressLint("MissingPermission")
    public void start(Context context) {
        // 获取位置管理服务
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The manager is fetched before this check, so stop can still call remove on it when
        // nothing was registered. Once permission is granted, fixes are requested at most every
        // 3000 ms and only after at least 1 m of movement.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // 未授予定位权限则直接返回
            return;
        }
        // 注册GPS状态监听
        locationManager.addGpsStatusListener(this);
        // 请求位置更新（使用GPS定位，最小间隔3秒，最小距离1米）
        locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                3000L,
                1.0F,
                locationListener
        );

    }

    /**
     * 停止GPS监听
     */
    public void stop() {
        // 移除GPS状态监听
        if (locationManager != null) {
            // The location listener removes itself on its first fix; it is removed here too, in
            // case no fix came.
            locationManager.removeGpsStatusListener(this);
            locationManager.removeUpdates(locationListener);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onGpsStatusChanged(int event) {

        // Only satellite status events are handled. locationManager is non-null here because this
        // listener is added only inside start, after the manager is set.
        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {

            // 获取GPS状态
            GpsStatus gpsStatus = locationManager.getGpsStatus(null);
            int maxSatellites = gpsStatus.getMaxSatellites(); // 最大卫星数量
            Iterator<GpsSatellite> iterator = gpsStatus.getSatellites().iterator();

            int count = 0;
            float snrSum = 0; // 信噪比总和
            // Example: satellites reporting SNR 20, 30 and 25 give count 3 and snrSum 75, so the
            // listener receives a total, not an average.
            while (iterator.hasNext() && count <= maxSatellites) {
                count++;
                GpsSatellite satellite = iterator.next();
                snrSum += satellite.getSnr(); // 累加信噪比
            }

            if (satelliteListener != null) {
                satelliteListener.onSatellitesUpdated(count, snrSum);
            }
        }
    }

    public interface SatelliteListener {
        void onSatellitesUpdated(int count, float snrSum);
    }

}
