// Stand-in for the Facebook SDK's Graph API response (see GraphRequest): here every response
// carries an error and no body.
package com.facebook;

public class GraphResponse {
    private final String rawResponse;
    private final FacebookException error;

    public GraphResponse(String rawResponse, FacebookException error) {
        this.rawResponse = rawResponse;
        this.error = error;
    }

    public String getRawResponse() {
        return rawResponse;
    }

    public FacebookException getError() {
        return error;
    }
}
