/*
 * Gathers the child views of a large layout rooted at a LinearLayout into 55 final public fields,
 * so screen code reads and writes those views directly. The constructor is the only place the
 * fields are set: it copies its 55 arguments one to one, and getRoot returns the LinearLayout
 * passed first. No view is looked up, created or checked here. Whoever builds the instance
 * therefore decides which view lands in which field, and a wrong pairing shows up only at run
 * time.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DetailScreenBinding implements ViewBinding {
    public final RelativeLayout actionLayout;
    public final RelativeLayout backgroundLayout;
    public final RelativeLayout badgeLayout;
    public final LinearLayout bottomContainer;
    /**
     * bottomLayout is the only ConstraintLayout among the containers, while rootView itself is a
     * LinearLayout.
     */
    public final ConstraintLayout bottomLayout;
    public final RelativeLayout bottomPanel;
    public final TextView bottomLabel;
    public final TextView bottomText;
    public final TableRow detailRow;
    /**
     * The three dividers and the four separators are typed as plain View, so any view kind can be
     * bound to them and they hold no widget-specific API.
     */
    public final View dividerOne;
    public final View dividerThree;
    public final View dividerTwo;
    public final TableRow footerRow;
    public final LinearLayout footerLayout;
    public final TextView footerLabel;
    public final TextView footerText;
    public final LinearLayout headerLayout;
    public final EditText inputField;
    public final RecyclerView itemList;
    public final LinearLayout contentLayout;
    public final ImageView iconImage;
    public final CardView imageCard;
    public final ImageView leftIcon;
    public final LinearLayout listLayout;
    public final CardView listCard;
    public final ImageView rightIcon;
    public final LinearLayout rootView;
    public final ScrollView scrollContainer;
    public final View separatorFour;
    public final View separatorOne;
    public final View separatorThree;
    public final View separatorTwo;
    public final TextView shippingLabel;
    public final TextView shippingValue;
    public final TableRow summaryRow;
    public final CardView summaryCard;
    public final TextView summaryTitle;
    public final LinearLayout summaryLayout;
    public final TableRow summaryRowTwo;
    /**
     * The four summaryValue fields are separate TextViews. summaryValueOne arrives with
     * summaryRow, and summaryValueTwo arrives with summaryRowTwo in the argument list.
     */
    public final TextView summaryValueOne;
    public final TextView summaryValueTwo;
    public final TextView summaryValueThree;
    public final TextView summaryValueFour;
    public final TextView taxLabel;
    public final TextView taxValue;
    public final TableRow totalRow;
    public final TextView totalLabel;
    public final TextView totalValue;
    public final TextView totalNote;
    public final RelativeLayout totalLayout;
    public final TextView priceText;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * Parameter order differs from the field declaration order, so fields and arguments cannot be
     * matched by position. For example, actionLayout is the eighth argument but is declared first
     * among the fields. There are 21 TextView, 5 TableRow, 3 CardView and 7 plain View parameters.
     * Swapping two of the same type compiles and silently binds the wrong views, so any edit to
     * this list must be mirrored exactly at every call site.
     */
    public DetailScreenBinding(LinearLayout rootView, ImageView iconImage, LinearLayout headerLayout,
            LinearLayout contentLayout, TextView titleText, TextView subtitleText, TextView statusText,
            RelativeLayout actionLayout, TextView valueText, TableRow detailRow, TextView priceText,
            RelativeLayout badgeLayout, ImageView leftIcon, ImageView rightIcon, EditText inputField,
            CardView imageCard, View dividerOne, View dividerTwo, View dividerThree, LinearLayout listLayout,
            TextView summaryTitle, TableRow summaryRow, TextView summaryValueOne, CardView listCard,
            LinearLayout bottomContainer, RecyclerView itemList, ScrollView scrollContainer, CardView summaryCard,
            LinearLayout summaryLayout, TableRow summaryRowTwo, TextView summaryValueTwo, TableRow totalRow,
            TextView summaryValueThree, TextView summaryValueFour, TextView shippingLabel, TextView shippingValue,
            TableRow footerRow, TextView taxLabel, TextView taxValue, TextView totalLabel,
            RelativeLayout totalLayout, TextView totalValue, TextView totalNote, TextView footerLabel,
            TextView footerText, ConstraintLayout bottomLayout, TextView bottomLabel, RelativeLayout bottomPanel,
            TextView bottomText, LinearLayout footerLayout, View separatorOne, View separatorTwo,
            View separatorThree, View separatorFour, RelativeLayout backgroundLayout) {
        // Each line copies one parameter into the field of the same name. Nothing in the
        // constructor reads a field, so the order of these assignments does not affect the result.
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.actionLayout = actionLayout;
        this.valueText = valueText;
        this.detailRow = detailRow;
        this.priceText = priceText;
        this.badgeLayout = badgeLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.inputField = inputField;
        this.imageCard = imageCard;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.listLayout = listLayout;
        this.summaryTitle = summaryTitle;
        this.summaryRow = summaryRow;
        this.summaryValueOne = summaryValueOne;
        this.listCard = listCard;
        this.bottomContainer = bottomContainer;
        this.itemList = itemList;
        this.scrollContainer = scrollContainer;
        this.summaryCard = summaryCard;
        this.summaryLayout = summaryLayout;
        this.summaryRowTwo = summaryRowTwo;
        this.summaryValueTwo = summaryValueTwo;
        this.totalRow = totalRow;
        this.summaryValueThree = summaryValueThree;
        this.summaryValueFour = summaryValueFour;
        this.shippingLabel = shippingLabel;
        this.shippingValue = shippingValue;
        this.footerRow = footerRow;
        this.taxLabel = taxLabel;
        this.taxValue = taxValue;
        this.totalLabel = totalLabel;
        this.totalLayout = totalLayout;
        this.totalValue = totalValue;
        this.totalNote = totalNote;
        this.footerLabel = footerLabel;
        this.footerText = footerText;
        this.bottomLayout = bottomLayout;
        this.bottomLabel = bottomLabel;
        this.bottomPanel = bottomPanel;
        this.bottomText = bottomText;
        this.footerLayout = footerLayout;
        this.separatorOne = separatorOne;
        this.separatorTwo = separatorTwo;
        this.separatorThree = separatorThree;
        this.separatorFour = separatorFour;
        this.backgroundLayout = backgroundLayout;
    }

    /**
     * Returns the LinearLayout stored from the first constructor argument; the same instance comes
     * back on every call.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
