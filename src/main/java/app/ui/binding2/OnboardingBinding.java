/*
 * Holds the views of a ConstraintLayout screen combining texts, images, a Lottie animation, a
 * ViewPager with a page indicator, two ExpandableLayouts, a ScrollView, and a nested
 * ScrollPairBinding. The constructor stores all thirty-four references as passed, with no lookups
 * or null checks. The caller therefore finds the views, builds the nested binding first, and
 * passes everything in the constructor's exact order. Most fields share a few types, so the
 * positional order is what keeps each field on the right view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.valdefen.android.ui.common.components.pageindicator.CirclePageIndicator;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class OnboardingBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView titleText;

    /**
     * This is the one field that is a binding object rather than a view, so the views it covers
     * are reached through its own fields, for example includedBinding.getRoot().
     */
    public final ScrollPairBinding includedBinding;

    public final ImageView imageView;

    /**
     * A LottieAnimationView, so animation playback is controlled through this field's methods.
     */
    public final LottieAnimationView animationView;

    public final RelativeLayout headerLayout;

    public final TextView textOne;

    public final TextView textTwo;

    public final LinearLayout linearOne;

    public final TextView textThree;

    public final LinearLayout linearTwo;

    public final TextView textFour;

    public final ImageView imageTwo;

    public final ImageView imageThree;

    public final TextView textFive;

    /**
     * A ViewPager shows nothing until an adapter is set on it through this field.
     */
    public final ViewPager viewPager;

    /**
     * Kept beside viewPager in the constructor; it is stored unconnected, so linking it to the
     * pager is left to the caller.
     */
    public final CirclePageIndicator pageIndicator;

    public final RelativeLayout layoutSix;

    public final TextView textSix;

    public final LinearLayout linearThree;

    public final TextView textSeven;

    public final RelativeLayout layoutSeven;

    public final TextView textEight;

    /**
     * expandableOne and expandableTwo are separate ExpandableLayout fields, each set from its own
     * constructor argument.
     */
    public final ExpandableLayout expandableOne;

    public final RelativeLayout layoutEight;

    public final TextView textNine;

    public final TextView textTen;

    public final TextView textEleven;

    public final ExpandableLayout expandableTwo;

    public final RelativeLayout layoutNine;

    public final TextView textTwelve;

    public final LinearLayout linearFour;

    public final TextView textThirteen;

    /**
     * A platform ScrollView, unlike the NestedScrollView used in several other bindings in this
     * package.
     */
    public final ScrollView scrollView;

    /**
     * Thirteen TextView parameters and four RelativeLayout parameters appear in this list, so
     * swapped arguments compile but misassign fields.
     */
    public OnboardingBinding(
        final ConstraintLayout rootView,
        final TextView titleText,
        final ScrollPairBinding includedBinding,
        final ImageView imageView,
        final LottieAnimationView animationView,
        final RelativeLayout headerLayout,
        final TextView textOne,
        final TextView textTwo,
        final LinearLayout linearOne,
        final TextView textThree,
        final LinearLayout linearTwo,
        final TextView textFour,
        final ImageView imageTwo,
        final ImageView imageThree,
        final TextView textFive,
        final ViewPager viewPager,
        final CirclePageIndicator pageIndicator,
        final RelativeLayout layoutSix,
        final TextView textSix,
        final LinearLayout linearThree,
        final TextView textSeven,
        final RelativeLayout layoutSeven,
        final TextView textEight,
        final ExpandableLayout expandableOne,
        final RelativeLayout layoutEight,
        final TextView textNine,
        final TextView textTen,
        final TextView textEleven,
        final ExpandableLayout expandableTwo,
        final RelativeLayout layoutNine,
        final TextView textTwelve,
        final LinearLayout linearFour,
        final TextView textThirteen,
        final ScrollView scrollView
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.includedBinding = includedBinding;
        this.imageView = imageView;
        this.animationView = animationView;
        this.headerLayout = headerLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.linearOne = linearOne;
        this.textThree = textThree;
        this.linearTwo = linearTwo;
        this.textFour = textFour;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.textFive = textFive;
        this.viewPager = viewPager;
        this.pageIndicator = pageIndicator;
        this.layoutSix = layoutSix;
        this.textSix = textSix;
        this.linearThree = linearThree;
        this.textSeven = textSeven;
        this.layoutSeven = layoutSeven;
        this.textEight = textEight;
        this.expandableOne = expandableOne;
        this.layoutEight = layoutEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.expandableTwo = expandableTwo;
        this.layoutNine = layoutNine;
        this.textTwelve = textTwelve;
        this.linearFour = linearFour;
        this.textThirteen = textThirteen;
        this.scrollView = scrollView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
