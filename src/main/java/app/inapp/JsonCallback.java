/*
 * Receives a single JSONObject result, as SearchApiTask delivers its search response.
 */
package app.inapp;

import org.json.JSONObject;

public interface JsonCallback {
    void onResult(JSONObject result);
}
