/*
 * Implemented by the component to inject an ImageDetailActivity's members.
 */
package app.ui.imagedetail;

import com.valdefen.android.ui.imagedetail.ImageDetailActivity;

public interface ImageDetailInjector {
  void injectImageDetailActivity(ImageDetailActivity activity);
}
