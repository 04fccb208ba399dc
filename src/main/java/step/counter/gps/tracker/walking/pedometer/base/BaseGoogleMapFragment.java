/*
 * Map page for fragments: once the view exists it looks up the map fragment in the host activity
 * and requests its map, and onMapReady stores the map and jumps the camera to the newest fix from
 * any provider, at the zoom BaseGoogleMapActivity uses. Unlike the activity base it has no
 * setupMap hook, no control or compass options and no camera-idle listener.
 */
package step.counter.gps.tracker.walking.pedometer.base;

import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import step.counter.gps.tracker.walking.pedometer.R;

/**
 * Page with a map: the layout's MapFragment (id map) hands its map to onMapReady, which keeps it
 * in googleMap.
 */
public abstract class BaseGoogleMapFragment extends BaseFragment implements OnMapReadyCallback {
    /**
     * Null when the activity has no fragment with id map; then onMapReady never runs and googleMap
     * stays null.
     */
    public MapFragment mapFragment;
    /**
     * Null until the map is ready.
     */
    public GoogleMap googleMap;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The <fragment> tag of a MapFragment (an android.app.Fragment) lands in the activity's
        // framework fragment manager.
        mapFragment = (MapFragment) requireActivity().getFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    /**
     * Keeps the map and centres it on the device location.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // requireActivity throws if the fragment is no longer attached when the map arrives.
        Location location = BaseGoogleMapActivity.findLastKnownLocation(requireActivity(), true);
        // Without a known fix, the camera stays at the map's default position.
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,
                    BaseGoogleMapActivity.CURRENT_LOCATION_ZOOM));
        }
    }
}
