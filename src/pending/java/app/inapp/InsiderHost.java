/*
 * Keeps the data collector, user, product and context in static fields, and builds request JSON
 * from the collector's payload. Constructing an instance sets the shared collector, user and
 * context, replacing any earlier ones. Until that happens, buildPayload returns an empty object.
 */
package app.inapp;

import android.content.Context;

import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderProduct;
import com.useinsider.insider.InsiderUser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class InsiderHost {
    public static InsiderDataCollector dataStore;
    public static InsiderUser insiderUser;
    public static InsiderProduct insiderProduct;
    public static Context context;

    public static JSONObject buildPayload() {
        try {
            if (dataStore == null || insiderUser == null) return new JSONObject();
            InsiderDataCollector collector = dataStore;
            String insiderId = insiderUser.getInsiderID();
            JSONObject json = new JSONObject();
            try {
                // Shallow copy: removeEmptyValues drops keys only from the copy, while the
                // collection values stay shared with the live payload. The copy is taken before
                // updateUserIdentifiers runs, so a user_identifiers change made by that call
                // appears in the next build.
                Map<String, Object> payload = new ConcurrentHashMap<>(collector.payload);
                // The session fields go into the copy only, never into the live payload.
                collector.addSessionAttributes(insiderId, payload);
                collector.updateUserIdentifiers();
                collector.removeEmptyValues(payload);
                json = ApiClient.mapToJson(payload);
            } catch (Exception e) {
                collector.logException(e);
            }
            return json;
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return new JSONObject();
        }
    }

    public InsiderHost(InsiderDataCollector dataStore, InsiderUser insiderUser, Context context) {
        InsiderHost.dataStore = dataStore;
        InsiderHost.insiderUser = insiderUser;
        InsiderHost.context = context;
    }
}
