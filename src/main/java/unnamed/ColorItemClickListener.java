/*
 * Click handler that forwards a photo action for one fixed position to a PhotoActionListener, with
 * the callback picked by an index from 0 to 8. Several indices share a callback: 1 and 4 both
 * delete, 5 and 6 both edit, and 7 and 8 both rotate, while 0 crops, 2 moves and 3 shares. The
 * listener is held as Object and cast on every click, so a listener of another type fails with a
 * ClassCastException. A null listener makes the click do nothing.
 */
package unnamed;

import android.view.View;

import app.photolist.preview.PhotoActionListener;

public final class ColorItemClickListener implements View.OnClickListener {
    /**
     * Selects the callback; values outside 0 to 8 are accepted here but make onClick throw a
     * NullPointerException.
     */
    public final int index;
    /**
     * Passed unchanged to the callback to say which photo the click targets; it is fixed at
     * construction, so the callback receives this value even if the item later moves.
     */
    public final int position;
    public final Object listener;

    public ColorItemClickListener(int i, int i2, Object obj) {
        this.index = i;
        this.position = i2;
        this.listener = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Example: index 4 with position 2 calls onDeletePhoto(2), the same call that index 1
        // makes.
        switch (this.index) {
            case 0:
                PhotoActionListener photoActionListener = (PhotoActionListener) this.listener;
                if (photoActionListener != null) {
                    photoActionListener.onCropPhoto(this.position);
                    return;
                }
                return;
            case 1:
                PhotoActionListener photoActionListener2 = (PhotoActionListener) this.listener;
                if (photoActionListener2 != null) {
                    photoActionListener2.onDeletePhoto(this.position);
                    return;
                }
                return;
            case 2:
                PhotoActionListener photoActionListener3 = (PhotoActionListener) this.listener;
                if (photoActionListener3 != null) {
                    photoActionListener3.onMovePhoto(this.position);
                    return;
                }
                return;
            case 3:
                PhotoActionListener photoActionListener4 = (PhotoActionListener) this.listener;
                if (photoActionListener4 != null) {
                    photoActionListener4.onSharePhoto(this.position);
                    return;
                }
                return;
            case 4:
                PhotoActionListener photoActionListener5 = (PhotoActionListener) this.listener;
                if (photoActionListener5 != null) {
                    photoActionListener5.onDeletePhoto(this.position);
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
                    photoActionListener7.onEditPhoto(this.position);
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
            case 8:
                PhotoActionListener photoActionListener9 = (PhotoActionListener) this.listener;
                if (photoActionListener9 != null) {
                    photoActionListener9.onRotatePhoto(this.position);
                    return;
                }
                return;
            // Every index below 0 or above 8 lands here and throws a NullPointerException.
            default:
                throw null;
        }
    }
}
