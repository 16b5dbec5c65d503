package app.obvavan.preview.callback;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import q2.v.e.k;

/**
 * Touch helper callback that fades items while swiped and restores them when released.
 */
public class FadeSwipeCallback extends k.d {


    public final ItemMoveCallback callback;

    public FadeSwipeCallback(final ItemMoveCallback itemMoveCallback) {
        callback = itemMoveCallback;
    }

    @Override
    public void a(final RecyclerView recyclerView, final RecyclerView.c0 holder) {
        super.a(recyclerView, holder);

        // Restores full opacity, since a swipe that ends early leaves the view partly faded.
        holder.itemView.setAlpha(1.0F);
        if (holder instanceof ItemStateListener) {
            ((ItemStateListener) holder).onItemClear();
        }
    }

    @Override
    public void f(final Canvas c, final RecyclerView recyclerView, final RecyclerView.c0 viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        // swipe state: fade the item out as it moves sideways
        if (actionState == 1) {
            // Alpha falls off linearly with distance, for example a 100 pixel swipe on a 400 pixel
            // row gives 0.75.
            final float alpha = 1.0F - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            // The translation is set here because this branch does not call the default drawing.
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.f(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
