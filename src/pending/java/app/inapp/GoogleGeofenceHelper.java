/*
 * Registers geofences with Google Play services' GeofencingClient. registerGeofencesForGMS stores
 * the context and activity in static fields, converts the parsed Location list into Geofence
 * objects, wraps them in a GeofencingRequest and calls replaceGeofences. That first removes the
 * identifiers saved by the previous successful add, then adds the new request, delivering
 * transitions to InsiderGeofenceReceiver through a broadcast PendingIntent. On success the new
 * identifiers are saved so that the following registration deletes them.
 */
package app.inapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderGeofenceReceiver;

import java.util.ArrayList;
import java.util.List;

import app.util.ViewUtils;

@SuppressLint("StaticFieldLeak")
public class GoogleGeofenceHelper {
    /**
     * Set by registerGeofencesForGMS and read by the remove and add steps and their listeners;
     * must be set before either runs.
     */
    public static Context context;
    public static Activity activity;
    /**
     * Becomes true only in the add success listener and is never reset here.
     */
    public static boolean geofencesRegistered = false;

    /**
     * Returns null if building fails; registerGeofencesForGMS checks for that.
     */
    public static GeofencingRequest buildRequest(ArrayList<Geofence> geofenceList) {
        GeofencingRequest geofencingRequest = null;

        try {
            GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
            builder.setInitialTrigger(0);
            builder.addGeofences(geofenceList);
            geofencingRequest = builder.build();
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        return geofencingRequest;
    }

    /**
     * Calls back once the stored identifiers, if any, are removed. A failed removal is reported,
     * and no add follows.
     */
    public static void removeGeofences(GeofencingClient closureGeofencingClient, final GeofenceUtils.ReadyCallback callback) {
        final GeofencingClient geofencingClient = closureGeofencingClient;

        try {
            // Reading clears the stored set at once, before the removal outcome is known.
            List<String> identifiers = GeofenceUtils.getGeofencesToRemove(context);

            if (!identifiers.isEmpty()) {
                geofencingClient.removeGeofences(identifiers)
                        .addOnSuccessListener(activity, new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                callback.onComplete();
                            }
                        }).addOnFailureListener(activity, new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                Insider.Instance.putException(e);
                            }
                        });
            } else {
                // Nothing is stored, as on the first registration, so the add goes ahead at once.
                callback.onComplete();
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public static void replaceGeofences(GeofencingRequest closureRequest) {
        final GeofencingRequest request = closureRequest;

        try {
            // Uses the static context, so registerGeofencesForGMS must have set it.
            final GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);

            // Previously registered geofences are removed before the new ones are added.
            removeGeofences(geofencingClient, new GeofenceUtils.ReadyCallback() {
                @Override
                public void onComplete() {
                    addGeofences(geofencingClient, request);
                }
            });
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Builds one never-expiring circular geofence per location, firing on enter and exit.
     */
    public static ArrayList<Geofence> buildGeofences(ArrayList<Location> geofenceLocations) {
        ArrayList<Geofence> geofenceList = new ArrayList<>();
        ArrayList<String> identifiers = new ArrayList<>();

        try {
            // A location without extras or a failing build throws, and the geofences built so far
            // are returned.
            for (Location l : geofenceLocations) {
                Bundle extras = l.getExtras();
                // String.valueOf turns a missing identifier into the text "null"; a missing radius
                // reads as 0.
                String identifier = String.valueOf(extras.getString("identifier"));
                double latitude = l.getLatitude();
                double longitude = l.getLongitude();
                int radius = extras.getInt("radius");
                ViewUtils.logInsiderEvent(InappCallbackTypes.buildGeofences, Log.INFO, latitude, longitude, identifier);

                Geofence geofence = new Geofence.Builder()
                        .setRequestId(identifier)
                        .setCircularRegion(latitude, longitude, radius)
                        .setExpirationDuration(Geofence.NEVER_EXPIRE)
                        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                        .build();

                geofenceList.add(geofence);
                identifiers.add(identifier);
            }

        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        return geofenceList;
    }

    public static void addGeofences(GeofencingClient closureGeofencingClient, GeofencingRequest closureRequest) {
        GeofencingClient geofencingClient = closureGeofencingClient;
        final GeofencingRequest request = closureRequest;

        try {
            Intent intent = new Intent(context, InsiderGeofenceReceiver.class);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse the same
            // PendingIntent, updating it in place.
            PendingIntent geofencePendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            Task<Void> voidTask = geofencingClient.addGeofences(request, geofencePendingIntent);
            // Both listeners are tied to the activity, so they are dropped if it stops first.
            voidTask.addOnSuccessListener(activity, new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    ViewUtils.logInsiderEvent(InappCallbackTypes.addGeofencesToClient, Log.INFO);
                    geofencesRegistered = true;
                    // Remembered so that they are removed on the next registration.
                    ArrayList<String> addedIdentifiers = new ArrayList<>();
                    for (Geofence g : request.getGeofences()) {
                        addedIdentifiers.add(g.getRequestId());
                    }
                    GeofenceUtils.saveGeofencesToRemove(context, addedIdentifiers);
                }
            }).addOnFailureListener(activity, new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // A failed add is only reported: the flag is not changed and no identifiers
                    // are saved.
                    Insider.Instance.putException(e);
                }
            });
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public static boolean registerGeofencesForGMS(Context closureContext, Activity closureActivity, ArrayList<Location> geofenceLocations) {
        // Saved first because every later step and listener reads these statics.
        context = closureContext;
        activity = closureActivity;

        try {
            ArrayList<Geofence> geofenceList = GoogleGeofenceHelper.buildGeofences(geofenceLocations);

            // An empty list, from empty input or a first-element failure, skips both removal and
            // add.
            if (geofenceList.isEmpty()) {
                return geofencesRegistered;
            }

            GeofencingRequest request = GoogleGeofenceHelper.buildRequest(geofenceList);

            if (request == null) {
                return geofencesRegistered;
            }

            GoogleGeofenceHelper.replaceGeofences(request);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        // The add finishes asynchronously, so this returns the flag as it stood before this call's
        // add: true only after an earlier success.
        return geofencesRegistered;
    }
}
