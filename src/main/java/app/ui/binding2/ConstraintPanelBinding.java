/*
 * Holds typed references to the views of one layout whose top-level view is a ConstraintLayout.
 * The constructor stores each argument in a final field, and getRoot hands back that top-level
 * view, so callers reach child views through fields instead of id lookups.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintPanelBinding implements ViewBinding {
    public final LinearLayout linearLayout7;
    public final RelativeLayout toolbar;
    public final RelativeLayout continueBtn;
    public final ConstraintLayout rootView;
    public final TextView orderIdTv;

    /**
     * continueBtn and toolbar are both RelativeLayout, so exchanging those two arguments
     * compiles and silently binds the wrong views.
     */
    public ConstraintPanelBinding(ConstraintLayout rootView, RelativeLayout continueBtn, LinearLayout linearLayout7,
            TextView orderIdTv, RelativeLayout toolbar) {
        this.rootView = rootView;
        this.continueBtn = continueBtn;
        this.linearLayout7 = linearLayout7;
        this.orderIdTv = orderIdTv;
        this.toolbar = toolbar;
    }

    /**
     * Returns the rootView field unchanged; because the field is final, every call gives the same
     * instance.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
