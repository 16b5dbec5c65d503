// Stand-in for the Facebook login SDK's sign-in result (see widget/LoginButton): the access token
// of a Facebook sign-in, made by the stand-in button from the token its setting names.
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
