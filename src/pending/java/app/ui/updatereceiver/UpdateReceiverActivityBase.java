package app.ui.updatereceiver;

import android.os.Bundle;

import com.valdefen.android.ui.updatereceiver.UpdateReceiverActivity;

import app.ui.dialog.BaseActivity;
import f.m.a.v0.w;

import q2.r.e0;

/**
 * Base for the update receiver screen; the cast in onCreate means only UpdateReceiverActivity can
 * extend it.
 */
public abstract class UpdateReceiverActivityBase extends BaseActivity
    implements s2.a.b.b<Object> {
  public volatile s2.a.a.b.c.a componentManager;

  public final Object componentLock = new Object();

  @Override
  public final Object e() {
    // Creates the component manager once, using double-checked locking.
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
    // A null factory falls back to the inherited default.
    e0.b businessFactory = w.S(this);
    boolean isDefaultViewModel = businessFactory == null;
    return isDefaultViewModel ? super.getDefaultViewModelProviderFactory() : businessFactory;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Dependencies are injected before the activity is set up.
    ((UpdateReceiverInjector) e()).inject((UpdateReceiverActivity) this);
    // Injection happens before super.onCreate so injected fields are set when setup runs.
    super.onCreate(savedInstanceState);
  }
}
