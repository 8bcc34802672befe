package it.bper.smartbperzone.utils;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import it.bper.model.server.CityMapLocal;

public class MapUtils {

    /**
     * converts the CityMapLocal entity to a marker for google maps
     *
     * @param local entity
     * @param title string for the title of the marker
     * @return MarkerOptions
     */
    public static MarkerOptions getMarkerFromLocal(CityMapLocal local, String title) {
        return new MarkerOptions()
                .title(title)
                .position(new LatLng(local.getLatitude(), local.getLongitude()));
    }

    /**
     * Inclusive: a distance exactly at the limit counts as inside. Both values are in metres, and
     * with the current config the limit is 550000 m, i.e. 550 km.
     */
    public static boolean isWithinMaxRadius(double distanceBetweenUserAndCenter) {
        final double maxRadiusInMeters = RemoteConfigUtils.getMapMaxRangeInMetres();
        return distanceBetweenUserAndCenter <= maxRadiusInMeters;
    }

    /**
     * Returns a new fixed-coordinate instance on each call, so callers may modify it.
     */
    public static Location getDefaultLocation() {
        Location location = new Location("");
        location.setLatitude(41.909986);
        location.setLongitude(12.3959167);
        return location;
    }
}
