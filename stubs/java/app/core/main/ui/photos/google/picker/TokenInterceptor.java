// Stand-in for the Google Photos sign-in token that the Google picker's requests carry (Google
// sign-in can't be had here), written from the app's calls. No Google account is signed in: every
// request is answered on the device as unauthorised, and nothing is sent.
package app.core.main.ui.photos.google.picker;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TokenInterceptor implements Interceptor {
    private final String accessToken;

    public TokenInterceptor(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return new Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(401)
                .message("No Google account is signed in")
                .body(ResponseBody.create("{}", MediaType.get("application/json")))
                .build();
    }
}
