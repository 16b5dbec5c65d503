package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** Stand-in for Firebase Dynamic Links' resolved link (see FirebaseDynamicLinks). */
public class PendingDynamicLinkData {
  private final Uri link;

  public PendingDynamicLinkData(Uri link) {
    this.link = link;
  }

  public Uri getLink() {
    return link;
  }
}
