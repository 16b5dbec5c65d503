/*
 * Holds the geofence state and helpers that both the Google and Huawei registration paths use.
 * parseGeofences turns the server's JSON array into Location objects carrying radius and
 * identifier in their extras, which the provider helpers read back. saveGeofencesToRemove stores
 * the identifiers of successfully added geofences in the Insider preferences. getGeofencesToRemove
 * reads and clears them before the next add, so each registration first deletes the previous set.
 * Each method catches its own exceptions, reports them through Insider.Instance.putException and
 * returns a default result.
 */
package app.inapp;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.useinsider.insider.Insider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.ViewUtils;

public final class GeofenceUtils {
    /**
     * Selects the Google or Huawei path in the switches here and in GeofenceFetchTask, and must be
     * set before use: a null value makes each switch throw, and the exception is reported.
     */
    public static IdType provider;
    /**
     * Set by GeofenceFetchTask from the value a provider helper returns.
     */
    public static boolean geofencesRegistered = false;

    /**
     * Run once old geofences are gone, so that the add is chained after removal.
     */
    public interface ReadyCallback {
        void onComplete();
    }

    /**
     * requestLastLocation casts this to LocationResultHandler, so callers must pass an instance of
     * that type.
     */
    public interface LocationCallback {}

    public static ArrayList<Location> parseGeofences(JSONArray geofences) {
        ArrayList<Location> geofenceLocations = new ArrayList<>();

        try {

            // Null or empty input gives an empty, non-null list.
            if (geofences == null || geofences.length() == 0) {
                return geofenceLocations;
            }

            // Each element needs radius, identifier, longitude and latitude; a missing or mistyped
            // key throws, and the list built so far is returned.
            for (int i = 0; i < geofences.length(); i++) {
                JSONObject geofence = geofences.getJSONObject(i);
                Bundle extras = new Bundle();
                Location l = new Location("");

                extras.putInt("radius", geofence.getInt("radius"));
                extras.putString("identifier", geofence.getString("identifier"));
                l.setLongitude(geofence.getDouble("longitude"));
                l.setLatitude(geofence.getDouble("latitude"));
                l.setExtras(extras);

                geofenceLocations.add(l);
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        return geofenceLocations;
    }

    // Reads the stored identifiers and clears them from the preferences.
    public static List<String> getGeofencesToRemove(Context closureContext) {
        // Starts empty, so a failing read still returns an empty list.
        Set<String> filtered = new HashSet<>();

        try {
            filtered = closureContext
                    .getSharedPreferences("Insider", Context.MODE_PRIVATE)
                    .getStringSet(
                            "geofences_to_be_removed",
                            new HashSet<>(new ArrayList<String>()));

            // Removing the key right after the read hands each stored set out only once.
            closureContext
                    .getSharedPreferences("Insider", Context.MODE_PRIVATE)
                    .edit()
                    .remove("geofences_to_be_removed")
                    .apply();
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        // Copied into a list because both removal APIs take a List.
        return new ArrayList<>(filtered);
    }

    public static void requestLastLocation(Context closureContext, final Activity closureActivity, final LocationCallback closureCallback) {
        try {
            switch (GeofenceUtils.provider) {
                case Google:
                    FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(closureContext);

                    // The Google listener is tied to the activity's lifecycle; the Huawei one
                    // below is not. Only success is handled, and the location passed on may be
                    // null when none is cached.
                    fusedLocationProviderClient.getLastLocation().addOnSuccessListener(closureActivity, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            ((LocationResultHandler) closureCallback).onLocation(location);
                        }
                    });
                    break;
                case Huawei:
                    com.huawei.hms.location.FusedLocationProviderClient fusedLocationProviderClient1 = com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(closureContext);
                    com.huawei.hmf.tasks.Task<Location> task = fusedLocationProviderClient1.getLastLocation();

                    task.addOnSuccessListener(new com.huawei.hmf.tasks.OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            ((LocationResultHandler) closureCallback).onLocation(location);
                        }
                    });
                    break;
                default:
                    ViewUtils.logInsiderEvent(InappCallbackTypes.noActiveServiceProvider, Log.WARN);
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public static void saveGeofencesToRemove(Context context, ArrayList<String> identifiers) {
        try {
            // An empty list leaves any stored set untouched; otherwise the new set replaces the
            // old one, with duplicates collapsed.
            if (!identifiers.isEmpty()) {
                HashSet<String> identifiersToRemove = new HashSet<>(identifiers);

                context
                        .getSharedPreferences("Insider", Context.MODE_PRIVATE)
                        .edit()
                        .putStringSet("geofences_to_be_removed", identifiersToRemove)
                        .apply();
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Example: a location at 41.0, 29.0 gives user_location {latitude "41.0", longitude "29.0"}
     * plus partner_name, with coordinates as strings. The user_location text is also cached under
     * device_location. A null location throws at once and returns an empty payload.
     */
    public static JSONObject buildLocationPayload(Context context, Location location) {
        JSONObject payload = new JSONObject();
        JSONObject userLocation = new JSONObject();

        try {
            userLocation.put("latitude", String.valueOf(location.getLatitude()));
            userLocation.put("longitude", String.valueOf(location.getLongitude()));
            payload.put("user_location", userLocation);
            payload.put("partner_name", PartnerConfig.partnerName);

            context
                    .getSharedPreferences("Insider", Context.MODE_PRIVATE)
                    .edit()
                    .putString("device_location", String.valueOf(userLocation))
                    .apply();
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        return payload;
    }
}
