// Stand-in for the Facebook SDK's Graph API request: Facebook's servers can't be reached here
// and no Facebook user is signed in, so nothing is fetched; the request's callback gets, on the
// main thread, a response carrying an error.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final String graphPath;
    private final Callback callback;

    /**
     * The token, parameters and method are ignored here; the SDK sends them with the request.
     */
    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public void executeAsync() {
        final GraphResponse response = new GraphResponse(null,
                new FacebookException("No Graph API here: " + graphPath + " was not fetched"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onCompleted(response);
            }
        });
    }
}
