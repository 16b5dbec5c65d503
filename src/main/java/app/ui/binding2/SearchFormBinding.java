/*
 * Holds a ConstraintLayout screen with three RecyclerViews, an EditText for search input, several
 * TextViews, images, two LinearLayout groups, a header and a footer. The constructor stores all
 * sixteen references without lookups or null checks. The caller therefore passes them in the exact
 * constructor order and gives each list its own adapter.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SearchFormBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView imageView;

    public final RelativeLayout headerLayout;

    public final LinearLayout linearOne;

    public final TextView titleText;

    /**
     * recyclerOne, recyclerTwo and recyclerThree are independent lists, each configured through
     * its own field.
     */
    public final RecyclerView recyclerOne;

    public final TextView subtitleText;

    public final LinearLayout linearTwo;

    public final RecyclerView recyclerTwo;

    public final TextView textThree;

    public final ImageView iconImage;

    public final TextView textFour;

    public final RecyclerView recyclerThree;

    /**
     * A plain EditText, so search text is read through getText, which may be empty.
     */
    public final EditText searchInput;

    public final RelativeLayout footerLayout;

    public final TextView textFive;

    /**
     * Three RecyclerViews and five TextViews share types, so misordered arguments compile and bind
     * lists or texts to the wrong fields.
     */
    public SearchFormBinding(
        final ConstraintLayout rootView,
        final ImageView imageView,
        final RelativeLayout headerLayout,
        final LinearLayout linearOne,
        final TextView titleText,
        final RecyclerView recyclerOne,
        final TextView subtitleText,
        final LinearLayout linearTwo,
        final RecyclerView recyclerTwo,
        final TextView textThree,
        final ImageView iconImage,
        final TextView textFour,
        final RecyclerView recyclerThree,
        final EditText searchInput,
        final RelativeLayout footerLayout,
        final TextView textFive
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.headerLayout = headerLayout;
        this.linearOne = linearOne;
        this.titleText = titleText;
        this.recyclerOne = recyclerOne;
        this.subtitleText = subtitleText;
        this.linearTwo = linearTwo;
        this.recyclerTwo = recyclerTwo;
        this.textThree = textThree;
        this.iconImage = iconImage;
        this.textFour = textFour;
        this.recyclerThree = recyclerThree;
        this.searchInput = searchInput;
        this.footerLayout = footerLayout;
        this.textFive = textFive;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
