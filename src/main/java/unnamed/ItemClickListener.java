/*
 * Click handler that forwards a photo action for a fixed position to a PhotoActionListener,
 * choosing the callback by an index from 0 to 7. Indices 0 and 3 both delete, 4 and 5 both edit,
 * and 6 and 7 both rotate, while 1 moves and 2 shares. Unlike ColorItemClickListener, it has no
 * crop action. A null listener turns the click into a no-op, and the listener is cast from Object
 * on each click.
 */
package unnamed;

import android.view.View;

import app.photolist.preview.PhotoActionListener;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Selects the callback when the view is clicked; values outside 0 to 7 make onClick throw a
     * NullPointerException instead of failing at construction.
     */
    public final int index;
    /**
     * Handed unchanged to every callback; it is captured once, so the callback gets this value
     * even if the item has since moved.
     */
    public final int position;
    public final Object listener;

    public ItemClickListener(int i, int i2, Object obj) {
        this.index = i;
        this.position = i2;
        this.listener = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Example: index 6 with position 3 calls onRotatePhoto(3), exactly as index 7 would.
        switch (this.index) {
            case 0:
                PhotoActionListener photoActionListener = (PhotoActionListener) this.listener;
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
            // Covers every index outside 0 to 7 and throws a NullPointerException.
            default:
                throw null;
        }
    }
}
