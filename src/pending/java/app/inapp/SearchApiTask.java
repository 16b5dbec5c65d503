/*
 * Runs a search API request on whatever thread executes it and hands the parsed JSON response to a
 * JsonCallback. The URL comes from ViewUtils.buildSearchApiUrl using the key, query and region; an
 * empty URL or an empty response yields an empty JSON object instead.
 */
package app.inapp;

import android.content.Context;
import android.util.Log;

import com.useinsider.insider.Insider;

import org.json.JSONObject;

import app.util.ViewUtils;

public final class SearchApiTask implements Runnable {
    public final Context context;
    public final String apiKey;
    public final String query;
    public final String region;
    public final JsonCallback listener;

    public SearchApiTask(Context closureContext, String closureApiKey, String closureQuery, String closureRegion, JsonCallback closureListener) {
        this.context = closureContext;
        this.apiKey = closureApiKey;
        this.query = closureQuery;
        this.region = closureRegion;
        this.listener = closureListener;
    }

    @Override
    public void run() {
        try {
            // Default result passed to the listener when there is nothing to request or parse.
            JSONObject contents = new JSONObject("{}");
            String url = ViewUtils.buildSearchApiUrl(
                    this.context,
                    this.apiKey,
                    this.query,
                    this.region
            );

            ViewUtils.logInsiderEvent(InappCallbackTypes.searchAPIRequestURL, Log.INFO, url);

            // An empty URL skips the request and reports an empty object.
            if (url.length() == 0) {
                this.listener.onResult(contents);
                return;
            }

            String response = ApiClient.sendHttpRequest(
                    url,
                    null,
                    this.context,
                    false,
                    RequestType.SEARCH_API
            );

            if (response != null && response.length() > 0) {
                // A non-JSON body throws here; the exception is reported and the listener is never
                // called.
                contents = new JSONObject(response);
            }

            ViewUtils.logInsiderEvent(InappCallbackTypes.searchAPIResponse, Log.INFO, contents);

            this.listener.onResult(contents);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }
}
