/*
 * Hilt base for PhotoUploadActivity. It injects the subclass in onCreate through an activity
 * component built on first use, then continues with the superclass's onCreate. ViewModels default
 * to the app's activity factory, falling back to the superclass factory when the lookup returns
 * null.
 */
package app.photoupload;

import android.os.Bundle;

import com.valdefen.android.ui.photoupload.PhotoUploadActivity;

import app.ui.dialog.BaseActivity;


import androidx.lifecycle.ViewModelProvider;

public abstract class PhotoUploadActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on componentLock, with the volatile field making the built manager
    // visible to all threads.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory b1  = app.di.ViewModelFactories.getActivityFactory(this);
    if (b1 != null) {
      return b1;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    ((PhotoUploadInjector) generatedComponent()).injectPhotoUploadActivity(
        ((PhotoUploadActivity) this));
    // Called only after injection, so that the subclass's injected fields are ready for the
    // superclass's creation steps.
    super.onCreate(savedInstanceState);
  }
}
