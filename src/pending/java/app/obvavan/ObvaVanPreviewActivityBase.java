package app.obvavan;

import android.os.Bundle;

import com.valdefen.android.ui.photosortpreview.ObvaVanPreviewActivity;

import app.ui.dialog.BaseActivity;

import app.resources.CoroutineUtils;

import q2.r.e0;

/**
 * Base for the photo sort preview screen; builds its component lazily and injects before the
 * superclass creation.
 */
public abstract class ObvaVanPreviewActivityBase extends BaseActivity implements s2.a.b.b<Object> {
  public volatile s2.a.a.b.c.a componentManager;

  public final Object componentLock = new Object();

  @Override
  public final Object e() {
    // Double-checked locking: the volatile field makes the unlocked read see a fully built
    // manager, so only one is ever created.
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
    e0.b b1  = CoroutineUtils.findViewModelFactory(this);
    // A null from the lookup falls back to the superclass factory.
    if (b1 != null) {
      return b1;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    ((ObvaVanPreviewInjector) e()).injectObvaVanPreviewActivity(
        ((ObvaVanPreviewActivity) this));
    // Injection happens first so injected fields are set when the superclass onCreate runs.
    super.onCreate(savedInstanceState);
  }
}
