/*
 * Hook that the activity component is cast to so it can inject a PhotoUploadActivity.
 */
package app.photoupload;

import com.valdefen.android.ui.photoupload.PhotoUploadActivity;

public interface PhotoUploadInjector {
  void injectPhotoUploadActivity(PhotoUploadActivity activity);
}
