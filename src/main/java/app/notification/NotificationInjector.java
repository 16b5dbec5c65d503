/*
 * Single-method contract that a component implements to inject the notification activity.
 */
package app.notification;

import com.valdefen.android.ui.notification.NotificationActivity;

public interface NotificationInjector {
  void injectNotificationActivity(NotificationActivity activity);
}
