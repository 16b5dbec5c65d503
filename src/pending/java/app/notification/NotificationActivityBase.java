package app.notification;

import android.os.Bundle;

import com.valdefen.android.ui.notification.NotificationActivity;

import app.ui.dialog.BaseActivity;

import f.m.a.v0.w;

import q2.r.e0;

/**
 * Base for NotificationActivity that builds its component holder on demand and injects the
 * activity before onCreate.
 */
public abstract
class NotificationActivityBase extends BaseActivity implements s2.a.b.b<Object> {

  public volatile s2.a.a.b.c.a componentManager;

  public final Object componentLock = new Object();

  @Override
  public final Object e() {
    // Double-checked locking so only one component holder is created even if e() races.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new s2.a.a.b.c.a(this);
        }
      }
    }
    return componentManager.e();
  }

  @Override
  public e0.b getDefaultViewModelProviderFactory() {
    // Use the injected factory when there is one, else the default.
    e0.b factory = w.S(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    ((NotificationInjector) e()).inject((NotificationActivity) this);
    // Called after injection so superclass code already sees the injected fields.
    super.onCreate(savedInstanceState);
  }
}
