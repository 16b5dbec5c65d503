/*
 * Lists the supported blend modes and maps each one to a lowercase, space-separated display label
 * through a switch.
 */
package app.export;

public enum BlendMode {
    NORMAL, OVERLAY, HARD_LIGHT, SOFT_LIGHT, MULTIPLY, DARKEN, LIGHTEN, SCREEN, COLOR_BURN;

    public String getLabel() {
        switch (this) {
            case NORMAL:
                return "normal";
            case OVERLAY:
                return "overlay";
            case HARD_LIGHT:
                return "hard light";
            case SOFT_LIGHT:
                return "soft light";
            case MULTIPLY:
                return "multiply";
            case DARKEN:
                return "darken";
            case LIGHTEN:
                return "lighten";
            case SCREEN:
                return "screen";
            case COLOR_BURN:
                return "color burn";
            // Every listed constant has its own case, so this branch is not reached with the
            // current constants.
            default:
                return "";
        }
    }
}
