/*
 * Picks the layout FrameRenderer builds and the order in which it draws the strips.
 */
package editor.frame;

public enum LayoutMode {
    HorizontalInside,
    VerticalInside
}
