package app.obvavan.preview.callback;

/**
 * Lets a view holder react when its drag or swipe starts and ends.
 */
public interface ItemStateListener {


    /**
     * Called when the item's view is cleared after an interaction
     */
    void onItemClear();


    void onItemSelected();
}
