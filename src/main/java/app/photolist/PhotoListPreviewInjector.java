/*
 * Lets the Hilt component inject fields into a PhotoListPreviewActivity.
 */
package app.photolist;

import com.valdefen.android.ui.photolistpreview.PhotoListPreviewActivity;

public interface PhotoListPreviewInjector {
  void injectPhotoListPreview(PhotoListPreviewActivity activity);
}
