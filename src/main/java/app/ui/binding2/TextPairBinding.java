/*
 * Holds a LinearLayout root with a divider, two RelativeLayouts, and label and value TextViews.
 * The constructor stores the references as passed, with no lookups or checks.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Kept as a plain View, so only generic View calls apply to it.
     */
    public final View dividerView;

    public final RelativeLayout topLayout;

    public final RelativeLayout bottomLayout;

    public final TextView labelText;

    public final TextView valueText;

    /**
     * topLayout and bottomLayout, and labelText and valueText, are same-typed neighbours whose
     * order decides which field gets which view.
     */
    public TextPairBinding(
        final LinearLayout rootView,
        final View dividerView,
        final RelativeLayout topLayout,
        final RelativeLayout bottomLayout,
        final TextView labelText,
        final TextView valueText
    ) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
