/*
 * Receives the from and to adapter positions of a moved item and returns whether it moved.
 */
package app.obvavan.preview.callback;

public interface ItemMoveCallback {


    boolean onItemMove(int from, int to);
}
