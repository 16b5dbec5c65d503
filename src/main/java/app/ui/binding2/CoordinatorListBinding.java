/*
 * Keeps final references to header, content and footer LinearLayouts and the emptyText view, all
 * under a CoordinatorLayout that getRoot returns.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorListBinding implements ViewBinding {
    public final TextView emptyText;
    public final LinearLayout listContent;
    public final LinearLayout listFooter;
    public final LinearLayout listHeader;
    public final CoordinatorLayout rootView;

    /**
     * listHeader, listContent and listFooter are all LinearLayout, so the compiler cannot catch
     * swapped arguments among them.
     */
    public CoordinatorListBinding(CoordinatorLayout rootView, LinearLayout listHeader, LinearLayout listContent,
            LinearLayout listFooter, TextView emptyText) {
        this.rootView = rootView;
        this.listHeader = listHeader;
        this.listContent = listContent;
        this.listFooter = listFooter;
        this.emptyText = emptyText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
