/*
 * Wraps location permission checks and requests, a one-shot last-known-location lookup through the
 * fused location provider, and a straight-line distance helper. The request methods and the result
 * check share one request code and the fine-then-coarse permission order. A permission-result
 * callback can therefore pass its arguments straight to arePermissionsGrantedAfterRequest.
 */
package it.bper.smartbperzone.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

public class LocationUtils {
    private static final int PERMISSIONS_REQUEST_CODE = 892;
    private static final String[] PERMS_TO_ASK =
            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Fine and coarse must both be granted; coarse alone returns false.
     */
    public static boolean checkLocationPermission(Context context) {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
                &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Fragment fragment) {
        fragment.requestPermissions(PERMS_TO_ASK, PERMISSIONS_REQUEST_CODE);
    }

    public static void requestPermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, PERMS_TO_ASK, PERMISSIONS_REQUEST_CODE);
    }

    /**
     * Only the first two results are read, and they are matched to PERMS_TO_ASK by position. The
     * permissions array is not consulted. A different request code, or fewer than two results,
     * gives false.
     */
    public static boolean arePermissionsGrantedAfterRequest(int requestCode, String[] permissions, int[] grantResults) {
        return requestCode == PERMISSIONS_REQUEST_CODE && grantResults.length > 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Callers check permission first, as PushManagerUtils does. The listener is called once: with
     * the provider's location on success, which can itself be null when none is cached, or with
     * null on cancellation or failure.
     */
    @SuppressLint("MissingPermission")
    public static void getLastKnownLocation(Context context, LocationListener locationListener) {
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        fusedLocationProviderClient
                .getLastLocation()
                .addOnSuccessListener(locationListener::onComplete)
                .addOnCanceledListener(() -> locationListener.onComplete(null))
                .addOnFailureListener(e -> locationListener.onComplete(null));
    }

    /**
     * The result is in metres, measured from the given coordinates to location.
     */
    public static float getDistanceBetweenLocations(float latitude, float longitude, Location location) {
        Location userCurrentLocation = new Location("");
        userCurrentLocation.setLatitude(latitude);
        userCurrentLocation.setLongitude(longitude);
        return userCurrentLocation.distanceTo(location);
    }

    public interface LocationListener {
        void onComplete(Location location);
    }
}
