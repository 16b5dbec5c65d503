package app.export;

import android.util.StateSet;

/**
 * Declaration order is a bitmask: window focused 1, selected 2, focused 4, enabled 8, pressed 16.
 * Each ordinal is the sum of its states, so PRESSED_ENABLED_STATE_SET is 24. findMatching relies
 * on this, and reordering or inserting constants breaks it.
 */
public enum DrawableState {

    /**
     * An empty state set.
     */
    EMPTY_STATE_SET,

    /**
     * State value for {@link Drawable#getState}, indicating that the drawable is in the focused
     * window. This can be combined with other states.
     */
    WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused),

    /**
     * State value for {@link Drawable#getState}, indicating that the drawable is in a selected
     * state. This can be combined with other states.
     */
    SELECTED_STATE_SET(android.R.attr.state_selected),

    /**
     * State value for {@link Drawable#getState}, indicating that the drawable is in a selected state
     * and in the focused window. This can be combined with other states.
     */
    SELECTED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused, android.R.attr.state_selected),

    /**
     * State value for {@link Drawable#getState}, indicating that the drawable is in a focused state.
     * This can be combined with other states.
     */
    FOCUSED_STATE_SET(android.R.attr.state_focused),

    /**
     * State value for {@link Drawable#getState}, indicating that the drawable is in a focused state
     * and in the focused window. This can be combined with other states.
     */
    FOCUSED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused, android.R.attr.state_focused),

    /**
     * State value for {@link Drawable#getState}, indicating that the drawable is in a focused state
     * and selected. This can be combined with other states.
     */
    FOCUSED_SELECTED_STATE_SET(android.R.attr.state_selected, android.R.attr.state_focused),

    /**
     * State value for {@link Drawable#getState}, indicating that the drawable is in a focused and
     * selected state and in the focused window. All three states must be set. This can be combined with
     * other states.
     */
    FOCUSED_SELECTED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused, android.R.attr.state_selected, android.R.attr.state_focused),

    /**
     * State value for {@link Drawable#getState}, indicating that the drawable is in an enabled
     * state. This can be combined with other states.
     */
    ENABLED_STATE_SET(android.R.attr.state_enabled),

    /**
     * State value for {@link Drawable#getState}, indicating that the drawable is in an enabled
     * state and in the focused window. This can be combined with other states.
     */
    ENABLED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused, android.R.attr.state_enabled),

    /**
     * State value for {@link Drawable#getState}, indicating that the drawable is in an enabled
     * and selected state. This can be combined with other states.
     */
    ENABLED_SELECTED_STATE_SET(android.R.attr.state_selected, android.R.attr.state_enabled),

    /**
     * State value for {@link Drawable#getState}, indicating that the drawable is in an enabled and
     * selected state. All three states must be set. This can be combined with
     * other states.
     */
    ENABLED_SELECTED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused, android.R.attr.state_selected, android.R.attr.state_enabled),

    /**
     * State value for {@link Drawable#getState}, indicating that the drawable is in an enabled and
     * focused state. This can be combined with other states.
     */
    ENABLED_FOCUSED_STATE_SET(android.R.attr.state_focused, android.R.attr.state_enabled),

    /**
     * State value for {@link Drawable#getState}, indicating that the drawable is in an enabled state,
     * focused state, and in the focused window. All three states must be set. This can be combined
     * with other states.
     */
    ENABLED_FOCUSED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused, android.R.attr.state_focused, android.R.attr.state_enabled),

    /**
     * State value for {@link Drawable#getState}, indicating that the drawable is in an enabled state,
     * focused state, and selected. All three states must be set. This can be
     * combined with other states.
     */
    ENABLED_FOCUSED_SELECTED_STATE_SET(android.R.attr.state_selected, android.R.attr.state_focused, android.R.attr.state_enabled),

    /**
     * State value for {@link Drawable#getState}, indicating that the drawable is in an enabled state,
     * focused state, selected, and in the focused window. This can be combined
     * with other states.
     */
    ENABLED_FOCUSED_SELECTED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused, android.R.attr.state_selected, android.R.attr.state_focused, android.R.attr.state_enabled),

    /**
     * State value for {@link Drawable#getState}, indicating that the drawable is in a pressed state.
     * This can be combined with other states.
     */
    PRESSED_STATE_SET(android.R.attr.state_pressed),

    /**
     * State value for {@link Drawable#getState}, indicating that the drawable is in a pressed state
     * and in the focused window. This can be combined with other states.
     */
    PRESSED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused, android.R.attr.state_pressed),

    /**
     * State value for {@link Drawable#getState}, indicating that the drawable is in a pressed state
     * and selected. This can be combined with other states.
     */
    PRESSED_SELECTED_STATE_SET(android.R.attr.state_selected, android.R.attr.state_pressed),

    /**
     * State value for {@link Drawable#getState}, indicating that the drawable is in a pressed and
     * selected state and in the focused window. All three states must be set. This
     * can be combined with other states.
     */
    PRESSED_SELECTED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused, android.R.attr.state_selected, android.R.attr.state_pressed),

    /**
     * State value for {@link Drawable#getState}, indicating that the drawable is in a pressed and
     * focused state. This can be combined with other states.
     */
    PRESSED_FOCUSED_STATE_SET(android.R.attr.state_focused, android.R.attr.state_pressed),

    /**
     * State value for {@link Drawable#getState}, indicating that the drawable is in a pressed and
     * focused state that is in the focused window. All three states must be
     * set. This can be combined with other states.
     */
    PRESSED_FOCUSED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused, android.R.attr.state_focused, android.R.attr.state_pressed),

    /**
     * State value for {@link Drawable#getState}, indicating that the drawable is in a pressed,
     * focused and selected state. All three states must be set. This can be
     * combined with other states.
     */
    PRESSED_FOCUSED_SELECTED_STATE_SET(android.R.attr.state_selected, android.R.attr.state_focused, android.R.attr.state_pressed),

    /**
     * State value for {@link Drawable#getState}, indicating that the drawable is in a pressed,
     * focused and selected state in the focused window. This can be combined with other states.
     */
    PRESSED_FOCUSED_SELECTED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused, android.R.attr.state_selected, android.R.attr.state_focused, android.R.attr.state_pressed),

    /**
     * The pressed and enabled combinations, ordinals 24 to 31, follow the same pattern. Ids are
     * listed in ascending bit order and names in descending order.
     */
    PRESSED_ENABLED_STATE_SET(android.R.attr.state_enabled, android.R.attr.state_pressed),
    PRESSED_ENABLED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused, android.R.attr.state_enabled, android.R.attr.state_pressed),
    PRESSED_ENABLED_SELECTED_STATE_SET(android.R.attr.state_selected, android.R.attr.state_enabled, android.R.attr.state_pressed),
    PRESSED_ENABLED_SELECTED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused, android.R.attr.state_selected, android.R.attr.state_enabled, android.R.attr.state_pressed),
    PRESSED_ENABLED_FOCUSED_STATE_SET(android.R.attr.state_focused, android.R.attr.state_enabled, android.R.attr.state_pressed),
    PRESSED_ENABLED_FOCUSED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused, android.R.attr.state_focused, android.R.attr.state_enabled, android.R.attr.state_pressed),
    PRESSED_ENABLED_FOCUSED_SELECTED_STATE_SET(android.R.attr.state_selected, android.R.attr.state_focused, android.R.attr.state_enabled, android.R.attr.state_pressed),
    PRESSED_ENABLED_FOCUSED_SELECTED_WINDOW_FOCUSED_STATE_SET(android.R.attr.state_window_focused, android.R.attr.state_selected, android.R.attr.state_focused, android.R.attr.state_enabled, android.R.attr.state_pressed);

    /**
     * The constructor's varargs array is kept as given. EMPTY_STATE_SET gets a zero-length one.
     */
    public final int[] stateIds;

    private DrawableState(int... stateIds) {
        this.stateIds = stateIds;
    }

    /**
     * Returns the last of the given entries whose states all appear in the state set.
     */
    public static DrawableState findMatching(int[] stateSet, DrawableState[] values) {
        // With values() in declaration order, later matches have higher bitmasks. The last match
        // is then the constant holding exactly the listed states present, so {state_pressed,
        // state_enabled} plus unlisted ids gives PRESSED_ENABLED_STATE_SET. EMPTY_STATE_SET
        // matches any state set, so it is the result when none of these states are present and it
        // is among the candidates. Empty values gives null.
        DrawableState bestMatch = null;
        // Later matches replace earlier ones. With any other order the result is just the last
        // match, not necessarily the one with the most states.
        for (DrawableState e : values) {
            // Every id of the constant must appear in stateSet; extra ids in stateSet are allowed.
            if (StateSet.stateSetMatches(e.stateIds, stateSet)) {
                for (int stateId : e.stateIds) {
                    boolean missing = true;
                    for (int state : stateSet) {
                        if (state == stateId) {
                            missing = false;
                            break;
                        }
                    }
                    if (missing) {
                        break;
                    }
                }
                bestMatch = e;
            }
        }
        return bestMatch;
    }
}
