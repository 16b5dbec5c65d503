package app.di;

import android.app.Application;

import com.valdefen.android.app.ValdefenApp;
import com.valdefen.android.utility.module.AppUtilModule;

import app.module.NetworkModule;
import app.module.PhotoModule;
import app.session.PlaceholderHolder;

import f.m.a.v0.w;

/**
 * Application base that owns the root component and injects the app before its own onCreate.
 */
public abstract
class ValdefenAppBase extends Application implements s2.a.b.b<Object> {
  public final s2.a.a.b.c.c componentManager =
      new s2.a.a.b.c.c(new s2.a.a.b.c.d() {
            @Override
            public Object a() {
              // The context module wraps this application, so the whole graph is tied to the
              // application context.
              s2.a.a.b.d.a contextModule = new s2.a.a.b.d.a(ValdefenAppBase.this);
              AppUtilModule appUtilModule = new AppUtilModule();
              w.q(contextModule, s2.a.a.b.d.a.class);
              PhotoModule photoModule = new PhotoModule();
              PlaceholderHolder placeholderHolder = new PlaceholderHolder();
              NetworkModule networkModule = new NetworkModule();
              // Modules are built fresh here; the trailing null fills the last constructor slot.
              return new DaggerAppComponent(appUtilModule, contextModule, photoModule,
                  placeholderHolder, networkModule, null);
            }
          });


  @Override
  public final Object e() {
    return componentManager.e();
  }

  @Override
  public void onCreate() {
    ((AppInjector) componentManager.e()).inject((ValdefenApp) this);
    super.onCreate();
  }
}
