// Stand-in for the Facebook SDK's callback manager: the screens hand it their activity results. No
// Facebook sign-in runs here (the stand-in LoginButton answers a click itself), so no result is
// ever one of Facebook's and none is taken.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

public class CallbackManagerImpl implements CallbackManager {
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
