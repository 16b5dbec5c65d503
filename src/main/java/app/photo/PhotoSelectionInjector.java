/*
 * Lets the Hilt component inject fields into a PhotoSelectionActivity.
 */
package app.photo;

import com.valdefen.android.ui.photoselection.PhotoSelectionActivity;

public interface PhotoSelectionInjector {
  void injectPhotoSelectionActivity(PhotoSelectionActivity activity);
}
