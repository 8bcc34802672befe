/*
 * Sets up Firebase Remote Config and exposes feature flags and limits. initializeRemoteConfig
 * chains three steps, each started when the previous one completes, whether or not it succeeded:
 * apply a minimum fetch interval, install local defaults, then fetch and activate and notify the
 * caller. Of the getters, only isAppOnMaintenance reads a config value; the others return fixed
 * values.
 */
package it.bper.smartbperzone.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigUtils {

    private static final String APP_MAINTENANCE = "app_maintenance";
    private static final String MIN_ANDROID_VERSION = "min_android_version";
    private static final String ENABLE_FILTER = "product_filter_enabled";
    private static final String CITY_MAP_FILTERS_ENABLED = "ventis_city_map_filter_enabled";
    private static final String CITY_LOCAL_PURCHASE_ENABLED = "city_purchase_enabled";
    private static final String CITY_MAX_RANGE_METERS = "ventis_city_map_max_range";
    private static final String CITY_MAP_ENABLED = "ventis_city_enabled";

    /**
     * 900 seconds; fetches within this interval of the last one are served from the cached values.
     */
    private static final long FETCH_INTERVAL_IN_SECONDS = 60L * 15L;

    public static void initializeRemoteConfig(final OnCompleteListener<Boolean> fetchCompleteListener) {
        final FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(FETCH_INTERVAL_IN_SECONDS)
                .build();
        FirebaseRemoteConfig.getInstance()
                .setConfigSettingsAsync(configSettings)
                .addOnCompleteListener(setSettingsAsyncTask -> {

                    final Map<String, Object> defaults = new HashMap<>();
                    defaults.put(APP_MAINTENANCE, false);
                    defaults.put(MIN_ANDROID_VERSION, -1);
                    defaults.put(ENABLE_FILTER, true);
                    defaults.put(CITY_MAP_FILTERS_ENABLED, true);
                    defaults.put(CITY_LOCAL_PURCHASE_ENABLED, true);
                    defaults.put(CITY_MAX_RANGE_METERS, 400000);
                    defaults.put(CITY_MAP_ENABLED, true);

                    // Defaults are installed before fetchAndActivate, so keys missing on the
                    // server still resolve. The caller's listener receives the activation result.
                    FirebaseRemoteConfig.getInstance()
                            .setDefaultsAsync(defaults)
                            .addOnCompleteListener(setDefaultsAsyncTask ->
                                    FirebaseRemoteConfig.getInstance().fetchAndActivate()
                                            .addOnCompleteListener(fetchCompleteListener));

                });
    }

    /**
     * Fetches without activating, so the values the getters read do not change until a later
     * activation.
     */
    public static void fetch(OnCompleteListener<Void> fetchListener) {
        FirebaseRemoteConfig.getInstance()
                .fetch()
                .addOnCompleteListener(fetchListener);
    }

    public static boolean isAppOnMaintenance() {
        return FirebaseRemoteConfig.getInstance().getBoolean(APP_MAINTENANCE);
    }

    public static boolean isAppUpdateRequested() {
        return false;
    }

    public static boolean areFiltersEnabled() {
        return true;
    }

    public static boolean areMapFiltersEnabled() {
        return true;
    }

    public static boolean isCityPurchaseEnabled() {
        return true;
    }

    /**
     * Returns 550000 whatever the ventis_city_map_max_range default of 400000 says.
     * MapUtils.isWithinMaxRadius uses getMapMaxRangeInMetres, which returns the same number.
     */
    public static double getMaxRangeMeters() {
        return 550000;
    }

    public static boolean isMapEnabled() {
        return true;
    }

    public static double getMapMaxRangeInMetres() {
        return 550000;
    }
}
