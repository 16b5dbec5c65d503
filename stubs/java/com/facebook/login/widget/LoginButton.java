// Stand-in for the Facebook login SDK's button: Facebook sign-in needs Facebook's servers, which
// can't be reached here. The button keeps the read permissions and the callback its screen gives
// it; a click signs in with the access token the system property "facebook.token" names (e.g. the
// backend replacement's seed account's "facebookToken"), and ends the flow as cancelled when none is set.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LoginButton extends Button {
    private List<String> permissions = Collections.emptyList();
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = System.getProperty("facebook.token", "");
                if (callback == null) return;
                if (token.isEmpty()) callback.onCancel();
                else callback.onSuccess(new LoginResult(new AccessToken(token)));
            }
        });
    }

    public void setReadPermissions(String... permissions) {
        this.permissions = Arrays.asList(permissions);
    }

    public List<String> getPermissions() {
        return permissions;
    }

    /**
     * The manager is ignored here: a click calls the callback directly, not through
     * onActivityResult as in the SDK.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }
}
