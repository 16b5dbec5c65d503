/*
 * Base editor activity that owns the editor's StateHandler, its themed inflaters and contexts, and
 * the bookkeeping for activities started for a result. The state handler is built lazily from the
 * settings list in the launch intent, under a fair lock, on the first getStateHandler call. Themed
 * contexts are ImgLyContextWrapper objects that delegate back here, so views inflated with any
 * theme share one state handler and asset config. Lifecycle callbacks forward pause, resume and
 * shutdown to the editor preview found in the view tree, acquire or release the GL render, and
 * manage an HTTP response cache and the shared orientation sensor.
 */
package app.editor.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.views.EditorPreview;
import ly.img.android.pesdk.ui.activity.ImgLyIntent;
import ly.img.android.pesdk.utils.ThreadUtils;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import app.core.AppContext;
import app.gesture.touch.DeviceOrientationSensor;
import app.core.Product;
import app.gl.thread.GlPreview;

public class ImgLyEditorActivity extends Activity implements ImgLyContext {

  /**
   * Next request code. ActivityLaunchRunnable reads and increments it, so successive launches use
   * 0, 1, 2 and so on.
   */
  public int requestCounter = 0;

  /**
   * Callbacks keyed by request code. ActivityLaunchRunnable adds them and onActivityResult removes
   * them, so each callback runs at most once.
   */
  public HashMap<Integer, ActivityResultCallback> pendingResults = new HashMap<>();
  public ImgLyIntent imgLyIntent = null;
  public StateHandler stateHandler = null;
  public String broadcastName = null;
  public String broadcastPermission = null;
  public EditorPreview editorPreview;

  /**
   * Returns the LayoutInflater of a context for the given theme.
   *
   * @param context must be a {@link ImgLyContext}
   * @return the LayoutInflater for the theme
   */
  public static LayoutInflater inflaterFor(Context context, int theme) {
    if (context instanceof ImgLyContext) {
      return ((ImgLyContext) context).getInflater(theme);
    }
    // Any context that is not an ImgLyContext, such as a plain Activity, fails here instead of
    // falling back to a default inflater.
    throw new IllegalArgumentException("Context needs to be an ImgLyContext");
  }

  /**
   * Returns the default LayoutInflater of a context.
   *
   * @param context must be a {@link ImgLyContext}
   * @return the default LayoutInflater
   */
  public static LayoutInflater inflaterFrom(Context context) {
    if (context instanceof ImgLyContext) {
      return ((ImgLyContext) context).getDefaultInflater();
    }
    throw new IllegalArgumentException("Context needs to be an ImgLyContext");
  }

  /**
   * Gets the default themed context of this activity
   *
   * @param context must be a {@link ImgLyContext}
   */
  public static ImgLyEditorActivity.ImgLyContextWrapper defaultContextOf(Context context) {
    if (context instanceof ImgLyContext) {
      return ((ImgLyContext) context).getThemedContext(0);
    }
    throw new IllegalArgumentException("Context needs to be an ImgLyContext");
  }

  @Override
  public AssetConfig getAssetConfig() {
    // Goes through getStateHandler, so this call can create the state handler, or throw when the
    // intent carries no settings list.
    return getStateHandler().findState(AssetConfig.class);
  }

  public interface ActivityResultCallback {
    void onResult(int resultCode, Intent data);
  }

  /**
   * A fair lock, so threads waiting to create the state handler get it in arrival order.
   */
  public Lock stateLock = new ReentrantLock(true);
  public ImgLyContextWrapper defaultContext;

  public ImgLyContextWrapper getThemedContext(int theme) {
    // Theme 0 returns the shared wrapper, which is null until onCreate or setTheme assigns it. Any
    // other theme gets a new wrapper on every call, with nothing cached.
    return theme == 0 ? defaultContext : new ImgLyContextWrapper(this, theme);
  }

  public LayoutInflater getInflater(int theme) {
    // Same split as getThemedContext: theme 0 uses the cached inflater, and every other theme
    // builds a wrapper and an inflater per call.
    return theme == 0 ? layoutInflater : LayoutInflater.from(new ImgLyContextWrapper(this, theme));
  }

  @Override
  @Deprecated
  public Intent getIntent() {
    return super.getIntent();
  }

  public StateHandler getStateHandler() {
    // Built lazily, so the first caller pays for reading the intent and creating the handler.
    if (stateHandler == null) {
      initStateHandler();
    }

    return stateHandler;
  }

  @Override
  public void setStateHandler(StateHandler stateHandler) {
    this.stateHandler = stateHandler;
  }

  public LayoutInflater layoutInflater;

  public LayoutInflater getDefaultInflater() {
    return layoutInflater;
  }

  public EditorPreview findEditorPreview(ViewGroup layout) {
    EditorPreview preview = null;
    // Depth-first search that returns the first EditorPreview. The preview == null condition also
    // stops the loop once a nested call finds one. For example, decor view, then a LinearLayout,
    // then a FrameLayout holding the preview, returns that preview.
    for (int i = 0, childCount = layout.getChildCount(); i < childCount && preview == null; i++) {
      View view = layout.getChildAt(i);
      if (view instanceof EditorPreview) {
        preview = (EditorPreview) view;
      } else if (view instanceof ViewGroup) {
        preview = findEditorPreview((ViewGroup) view);
      }
    }

    return preview;
  }

  /**
   * Returns the editor preview of the activity or null.
   */
  public EditorPreview getEditorPreview() {
    if (editorPreview == null) {
      // Starts at the window's root view, so the preview is found wherever the layout places it.
      // If none exists the field stays null, and the search runs again on the next call.
      ViewGroup layout = (ViewGroup) getWindow().getDecorView().getRootView();
      editorPreview = findEditorPreview(layout);
    }

    return editorPreview;
  }

  /**
   * This method return the {@link ImgLyIntent} that was handed of to the activity.
   *
   * @return the {@link ImgLyIntent}
   */
  public ImgLyIntent getImgLyIntent() {
    // Wraps super.getIntent once and caches the result, bypassing the deprecated override above.
    return imgLyIntent != null ? imgLyIntent : (imgLyIntent = ImgLyIntent.fromIntent(super.getIntent()));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // remove both fetches and unregisters the callback, so a repeated or unregistered request code
    // only logs.
    ActivityResultCallback callback = pendingResults.remove(requestCode);
    if (callback != null) {
      callback.onResult(resultCode, data);
    } else {
      Log.e("IMGLY", "OnActivityResult callback is null");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Enabled the httpResponce cache
    try {
      // Prefers external cache storage and falls back to internal cache storage when the external
      // directory is null or does not exist.
      File httpCacheDir = AppContext.getContext().getExternalCacheDir();
      if (httpCacheDir == null || !httpCacheDir.exists()) {
        httpCacheDir = AppContext.getContext().getCacheDir();
      }

      File cacheDir = new File(httpCacheDir, "http");
      // 12 * 1024 * 1024 = 12,582,912 bytes.
      int httpCacheSize = 12 * 1024 * 1024; // 12 MiB
      HttpResponseCache.install(cacheDir, httpCacheSize);
    } catch (IOException e) {
      // A failure only loses the cache, and the editor still starts.
      e.printStackTrace();
    }

    // The orientation sensor the editor's views and the camera listen to; the editor subclasses
    // disable it in onPause, onResume enables it again.
    if (DeviceOrientationSensor.instance == null) {
      // Static, so one sensor is created and then reused by later activities.
      DeviceOrientationSensor.instance = new DeviceOrientationSensor(getApplicationContext(), SensorManager.SENSOR_DELAY_NORMAL);
    }

    // Theme 0 lookups return these objects, and setTheme replaces them when the theme changes.
    layoutInflater = LayoutInflater.from(this);
    new AsyncLayoutInflater(this);
    defaultContext = new ImgLyContextWrapper(this, 0);

    // Null when the launcher did not set the extra.
    broadcastName = getImgLyIntent().getIntent().getStringExtra("BROADCAST_NAME");
    broadcastPermission = getImgLyIntent().getIntent().getStringExtra("BROADCAST_PERMISSION");
  }

  @Override
  public void onDestroy() {
    // Only when the activity is really finishing, not when it is recreated for a configuration
    // change, is the preview shut down, the cache flushed and the GL render released.
    if (isFinishing()) {
      GlPreview glPreview = getEditorPreview();
      if (glPreview != null) {
        glPreview.getShowState().notifyChanged("EditorShowState.SHUTDOWN");
      }

      HttpResponseCache cache = HttpResponseCache.getInstalled();
      if (cache != null) {
        cache.flush();
      }
      ThreadUtils.saveReleaseGlRender();
    }

    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();

    GlPreview glPreview = getEditorPreview();
    if (glPreview != null) {
      EditorShowState showState = glPreview.getShowState();
      // Tells the preview's show state that the editor is pausing. onResume sends the matching
      // resume.
      showState.notifyChanged("EditorShowState.PAUSE");
    }
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();

    GlPreview glPreview = getEditorPreview();
    if (glPreview != null) {
      EditorShowState showState = glPreview.getShowState();
      showState.notifyChanged("EditorShowState.RESUME");
      // Any pause for a permission request ends when the activity comes back to the foreground.
      showState.setPausedForPermission(false);
    }
    // Acquired on each resume and released in onStop and onDestroy.
    ThreadUtils.acquireGlRender();
    DeviceOrientationSensor.getInstance().enable();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onStop() {
    super.onStop();
    ThreadUtils.saveReleaseGlRender();
  }

  /**
   * Returns a custom product for the state handler, or null to use the one of the settings list.
   */
  public Product createCustomState() {
    // Subclasses override this to supply their own product, which initStateHandler then pairs with
    // the same settings list.
    return null;
  }

  /**
   * @return true if a new stateHandler was created. If we have already a stateHandler then false.
   */
  public boolean initStateHandler() {
    boolean wasInit = false;
    stateLock.lock();
    // Checked again after locking, so two callers racing through getStateHandler create only one
    // handler, and only the creator gets true.
    if (stateHandler == null) {
      Product editorProduct = createCustomState();
      Bundle settingsBundle = getImgLyIntent().getIntent().getBundleExtra(ImgLyIntent.ExtraKey.SETTINGS_LIST.name());
      // A missing bundle and a missing parcelable both lead to the exception below.
      SettingsList settingsList = settingsBundle != null ? (SettingsList) settingsBundle.getParcelable("BUNDLE") : null;

      if (settingsList == null) {
        throw new RuntimeException("Editor Started without Intent, please use CameraPreviewBuilder or PhotoEditorBuilder");
      } else {
        if (editorProduct == null) {
          stateHandler = new StateHandler(this, settingsList.getProduct(), settingsList);
        } else {
          stateHandler = new StateHandler(this, editorProduct, settingsList);
        }

        wasInit = true;
      }
    }

    stateLock.unlock();
    return wasInit;
  }

  /**
   * Non-static, so each wrapper reaches its activity. Every ImgLyContext call goes back to the
   * activity, so a themed wrapper shares its state handler, asset config and cached inflaters.
   */
  public class ImgLyContextWrapper extends ContextThemeWrapper implements ImgLyContext {
    public ImgLyContextWrapper(Context context, int themeRes) {
      super(context, themeRes);
    }

    @Override
    public AssetConfig getAssetConfig() {
      return ImgLyEditorActivity.this.getAssetConfig();
    }

    @Override
    public ImgLyEditorActivity.ImgLyContextWrapper getThemedContext(int theme) {
      return ImgLyEditorActivity.this.getThemedContext(theme);
    }

    @Override
    public LayoutInflater getInflater(int theme) {
      return ImgLyEditorActivity.this.getInflater(theme);
    }

    @Override
    public StateHandler getStateHandler() {
      return ImgLyEditorActivity.this.getStateHandler();
    }

    @Override
    public void setStateHandler(StateHandler stateHandler) {
      ImgLyEditorActivity.this.setStateHandler(stateHandler);
    }

    public LayoutInflater getDefaultInflater() {
      return ImgLyEditorActivity.this.layoutInflater;
    }
  }

  @Override
  public void setTheme(int resid) {
    super.setTheme(resid);
    // Rebuilds the default inflater and context so theme 0 lookups follow the new theme, and
    // passes the theme on to ImageSource as well.
    layoutInflater = LayoutInflater.from(new ImgLyContextWrapper(this, resid));
    new AsyncLayoutInflater(new ImgLyContextWrapper(this, resid));
    defaultContext = new ImgLyContextWrapper(this, resid);
    ImageSource.setTheme(resid);
  }
}
