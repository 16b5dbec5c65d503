/*
 * Hook that the activity component is cast to so it can inject an ObvaVanPreviewActivity.
 */
package app.obvavan;

import com.valdefen.android.ui.photosortpreview.ObvaVanPreviewActivity;

public interface ObvaVanPreviewInjector {
  void injectObvaVanPreviewActivity(ObvaVanPreviewActivity activity);
}
