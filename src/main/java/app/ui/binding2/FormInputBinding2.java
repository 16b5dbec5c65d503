/*
 * Holds the thirteen views of a form under a LinearLayout root: three TextInputEditText inputs,
 * images and icons, a label and several nested containers. The constructor copies each argument
 * into a final field and does nothing else, so the binding adds no lookup or validation of its
 * own; getRoot returns the LinearLayout root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

public final class FormInputBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextInputEditText inputEdit;

    @NonNull
    public final LinearLayout section;

    @NonNull
    public final RelativeLayout row;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final LinearLayout panel;

    @NonNull
    public final TextInputEditText firstInput;

    @NonNull
    public final TextInputEditText secondInput;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final RelativeLayout footer;

    /**
     * Three parameters share type TextInputEditText (inputEdit, firstInput, secondInput) and three
     * share RelativeLayout, so a wrong order at the call site compiles yet ties text handling to
     * the wrong field.
     */
    public FormInputBinding2(@NonNull LinearLayout rootView, @NonNull ImageView image,
                              @NonNull RelativeLayout container, @NonNull TextInputEditText inputEdit,
                              @NonNull LinearLayout section, @NonNull RelativeLayout row,
                              @NonNull ImageView icon, @NonNull TextView label,
                              @NonNull LinearLayout panel, @NonNull TextInputEditText firstInput,
                              @NonNull TextInputEditText secondInput, @NonNull ImageView actionIcon,
                              @NonNull RelativeLayout footer) {
        this.rootView = rootView;
        this.image = image;
        this.container = container;
        this.inputEdit = inputEdit;
        this.section = section;
        this.row = row;
        this.icon = icon;
        this.label = label;
        this.panel = panel;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.actionIcon = actionIcon;
        this.footer = footer;
    }

    /**
     * Returns the root LinearLayout typed as View; read rootView directly when LinearLayout
     * methods are needed.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
