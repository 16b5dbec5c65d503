/*
 * How a frame piece fills its rect; caps always get Stretch, while middles get their group's own
 * mode.
 */
package editor.frame;

public enum TileMode {
    Stretch,
    Repeat
}
