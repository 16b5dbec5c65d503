/*
 * Turns a click on a photo's action view into one callback on a PhotoActionListener, passing along
 * the photo's position. The kind chosen at construction picks the callback. The listener is cast
 * on every click, so it must be a PhotoActionListener or null.
 */
package unnamed;

import android.view.View;

import app.photolist.preview.PhotoActionListener;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the callback: 0 and 3 delete, 1 moves, 2 shares, 4 and 5 edit, and 6 and 7 rotate.
     * Any other value makes onClick throw a NullPointerException.
     */
    public final int kind;
    /**
     * Adapter position handed unchanged to whichever callback fires; it is fixed when the listener
     * is built and is not looked up again on click.
     */
    public final int position;
    /**
     * Held as Object and cast to PhotoActionListener on each click; if it is null, every click
     * does nothing.
     */
    public final Object listener;

    public ActionClickListener(int i, int i2, Object obj) {
        this.kind = i;
        this.position = i2;
        this.listener = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PhotoActionListener photoActionListener = (PhotoActionListener) this.listener;
                // A missing listener is tolerated: the click is dropped instead of failing.
                if (photoActionListener != null) {
                    photoActionListener.onDeletePhoto(this.position);
                    return;
                }
                return;
            case 1:
                PhotoActionListener photoActionListener2 = (PhotoActionListener) this.listener;
                if (photoActionListener2 != null) {
                    photoActionListener2.onMovePhoto(this.position);
                    return;
                }
                return;
            case 2:
                PhotoActionListener photoActionListener3 = (PhotoActionListener) this.listener;
                if (photoActionListener3 != null) {
                    photoActionListener3.onSharePhoto(this.position);
                    return;
                }
                return;
            case 3:
                PhotoActionListener photoActionListener4 = (PhotoActionListener) this.listener;
                if (photoActionListener4 != null) {
                    photoActionListener4.onDeletePhoto(this.position);
                    return;
                }
                return;
            case 4:
                PhotoActionListener photoActionListener5 = (PhotoActionListener) this.listener;
                if (photoActionListener5 != null) {
                    photoActionListener5.onEditPhoto(this.position);
                    return;
                }
                return;
            case 5:
                PhotoActionListener photoActionListener6 = (PhotoActionListener) this.listener;
                if (photoActionListener6 != null) {
                    photoActionListener6.onEditPhoto(this.position);
                    return;
                }
                return;
            case 6:
                PhotoActionListener photoActionListener7 = (PhotoActionListener) this.listener;
                if (photoActionListener7 != null) {
                    photoActionListener7.onRotatePhoto(this.position);
                    return;
                }
                return;
            case 7:
                PhotoActionListener photoActionListener8 = (PhotoActionListener) this.listener;
                if (photoActionListener8 != null) {
                    photoActionListener8.onRotatePhoto(this.position);
                    return;
                }
                return;
            default:
                // Reached only for a kind outside 0 to 7; throwing null raises a
                // NullPointerException.
                throw null;
        }
    }
}
