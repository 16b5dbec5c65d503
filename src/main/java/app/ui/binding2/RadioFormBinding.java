/*
 * Holds twenty views of a form under a LinearLayout root: three TextInputEditText inputs with
 * three TextInputLayouts, a RadioGroup and two RadioButtons, images and containers. The
 * constructor stores each view in a final field and does no lookup or check, and getRoot returns
 * the LinearLayout root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class RadioFormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextInputEditText inputEdit;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final LinearLayout sectionOne;

    @NonNull
    public final LinearLayout sectionTwo;

    @NonNull
    public final LinearLayout sectionThree;

    @NonNull
    public final TextInputEditText secondInput;

    /**
     * radioOne and radioTwo are stored apart from radioGroup; this class does not check that they
     * belong to it, and it keeps no record of which one is checked.
     */
    @NonNull
    public final RadioButton radioOne;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RelativeLayout rowContainer;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RadioButton radioTwo;

    @NonNull
    public final TextInputEditText thirdInput;

    @NonNull
    public final TextView label;

    @NonNull
    public final ImageView thumb;

    /**
     * Nothing here pairs layoutOne to layoutThree with inputEdit, secondInput and thirdInput; the
     * field names alone do not prove which layout wraps which input.
     */
    @NonNull
    public final TextInputLayout layoutOne;

    @NonNull
    public final TextInputLayout layoutTwo;

    @NonNull
    public final TextInputLayout layoutThree;

    @NonNull
    public final RelativeLayout footer;

    /**
     * Parameters follow field declaration order and come in five same-typed groups of three
     * (ImageView, RelativeLayout, LinearLayout, TextInputEditText, TextInputLayout) plus two
     * RadioButtons, so swaps within a group compile unnoticed.
     */
    public RadioFormBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
                             @NonNull TextInputEditText inputEdit, @NonNull RelativeLayout container,
                             @NonNull LinearLayout sectionOne, @NonNull LinearLayout sectionTwo,
                             @NonNull LinearLayout sectionThree, @NonNull TextInputEditText secondInput,
                             @NonNull RadioButton radioOne, @NonNull RadioGroup radioGroup,
                             @NonNull RelativeLayout rowContainer, @NonNull ImageView icon,
                             @NonNull RadioButton radioTwo, @NonNull TextInputEditText thirdInput,
                             @NonNull TextView label, @NonNull ImageView thumb,
                             @NonNull TextInputLayout layoutOne, @NonNull TextInputLayout layoutTwo,
                             @NonNull TextInputLayout layoutThree, @NonNull RelativeLayout footer) {
        this.rootView = rootView;
        this.image = image;
        this.inputEdit = inputEdit;
        this.container = container;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.secondInput = secondInput;
        this.radioOne = radioOne;
        this.radioGroup = radioGroup;
        this.rowContainer = rowContainer;
        this.icon = icon;
        this.radioTwo = radioTwo;
        this.thirdInput = thirdInput;
        this.label = label;
        this.thumb = thumb;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.footer = footer;
    }

    /**
     * Returns rootView typed as View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
