// Stand-in for the Facebook login SDK's sign-in result (see widget/LoginButton): the access token
// of a Facebook sign-in. Nothing here makes one, since no Facebook sign-in can run.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
