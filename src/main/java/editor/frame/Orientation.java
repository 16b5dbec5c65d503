/*
 * Tells drawGroup whether a strip runs horizontally; only Horizontal sets the middle piece's flag.
 */
package editor.frame;

public enum Orientation {
    Horizontal,
    Vertical
}
