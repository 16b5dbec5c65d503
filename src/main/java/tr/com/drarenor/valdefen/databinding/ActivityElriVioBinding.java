/*
 * Holds direct references to the views of the activity_elri_vio layout, each found once by id so
 * callers need no repeated lookups. Both inflate overloads end in bind, which checks the twelve
 * views in a fixed order and builds the binding only when all are present; otherwise it throws,
 * naming the first missing id. The root must be a LinearLayout, since bind casts it. Nothing is
 * observed or rebound: the fields are final and simply point at the inflated views.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.activity_elri_vio (activity elri vio): its root and the views the callers use.
 */
public final class ActivityElriVioBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final TextView checkOutTv;

    @NonNull
    public final Button giftCodeBtn;

    @NonNull
    public final Button continueBtn;

    /**
     * Typed as AppCompat's SwitchCompat, so the layout's view must be that class or a subclass, or
     * bind fails with a ClassCastException.
     */
    @NonNull
    public final SwitchCompat checkOutSc;

    @NonNull
    public final TextView payDoorDesc;

    @NonNull
    public final TextView totalPriceTv;

    @NonNull
    public final TextView cargoPriceTv;

    @NonNull
    public final TextView allTotalPriceTv;

    @NonNull
    public final TextView payAtDoorPriceTv;

    @NonNull
    public final LinearLayout discountLL;

    @NonNull
    public final TextView discountPriceTv;

    /**
     * Private, so instances come only from bind, which first ensures every argument is non-null.
     */
    private ActivityElriVioBinding(@NonNull LinearLayout rootView, @NonNull Button backBtn, @NonNull TextView checkOutTv, @NonNull Button giftCodeBtn, @NonNull Button continueBtn, @NonNull SwitchCompat checkOutSc, @NonNull TextView payDoorDesc, @NonNull TextView totalPriceTv, @NonNull TextView cargoPriceTv, @NonNull TextView allTotalPriceTv, @NonNull TextView payAtDoorPriceTv, @NonNull LinearLayout discountLL, @NonNull TextView discountPriceTv) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.checkOutTv = checkOutTv;
        this.giftCodeBtn = giftCodeBtn;
        this.continueBtn = continueBtn;
        this.checkOutSc = checkOutSc;
        this.payDoorDesc = payDoorDesc;
        this.totalPriceTv = totalPriceTv;
        this.cargoPriceTv = cargoPriceTv;
        this.allTotalPriceTv = allTotalPriceTv;
        this.payAtDoorPriceTv = payAtDoorPriceTv;
        this.discountLL = discountLL;
        this.discountPriceTv = discountPriceTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityElriVioBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityElriVioBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached even when attaching, because letting the inflater attach would return
        // the parent instead of the layout root; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_elri_vio, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityElriVioBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id last looked up, so the code after this block can name exactly the
        // view that was missing.
        missingId: {
            // Lookups run in this order, and only the first absent view is reported; with both
            // checkOutTv and discountLL missing, the message names checkOutTv.
            id = R.id.backBtn;
            Button backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.checkOutTv;
            TextView checkOutTv = rootView.findViewById(id);
            if (checkOutTv == null) {
                break missingId;
            }

            id = R.id.giftCodeBtn;
            Button giftCodeBtn = rootView.findViewById(id);
            if (giftCodeBtn == null) {
                break missingId;
            }

            id = R.id.continueBtn;
            Button continueBtn = rootView.findViewById(id);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.checkOutSc;
            SwitchCompat checkOutSc = rootView.findViewById(id);
            if (checkOutSc == null) {
                break missingId;
            }

            id = R.id.payDoorDesc;
            TextView payDoorDesc = rootView.findViewById(id);
            if (payDoorDesc == null) {
                break missingId;
            }

            id = R.id.totalPriceTv;
            TextView totalPriceTv = rootView.findViewById(id);
            if (totalPriceTv == null) {
                break missingId;
            }

            id = R.id.cargoPriceTv;
            TextView cargoPriceTv = rootView.findViewById(id);
            if (cargoPriceTv == null) {
                break missingId;
            }

            id = R.id.allTotalPriceTv;
            TextView allTotalPriceTv = rootView.findViewById(id);
            if (allTotalPriceTv == null) {
                break missingId;
            }

            id = R.id.payAtDoorPriceTv;
            TextView payAtDoorPriceTv = rootView.findViewById(id);
            if (payAtDoorPriceTv == null) {
                break missingId;
            }

            id = R.id.discountLL;
            LinearLayout discountLL = rootView.findViewById(id);
            if (discountLL == null) {
                break missingId;
            }

            id = R.id.discountPriceTv;
            TextView discountPriceTv = rootView.findViewById(id);
            if (discountPriceTv == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; the cast requires the root to be a
            // LinearLayout.
            return new ActivityElriVioBinding((LinearLayout) rootView, backBtn, checkOutTv, giftCodeBtn, continueBtn, checkOutSc, payDoorDesc, totalPriceTv, cargoPriceTv, allTotalPriceTv, payAtDoorPriceTv, discountLL, discountPriceTv);
        }
        // Turns the numeric id into its package:type/name resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
