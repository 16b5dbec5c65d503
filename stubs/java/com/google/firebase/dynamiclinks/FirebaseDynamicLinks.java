package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Firebase Dynamic Links (needs Google Play services and a Firebase project, which
 * this host lacks): there is no link service to resolve a short link, so every intent resolves to
 * no pending dynamic link and callers fall back to the intent's own link.
 */
public class FirebaseDynamicLinks {
  private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

  public static FirebaseDynamicLinks getInstance() {
    return INSTANCE;
  }

  public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
    return Task.forResult(null);
  }
}
