/*
 * Plain data holder for one recorded GPS point, with public fields plus getters and setters. speed
 * and mileage have setters only. The no-argument constructor lets a reflective JSON reader create
 * an instance and then fill in its fields.
 */
package step.counter.gps.tracker.walking.pedometer.bean;

import com.google.android.gms.maps.model.LatLng;

/**
 * One point of an outdoor track, kept as JSON (through Gson) in the "save_track" preference and
 * in HistoryTrackBean's trackDataJson.
 */
public class TrackEntity {
    public double latitude;
    public double longitude;
    /**
     * Time of the fix, "yyyy-MM-dd HH:mm:ss".
     */
    public String gpsTime;
    /**
     * Speed reported by the location provider.
     */
    public float speed;
    /**
     * Held apart from latitude and longitude: setLatLng does not change them, and setting them
     * does not change latLng.
     */
    public LatLng latLng;
    /**
     * Distance covered from the start of the session up to this point, in km.
     */
    public float mileage;
    /**
     * Bearing from the previous point, 0..359 degrees clockwise from north.
     */
    public int angle;

    public TrackEntity() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setMileage(float mileage) {
        this.mileage = mileage;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }
}
