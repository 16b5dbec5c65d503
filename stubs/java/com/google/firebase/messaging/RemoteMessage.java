package com.google.firebase.messaging;

import android.net.Uri;

import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's message (see FirebaseMessagingService): its data pairs
 * and, when it carries one, its notification part.
 */
public class RemoteMessage {
  private final Map<String, String> data;
  private final Notification notification;

  public RemoteMessage(Map<String, String> data, Notification notification) {
    this.data = data;
    this.notification = notification;
  }

  /**
   * May be null here; FCM's getData never is.
   */
  public Map<String, String> getData() {
    return data;
  }

  public Notification getNotification() {
    return notification;
  }

  /** The notification part: title, body and an optional image. */
  public static class Notification {
    private final String title;
    private final String body;
    private final Uri imageUrl;

    public Notification(String title, String body, Uri imageUrl) {
      this.title = title;
      this.body = body;
      this.imageUrl = imageUrl;
    }

    public String getTitle() {
      return title;
    }

    public String getBody() {
      return body;
    }

    public Uri getImageUrl() {
      return imageUrl;
    }
  }
}
