/*
 * Holds references to a LinearLayout-rooted form: header and footer containers, a label and hint
 * text, a divider, and a Material text input with its TextInputLayout. getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputFormBinding2 implements ViewBinding {
    public final View divider;
    public final RelativeLayout footerLayout;
    public final RelativeLayout headerLayout;
    public final TextInputEditText inputEdit;
    public final TextInputLayout inputLayout;
    public final TextView hintText;
    public final TextView labelText;
    public final LinearLayout rootView;

    /**
     * labelText and hintText are both TextView, and headerLayout and footerLayout are both
     * RelativeLayout. inputEdit and inputLayout are stored as two independent references, and
     * nothing here ties one to the other.
     */
    public InputFormBinding2(LinearLayout rootView, RelativeLayout headerLayout, TextInputEditText inputEdit,
            View divider, TextView labelText, TextView hintText, TextInputLayout inputLayout,
            RelativeLayout footerLayout) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.inputEdit = inputEdit;
        this.divider = divider;
        this.labelText = labelText;
        this.hintText = hintText;
        this.inputLayout = inputLayout;
        this.footerLayout = footerLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
