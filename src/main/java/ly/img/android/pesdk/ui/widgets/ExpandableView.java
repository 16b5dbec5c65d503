package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The camera's filter panel; ExpandAnimation and CollapseAnimation set its height.
 */
public class ExpandableView extends LinearLayout {
    protected ExpandableView() {
        super(null);
    }

    public ExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the layout height (a size in pixels or ViewGroup.LayoutParams.WRAP_CONTENT).
     */
    public void setHeight(int height) {
        // Needs layout params, which a view has once it is in a parent; before that they are null.
        // Handing them back through setLayoutParams applies the new height on the next layout.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }
}
