// Stand-in for the Facebook SDK's callback of a sign-in flow: success with its result,
// cancellation, or an error.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
