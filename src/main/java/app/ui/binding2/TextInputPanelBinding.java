/*
 * Holds references to a LinearLayout-rooted panel with header and footer containers, a divider,
 * and a Material text input with its TextInputLayout. getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputPanelBinding implements ViewBinding {
    public final View divider;
    public final RelativeLayout footerLayout;
    public final RelativeLayout headerLayout;
    public final TextInputEditText inputEdit;
    public final TextInputLayout inputLayout;
    public final LinearLayout rootView;

    /**
     * Argument order differs from InputFormBinding2: divider comes before inputEdit, and
     * inputLayout comes last. headerLayout and footerLayout are the 2nd and 5th arguments and
     * share a type.
     */
    public TextInputPanelBinding(LinearLayout rootView, RelativeLayout headerLayout, View divider,
            TextInputEditText inputEdit, RelativeLayout footerLayout, TextInputLayout inputLayout) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.divider = divider;
        this.inputEdit = inputEdit;
        this.footerLayout = footerLayout;
        this.inputLayout = inputLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
