/*
 * An image button that shows a scaled thumbnail of the newest image in the media store whose path
 * contains DCIM. loadGalleryIfPermitted calls onGranted only when write-external-storage
 * permission is already held and does not request it. onGranted posts the start of
 * LoadThumbnailTask, which reads the button width on the UI thread, queries images by date taken,
 * newest first, in the background, and sets the bitmap if it finds one. onDenied does nothing, so
 * the current image stays.
 */
package ly.img.android.pesdk.ui.activity.widgets.buttons;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.widget.ImageButton;

import java.io.File;

import app.core.AppContext;
import app.gesture.touch.BitmapUtils;
import app.ui.buttons.tasks.GalleryButtonTask;
import app.ui.viewutils.PermissionUtils;

/**
 * Class representing the Gallery button, showing the latest camera image as thumbnail.
 */
public class GalleryButton extends ImageButton implements PermissionUtils.PermissionCallback {

  public GalleryButton(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    post(new GalleryButtonTask(this));
  }

  public static void loadGalleryIfPermitted(GalleryButton galleryButton) {
    if (PermissionUtils.hasPermissions(galleryButton.getContext(),
      new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
      galleryButton.onGranted();
    }
  }

  @Override
  public void onDenied() {

  }

  @Override
  public void onGranted() {
    // Posting runs execute on the view's thread, which AsyncTask requires, even when onGranted is
    // called from another thread.
    post(new Runnable() {
      @Override
      public void run() {
        new LoadThumbnailTask().execute();
      }
    });
  }

  /**
   * Class to asynchronously load the gallery thumbnail
   */
  public class LoadThumbnailTask extends AsyncTask<Void, Void, Bitmap> {
    /**
     * Placeholder until onPreExecute sets it to the measured width, the target size for scaling.
     */
    public int thumbnailSize = 1;

    LoadThumbnailTask() {
    }

    @Override
    public void onPreExecute() {
      super.onPreExecute();
      // Read on the UI thread before the background work starts; a button that has not been
      // measured yet gives 0.
      thumbnailSize = getMeasuredWidth();
    }

    @Override
    public Bitmap doInBackground(Void... params) {
      String[] projection = {
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.DATE_TAKEN,
        MediaStore.Images.Media.MIME_TYPE};

      // Sorted newest first, so the first row that passes the check below is the latest qualifying
      // image.
      Cursor imagecursor = AppContext.getContext().getContentResolver()
        .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
          projection,
          null,
          null,
          MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
      try {

        if (imagecursor != null && imagecursor.getCount() > 0) {

          while (imagecursor.moveToNext()) {
            // Index 1 is the DATA column of the projection, the file path.
            String path = imagecursor.getString(1);

            try {
              android.media.ExifInterface exifInterface = new ExifInterface(path);
              exifInterface.getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, 0);
            } catch (Exception ignored) {
            }

            // Rows outside DCIM or whose file is gone are skipped; if the newest row is in another
            // folder, the next older DCIM image is used.
            if (path.contains("DCIM") && new File(path).exists()) {
              return BitmapUtils.loadScaledBitmap(path, thumbnailSize, true);
            }
          }
        }

      } finally {
        // Also runs on the early return above, so the cursor is closed on every path.
        if (imagecursor != null) {
          imagecursor.close();
        }
      }
      // Reached when the cursor is null, empty, or has no qualifying row; onPostExecute then
      // leaves the image unchanged.
      return null;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
      if (bitmap != null) {
        setImageBitmap(bitmap);
      }
    }
  }

}
