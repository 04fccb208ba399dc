package com.google.android.gms.maps;

import android.app.Fragment;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Maps SDK's MapFragment (an android.app.Fragment, usable in a layout's
 * &lt;fragment android:name="com.google.android.gms.maps.MapFragment"&gt;). Its view is an empty
 * FrameLayout, as the map draws nothing; the layout's map:mapType (default normal) is its map's
 * type. getMapAsync hands its one GoogleMap to the callback on the main thread, and the map then
 * reports its first camera idle, as a loaded map does.
 */
public class MapFragment extends Fragment {
    private GoogleMap map;
    private int mapType = 1;

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MapAttrs);
        mapType = array.getInt(R.styleable.MapAttrs_mapType, mapType);
        array.recycle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /**
     * This can be called from any thread here, while the SDK requires the main thread.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (map == null) {
            map = new GoogleMap(this);
            map.setMapType(mapType);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
                map.loaded();
            }
        });
    }
}
