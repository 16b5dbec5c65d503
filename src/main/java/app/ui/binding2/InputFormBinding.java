/*
 * Bundles a RelativeLayout root with a TextInputLayout and a TextInputEditText, two images, a
 * LinearLayout and two more RelativeLayouts. The constructor keeps each view in a final field and
 * does nothing else; getRoot returns the RelativeLayout root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputFormBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout section;

    @NonNull
    public final TextInputEditText inputEdit;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final RelativeLayout panel;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextInputLayout inputLayout;

    /**
     * inputLayout and inputEdit are passed as separate views; nothing here checks that the edit
     * text sits inside that layout.
     */
    public InputFormBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
                             @NonNull LinearLayout section, @NonNull TextInputEditText inputEdit,
                             @NonNull RelativeLayout container, @NonNull RelativeLayout panel,
                             @NonNull ImageView icon, @NonNull TextInputLayout inputLayout) {
        this.rootView = rootView;
        this.image = image;
        this.section = section;
        this.inputEdit = inputEdit;
        this.container = container;
        this.panel = panel;
        this.icon = icon;
        this.inputLayout = inputLayout;
    }

    /**
     * rootView, container and panel are all RelativeLayouts; only rootView is returned.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
