/*
 * Application base that owns the app-wide component: an ApplicationComponentManager holds a
 * supplier that assembles the component from its modules, and onCreate takes that component and
 * injects the ValdefenApp instance before calling the superclass onCreate.
 */
package app.di;

import android.app.Application;

import com.valdefen.android.app.ValdefenApp;
import com.valdefen.android.utility.module.AppUtilModule;

import app.data.local.LocalDataModule;
import app.module.NetworkModule;
import app.module.PhotoModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.Preconditions;

public abstract
class ValdefenAppBase extends Application implements GeneratedComponentManager<Object> {
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
            // ApplicationComponentManager calls this supplier when the component is first
            // requested and keeps the result, so the modules are built at that point and not
            // before.
            @Override
            public Object get() {
              ApplicationContextModule contextModule = new ApplicationContextModule(ValdefenAppBase.this);
              AppUtilModule appUtilModule = new AppUtilModule();
              // checkBuilderRequirement throws IllegalStateException when the module is null; the
              // context module is the only one passed through this check.
              Preconditions.checkBuilderRequirement(contextModule, ApplicationContextModule.class);
              PhotoModule photoModule = new PhotoModule();
              LocalDataModule localDataModule = new LocalDataModule();
              NetworkModule networkModule = new NetworkModule();
              return new AppComponent(appUtilModule, contextModule, photoModule,
                  localDataModule, networkModule, null);
            }
          });


  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  /**
   * The casts assume the component implements AppInjector and that this object is a ValdefenApp;
   * injecting first leaves the fields set before superclass startup.
   */
  @Override
  public void onCreate() {
    ((AppInjector) componentManager.generatedComponent()).inject((ValdefenApp) this);
    super.onCreate();
  }
}
