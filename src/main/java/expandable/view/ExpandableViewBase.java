package expandable.view;

import android.widget.LinearLayout;

/**
 * Protected, so only subclasses construct it; no Context is passed to LinearLayout.
 */
public class ExpandableViewBase extends LinearLayout {
    protected ExpandableViewBase() {
        super(null);
    }
}
