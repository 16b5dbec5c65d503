/*
 * Runnable holding one GalleryButton; each run hands it to the static
 * GalleryButton.loadGalleryIfPermitted call, so that call can be deferred.
 */
package app.ui.buttons.tasks;

import ly.img.android.pesdk.ui.activity.widgets.buttons.GalleryButton;

public class GalleryButtonTask implements Runnable {

    public final GalleryButton button;

    public GalleryButtonTask(GalleryButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        GalleryButton.loadGalleryIfPermitted(this.button);
    }


}
