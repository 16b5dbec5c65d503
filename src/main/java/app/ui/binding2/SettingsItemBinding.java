/*
 * Holds a ConstraintLayout-rooted layout with a toggle switch, an icon, seven text views and seven
 * row containers as final fields. The constructor stores references only, and getRoot returns the
 * root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SettingsItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final SwitchCompat toggleSwitch;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final RelativeLayout firstRow;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final RelativeLayout thirdRow;
    @NonNull
    public final LinearLayout fourthRow;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView extraText;
    @NonNull
    public final RelativeLayout fifthRow;
    @NonNull
    public final RelativeLayout sixthRow;
    @NonNull
    public final RelativeLayout seventhRow;
    @NonNull
    public final TextView lastText;

    public SettingsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull TextView subtitleText,
            @NonNull SwitchCompat toggleSwitch, @NonNull TextView labelText, @NonNull RelativeLayout firstRow, @NonNull LinearLayout secondRow,
            @NonNull TextView detailText, @NonNull RelativeLayout thirdRow, @NonNull LinearLayout fourthRow, @NonNull TextView footerText,
            @NonNull TextView extraText, @NonNull RelativeLayout fifthRow, @NonNull RelativeLayout sixthRow, @NonNull RelativeLayout seventhRow,
            @NonNull TextView lastText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.toggleSwitch = toggleSwitch;
        this.labelText = labelText;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.detailText = detailText;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.footerText = footerText;
        this.extraText = extraText;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.seventhRow = seventhRow;
        this.lastText = lastText;
    }

    /**
     * Returns the ConstraintLayout passed as the first argument.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
