/*
 * Exposes a filter layout's views under a ConstraintLayout root: two RadioGroup fields, seven
 * RadioButton fields (allRadio plus six numbered ones), a NestedScrollView, a RecyclerView, a
 * title and icon, and three containers. The binding only stores references; it adds no listeners
 * and makes no selection.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RadioFilterBinding implements ViewBinding {
    public final RadioButton allRadio;
    public final RelativeLayout bottomLayout;
    public final RadioButton fifthRadio;
    public final RadioButton firstRadio;
    public final RadioButton fourthRadio;
    public final RelativeLayout footerLayout;
    public final LinearLayout headerLayout;
    public final ImageView iconImage;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootView;
    public final NestedScrollView scrollView;
    /**
     * Which RadioButton belongs to which group is fixed by the layout, not here; these fields only
     * hold the group references.
     */
    public final RadioGroup primaryGroup;
    public final RadioGroup secondaryGroup;
    public final RadioButton secondRadio;
    public final RadioButton sixthRadio;
    public final RadioButton thirdRadio;
    public final TextView titleText;

    /**
     * The seven RadioButton parameters are interleaved with other types. For example, firstRadio
     * is 6th, secondRadio is 8th and fifthRadio is 15th. Moving one radio argument still compiles
     * but binds the wrong button.
     */
    public RadioFilterBinding(ConstraintLayout rootView, ImageView iconImage, RadioButton allRadio,
            LinearLayout headerLayout, RadioGroup primaryGroup, RadioButton firstRadio, RelativeLayout footerLayout,
            RadioButton secondRadio, RadioButton thirdRadio, RadioButton fourthRadio, RadioGroup secondaryGroup,
            NestedScrollView scrollView, RecyclerView recyclerView, TextView titleText, RadioButton fifthRadio,
            RelativeLayout bottomLayout, RadioButton sixthRadio) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.allRadio = allRadio;
        this.headerLayout = headerLayout;
        this.primaryGroup = primaryGroup;
        this.firstRadio = firstRadio;
        this.footerLayout = footerLayout;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.fourthRadio = fourthRadio;
        this.secondaryGroup = secondaryGroup;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.fifthRadio = fifthRadio;
        this.bottomLayout = bottomLayout;
        this.sixthRadio = sixthRadio;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
