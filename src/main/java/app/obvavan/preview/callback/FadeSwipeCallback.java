/*
 * Lets ItemTouchHelper reorder RecyclerView items by dragging and hands each move to an
 * ItemMoveCallback as a pair of adapter positions. Holders that implement ItemStateListener are
 * told when an interaction starts and when their view is cleared. A swiped item fades as it slides
 * sideways, and clearView restores its opacity.
 */
package app.obvavan.preview.callback;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

public class FadeSwipeCallback extends ItemTouchHelper.Callback {


    public final ItemMoveCallback callback;

    public FadeSwipeCallback(final ItemMoveCallback itemMoveCallback) {
        callback = itemMoveCallback;
    }

    /** Items of the grid are dragged in every direction; the order goes to the callback. */
    @Override
    public int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder holder) {
        // The second argument gives no swipe directions, so these flags enable dragging only.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder source, final RecyclerView.ViewHolder target) {
        // The callback's answer is returned as is, and ItemTouchHelper reads it as whether the
        // item moved to the target's position.
        return callback.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(final RecyclerView.ViewHolder holder, final int direction) {
    }

    @Override
    public void onSelectedChanged(final RecyclerView.ViewHolder holder, final int actionState) {
        // The instanceof test also skips the null holder that ItemTouchHelper passes when the
        // state returns to idle.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && holder instanceof ItemStateListener) {
            ((ItemStateListener) holder).onItemSelected();
        }
        super.onSelectedChanged(holder, actionState);
    }

    @Override
    public void clearView(final RecyclerView recyclerView, final RecyclerView.ViewHolder holder) {
        super.clearView(recyclerView, holder);

        // Restores full opacity so that a faded view, once reused, is not drawn transparent.
        holder.itemView.setAlpha(1.0F);
        if (holder instanceof ItemStateListener) {
            ((ItemStateListener) holder).onItemClear();
        }
    }

    @Override
    public void onChildDraw(final Canvas c, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        // swipe state: fade the item out as it moves sideways
        if (actionState == 1) {
            // Alpha drops with horizontal distance: a 400-pixel-wide item moved by dX = -100 gets
            // 1 - 100/400 = 0.75, and at a full width it reaches 0.
            final float alpha = 1.0F - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            // In every other state the default drawing applies, which translates the view by dX
            // and dY.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
