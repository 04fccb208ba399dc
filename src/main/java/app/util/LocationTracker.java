/*
 * Holds one shared FusedLocationProviderClient and a LocationCallback that forwards each fix's
 * latitude, longitude and speed to an optional TrackingCallback. The client is not created here
 * and must be assigned from outside. LocationUnregistrar removes this callback from the client and
 * clears the singleton.
 */
package app.util;

import androidx.annotation.NonNull;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 单例定位工具：持有定位客户端与定位回调，并把定位结果转发给回调。
 */
public class LocationTracker {
    /**
     * Public and writable: once it is set to null, the next getInstance call builds a fresh
     * tracker with no client and no TrackingCallback.
     */
    public static LocationTracker instance;

    public FusedLocationProviderClient locationClient;
    public TrackingCallback callback;
    public long updateInterval = 3000L;

    /**
     * 定位结果回调接口
     */
    public interface TrackingCallback {
        void onLocationUpdate(double latitude, double longitude, float speed);
    }

    /**
     * 获取单例实例
     */
    public static synchronized LocationTracker getInstance() {
        // Synchronized so that concurrent first calls cannot create two trackers.
        if (instance == null) instance = new LocationTracker();
        return instance;
    }

    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
            // 定位可用性变化：不转发
            String message = "onLocationResult: 2=====>" + locationAvailability;
        }

        @Override
        public void onLocationResult(@NonNull LocationResult locationResult) {
            // getLastLocation is the newest fix in the result, and only that fix is forwarded;
            // earlier fixes in a batched result are dropped.
            double lat = locationResult.getLastLocation().getLatitude();
            double lng = locationResult.getLastLocation().getLongitude();
            long time = locationResult.getLastLocation().getTime();
            float speed = locationResult.getLastLocation().getSpeed();

            // Speed is passed as Location reports it, in metres per second.
            if (callback != null) callback.onLocationUpdate(lat, lng, speed);
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new Date(time));
            locationResult.getLastLocation().getLatitude();
            locationResult.getLastLocation().getLongitude();
            AppUtils.formatPacePerKm(speed);
            locationResult.getLastLocation().getAccuracy();
        }
    };
}
