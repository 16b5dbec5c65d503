/*
 * Fetches the geofence list over HTTP on a background thread and registers it with the active
 * location provider. doInBackground sends the given JSON body to an endpoint resolved from string
 * resources, and hands the raw response to onPostExecute on the main thread. There the response is
 * parsed and turned into Location objects by GeofenceUtils.parseGeofences. The result goes to the
 * Google or Huawei helper chosen by GeofenceUtils.provider, whose return value is copied into
 * GeofenceUtils.geofencesRegistered.
 */
package app.inapp;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.util.Log;

import com.useinsider.insider.Insider;

import java.util.ArrayList;

import org.json.JSONObject;

import app.util.ViewUtils;

public final class GeofenceFetchTask extends AsyncTask<JSONObject, String, String> {
    public final Context context;
    public final Activity activity;

    public GeofenceFetchTask(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public String doInBackground(JSONObject... params) {
        String response = null;

        try {
            // Only params[0] is sent; a failure is reported and leaves the response null.
            response = ApiClient.sendHttpRequest(ApiClient.getResolvedString(this.context,
                    "insider_custom_endpoint", "insider_custom_geofences",
                    "insider_get_geofences"), params[0], this.context, false, RequestType.GEOFENCE_GET);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        return response;
    }

    @Override
    public void onPostExecute(String response) {
        super.onPostExecute(response);

        try {
            JSONObject jsonObject = ApiClient.parseJsonOrNull(response);

            // A missing geofences key throws and is reported below; an empty array registers
            // nothing.
            if (jsonObject != null && jsonObject.getJSONArray("geofences").length() != 0) {
                ArrayList<Location> geofenceLocations = GeofenceUtils.parseGeofences(jsonObject.getJSONArray("geofences"));
                boolean geofencesRegistered = false;

                switch (GeofenceUtils.provider) {
                    case Google:
                        geofencesRegistered = GoogleGeofenceHelper.registerGeofencesForGMS(context, activity, geofenceLocations);
                        break;
                    case Huawei:
                        geofencesRegistered = HuaweiGeofenceHelper.registerGeofencesForHMS(context, activity, geofenceLocations);
                        break;
                    default:
                        ViewUtils.logInsiderEvent(InappCallbackTypes.noActiveServiceProvider, Log.WARN);
                        // Returning here leaves GeofenceUtils.geofencesRegistered unchanged.
                        return;
                }

                // The helper returns its flag before its asynchronous add finishes, so true here
                // reflects an earlier successful registration.
                GeofenceUtils.geofencesRegistered = geofencesRegistered;
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }
}
