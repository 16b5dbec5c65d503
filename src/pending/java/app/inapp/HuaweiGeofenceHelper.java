/*
 * Registers geofences with Huawei Mobile Services' GeofenceService, following the same
 * remove-then-add sequence as the Google helper. registerGeofencesForHMS stores the context and
 * activity statically, builds Geofence objects from the parsed locations, wraps them in a
 * GeofenceRequest and calls replaceGeofences. That deletes the identifiers saved by the previous
 * successful add. It then creates the new list with a broadcast PendingIntent aimed at
 * InsiderGeofenceReceiver; on success the new identifiers are saved for the next deletion.
 */
package app.inapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.location.Geofence;
import com.huawei.hms.location.GeofenceRequest;
import com.huawei.hms.location.GeofenceService;
import com.huawei.hms.location.LocationServices;
import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderGeofenceReceiver;

import java.util.ArrayList;
import java.util.List;

import app.util.ViewUtils;

@SuppressLint("StaticFieldLeak")
public class HuaweiGeofenceHelper {
    /**
     * Set by registerGeofencesForHMS and read by the remove and add steps and their listeners.
     */
    public static Context context;
    public static Activity activity;
    /**
     * Set true only by the add success listener; registerGeofencesForHMS returns it.
     */
    public static boolean geofencesRegistered = false;

    /**
     * Runs the callback when nothing is stored, after a successful removal or after the
     * empty-arguments failure handled below. Any other failure stops the add.
     */
    public static void removeGeofences(GeofenceService closureGeofenceService, final GeofenceUtils.ReadyCallback closureCallback) {
        final GeofenceService geofenceService = closureGeofenceService;

        try {
            // Reading clears the stored set immediately, whatever the deletion outcome.
            List<String> identifiers = GeofenceUtils.getGeofencesToRemove(context);

            if (!identifiers.isEmpty()) {
                // Both listeners are registered against the activity, as in the add step.
                geofenceService.deleteGeofenceList(identifiers)
                        .addOnSuccessListener(activity, new com.huawei.hmf.tasks.OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                closureCallback.onComplete();
                            }
                        })
                        .addOnFailureListener(activity, new com.huawei.hmf.tasks.OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                // Nothing left to delete counts as a completed removal.
                                if (e.getMessage().contains("ARGUMENTS_EMPTY")) {
                                    closureCallback.onComplete();
                                } else {
                                    Insider.Instance.putException(e);
                                }
                            }
                        });
            } else {
                // Nothing is stored, so the add runs at once.
                closureCallback.onComplete();
            }

        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public static void addGeofences(GeofenceService closureGeofenceService, GeofenceRequest closureRequest) {
        GeofenceService geofenceService = closureGeofenceService;
        final GeofenceRequest request = closureRequest;

        try {
            Intent intent = new Intent(context, InsiderGeofenceReceiver.class);
            // FLAG_MUTABLE is added only on Android 12 (API 31) and later, where a mutability flag
            // must be given; earlier versions use FLAG_UPDATE_CURRENT alone. Request code 0 means
            // each call reuses and updates the same PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

            geofenceService.createGeofenceList(request, pendingIntent)
                    .addOnSuccessListener(activity, new com.huawei.hmf.tasks.OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            ViewUtils.logInsiderEvent(InappCallbackTypes.addGeofencesToClient, Log.INFO);
                            // Only success changes the flag; a failed add is reported below and
                            // saves nothing.
                            geofencesRegistered = true;
                            // Remembered so that they are removed on the next registration.
                            ArrayList<String> addedIdentifiers = new ArrayList<>();
                            for (Geofence g : request.getGeofences()) {
                                // getUniqueId returns the identifier set in buildGeofences, the
                                // same value deleteGeofenceList is given next time.
                                addedIdentifiers.add(g.getUniqueId());
                            }
                            GeofenceUtils.saveGeofencesToRemove(context, addedIdentifiers);
                        }
                    })
                    .addOnFailureListener(activity, new com.huawei.hmf.tasks.OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Insider.Instance.putException(e);
                        }
                    });
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public static GeofenceRequest buildRequest(ArrayList<Geofence> geofenceList) {
        // Starts as an empty request, so a failing build still returns a non-null value; this is
        // why registerGeofencesForHMS skips the null check made on the Google path.
        GeofenceRequest geofenceRequest = new GeofenceRequest();

        try {
            GeofenceRequest.Builder builder = new GeofenceRequest.Builder();
            builder.setInitConversions(1);
            builder.createGeofenceList(geofenceList);
            geofenceRequest = builder.build();
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        return geofenceRequest;
    }

    /**
     * Builds one round-area geofence per location, using the identifier as its unique id.
     */
    public static ArrayList<Geofence> buildGeofences(Context context, ArrayList<Location> geofenceLocations) {
        ArrayList<Geofence> geofenceList = new ArrayList<>();
        ArrayList<String> identifiers = new ArrayList<>();

        try {
            // Missing extras or a failing build throw, and the geofences built so far are
            // returned.
            for (Location l : geofenceLocations) {
                Bundle extras = l.getExtras();
                // A missing identifier becomes the text "null" through String.valueOf; a missing
                // radius reads as 0.
                String identifier = String.valueOf(extras.getString("identifier"));
                double latitude = l.getLatitude();
                double longitude = l.getLongitude();
                int radius = extras.getInt("radius");
                ViewUtils.logInsiderEvent(InappCallbackTypes.buildGeofences, Log.INFO, latitude, longitude, identifier);

                Geofence geofence = new Geofence.Builder()
                        .setUniqueId(identifier)
                        .setRoundArea(latitude, longitude, radius)
                        .setValidContinueTime(-1L)
                        .setConversions(3)
                        .build();

                geofenceList.add(geofence);
                identifiers.add(identifier);
            }

        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        return geofenceList;
    }

    public static boolean registerGeofencesForHMS(Context closureContext, Activity closureActivity, ArrayList<Location> geofenceLocations) {
        // Set first because the later steps and their listeners read these statics.
        context = closureContext;
        activity = closureActivity;

        try {
            ArrayList<Geofence> geofenceList = HuaweiGeofenceHelper.buildGeofences(context, geofenceLocations);

            // With no geofences, nothing is removed or added.
            if (geofenceList.isEmpty()) {
                return geofencesRegistered;
            }

            GeofenceRequest request = HuaweiGeofenceHelper.buildRequest(geofenceList);
            HuaweiGeofenceHelper.replaceGeofences(request);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        // Creation completes asynchronously, so this is the flag from before this call's add: true
        // only after an earlier success.
        return geofencesRegistered;
    }

    public static void replaceGeofences(GeofenceRequest closureRequest) {
        final GeofenceRequest request = closureRequest;

        try {
            // Requires the static context set by registerGeofencesForHMS.
            final GeofenceService geofenceService = LocationServices.getGeofenceService(context);

            // Previously registered geofences are removed before the new ones are added.
            HuaweiGeofenceHelper.removeGeofences(geofenceService, new GeofenceUtils.ReadyCallback() {
                @Override
                public void onComplete() {
                    // Runs only on the completions removeGeofences allows, so any other deletion
                    // failure leaves the new list unadded.
                    HuaweiGeofenceHelper.addGeofences(geofenceService, request);
                }
            });
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }
}
