package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The panel part that opens above a tool's option list (the sticker grid, the big font list):
 * expanded it shows its content, collapsed it takes no room.
 */
public class DraggableExpandView extends FrameLayout {

    /**
     * Set it through setExpanded. Writing the field directly leaves the visibility unchanged.
     */
    public boolean expanded = false;

    public DraggableExpandView(Context context) {
        this(context, null);
    }

    public DraggableExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts collapsed, taking no room, to match expanded = false.
        setVisibility(View.GONE);
    }

    /**
     * Opens or closes the view.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    public void expand() {
        setExpanded(true);
    }
}
