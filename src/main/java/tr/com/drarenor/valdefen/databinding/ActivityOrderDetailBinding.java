/*
 * Maps the activity_order_detail layout onto forty-two typed final fields plus its LinearLayout
 * root. Either inflate overload builds the view tree detached, optionally adds it to a parent, and
 * passes its root to bind; bind can also wrap a tree inflated elsewhere. bind looks up every id in
 * a fixed order and calls the private constructor only when all are found, so a returned binding
 * never holds a null view. The first missing id ends binding with a NullPointerException that
 * names it, while a view of the wrong class fails with a ClassCastException.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.activity_order_detail (activity order detail): its root and the views the callers use.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the view bind was given, cast rather than looked up, so it is
     * never searched for by id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView orderNoTv;

    @NonNull
    public final TextView orderDateTv;

    /**
     * A TableRow held separately from the TextView under orderOriginalTotalPriceTv, so callers can
     * handle the row as a whole apart from its text.
     */
    @NonNull
    public final TableRow orderOriginalTotalPriceTr;

    @NonNull
    public final TextView orderOriginalTotalPriceTv;

    @NonNull
    public final TextView recipientNameTv;

    @NonNull
    public final TextView recipientAddressTv;

    @NonNull
    public final TextView recipientPhoneTv;

    @NonNull
    public final TextView cargoNameTv;

    /**
     * Like orderOriginalTotalPriceTr, a separate TableRow from the TextView under
     * payAtDoorPriceTv; bind requires both ids.
     */
    @NonNull
    public final TableRow payAtDoorTr;

    @NonNull
    public final TextView payAtDoorPriceTv;

    @NonNull
    public final TextView orderCargoPriceTv;

    @NonNull
    public final TextView orderProductTotalPriceTv;

    @NonNull
    public final TextView orderTotalPriceTv;

    /**
     * Bound as a ConstraintLayout, so the view under this id must be that class or a subclass, or
     * bind fails with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout statusRootCl;

    @NonNull
    public final LinearLayout cargoInfoLl;

    @NonNull
    public final LinearLayout cancelStateLl;

    @NonNull
    public final TextView orderCancelTv;

    @NonNull
    public final TextView deleteOrderTv;

    @NonNull
    public final LinearLayout userApprovalLl;

    /**
     * Kept as a plain View, so any widget may carry this id, and callers get only View methods
     * without a cast. The same holds for view2, view3, view4, line1, line2, line3 and
     * saveGiftNote.
     */
    @NonNull
    public final View editGiftNote;

    @NonNull
    public final View view2;

    @NonNull
    public final View line1;

    @NonNull
    public final TextView state2;

    @NonNull
    public final View view3;

    @NonNull
    public final View line2;

    @NonNull
    public final TextView state3;

    /**
     * Another TableRow field; bind requires it, and cargoNoTv is looked up as a separate view.
     */
    @NonNull
    public final TableRow cargoTrackingNoTr;

    @NonNull
    public final RelativeLayout cargoStatusDescRl;

    @NonNull
    public final Button whereIsCargoBtn;

    @NonNull
    public final Button deliveredDetailBtn;

    @NonNull
    public final View view4;

    @NonNull
    public final View line3;

    @NonNull
    public final TextView state4;

    @NonNull
    public final RecyclerView orderDetailRcv;

    @NonNull
    public final TextView cargoNoTv;

    @NonNull
    public final TextView cargoInfoTv;

    /**
     * Typed EditText, unlike the TextView fields, so callers can read and change its text as
     * input.
     */
    @NonNull
    public final EditText giftNoteTv;

    @NonNull
    public final CardView gitNoteCv;

    @NonNull
    public final ImageView editReceiverIv;

    /**
     * Shares the id name backBtn with the other bindings, but each bind searches only its own
     * rootView, so they never clash.
     */
    @NonNull
    public final Button backBtn;

    @NonNull
    public final View saveGiftNote;

    /**
     * A plain TextView bound last; nothing in this class links it to giftNoteTv, so any update to
     * it is up to callers.
     */
    @NonNull
    public final TextView textCount;

    /**
     * Private and reached only from bind after all forty-two lookups have passed, so every field
     * below stays non-null for the binding's lifetime. The arguments come in the same order as the
     * fields they fill.
     */
    private ActivityOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView orderNoTv, @NonNull TextView orderDateTv, @NonNull TableRow orderOriginalTotalPriceTr, @NonNull TextView orderOriginalTotalPriceTv, @NonNull TextView recipientNameTv, @NonNull TextView recipientAddressTv, @NonNull TextView recipientPhoneTv, @NonNull TextView cargoNameTv, @NonNull TableRow payAtDoorTr, @NonNull TextView payAtDoorPriceTv, @NonNull TextView orderCargoPriceTv, @NonNull TextView orderProductTotalPriceTv, @NonNull TextView orderTotalPriceTv, @NonNull ConstraintLayout statusRootCl, @NonNull LinearLayout cargoInfoLl, @NonNull LinearLayout cancelStateLl, @NonNull TextView orderCancelTv, @NonNull TextView deleteOrderTv, @NonNull LinearLayout userApprovalLl, @NonNull View editGiftNote, @NonNull View view2, @NonNull View line1, @NonNull TextView state2, @NonNull View view3, @NonNull View line2, @NonNull TextView state3, @NonNull TableRow cargoTrackingNoTr, @NonNull RelativeLayout cargoStatusDescRl, @NonNull Button whereIsCargoBtn, @NonNull Button deliveredDetailBtn, @NonNull View view4, @NonNull View line3, @NonNull TextView state4, @NonNull RecyclerView orderDetailRcv, @NonNull TextView cargoNoTv, @NonNull TextView cargoInfoTv, @NonNull EditText giftNoteTv, @NonNull CardView gitNoteCv, @NonNull ImageView editReceiverIv, @NonNull Button backBtn, @NonNull View saveGiftNote, @NonNull TextView textCount) {
        this.rootView = rootView;
        this.orderNoTv = orderNoTv;
        this.orderDateTv = orderDateTv;
        this.orderOriginalTotalPriceTr = orderOriginalTotalPriceTr;
        this.orderOriginalTotalPriceTv = orderOriginalTotalPriceTv;
        this.recipientNameTv = recipientNameTv;
        this.recipientAddressTv = recipientAddressTv;
        this.recipientPhoneTv = recipientPhoneTv;
        this.cargoNameTv = cargoNameTv;
        this.payAtDoorTr = payAtDoorTr;
        this.payAtDoorPriceTv = payAtDoorPriceTv;
        this.orderCargoPriceTv = orderCargoPriceTv;
        this.orderProductTotalPriceTv = orderProductTotalPriceTv;
        this.orderTotalPriceTv = orderTotalPriceTv;
        this.statusRootCl = statusRootCl;
        this.cargoInfoLl = cargoInfoLl;
        this.cancelStateLl = cancelStateLl;
        this.orderCancelTv = orderCancelTv;
        this.deleteOrderTv = deleteOrderTv;
        this.userApprovalLl = userApprovalLl;
        this.editGiftNote = editGiftNote;
        this.view2 = view2;
        this.line1 = line1;
        this.state2 = state2;
        this.view3 = view3;
        this.line2 = line2;
        this.state3 = state3;
        this.cargoTrackingNoTr = cargoTrackingNoTr;
        this.cargoStatusDescRl = cargoStatusDescRl;
        this.whereIsCargoBtn = whereIsCargoBtn;
        this.deliveredDetailBtn = deliveredDetailBtn;
        this.view4 = view4;
        this.line3 = line3;
        this.state4 = state4;
        this.orderDetailRcv = orderDetailRcv;
        this.cargoNoTv = cargoNoTv;
        this.cargoInfoTv = cargoInfoTv;
        this.giftNoteTv = giftNoteTv;
        this.gitNoteCv = gitNoteCv;
        this.editReceiverIv = editReceiverIv;
        this.backBtn = backBtn;
        this.saveGiftNote = saveGiftNote;
        this.textCount = textCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the stored root rather than casting again, so it is the same object bind
        // received.
        return rootView;
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the tree is not attached, and its root's layout_ attributes produce
        // no LayoutParams until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached because attachToRoot true would make inflate return parent, and bind
        // would then search and cast the wrong view. Attaching is done next by hand, which needs
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a view is missing, bind throws here after the tree may already have been added to
        // parent.
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this fixed order. The first null breaks out with id still set to the id
        // being tried, and the remaining lookups are skipped. For example, if cargoTrackingNoTr is
        // absent, the twenty-six lookups before it succeed and the message names
        // cargoTrackingNoTr.
        missingId: {
            id = R.id.orderNoTv;
            // findViewById searches rootView and its descendants and returns the first match, so
            // with duplicate ids in the layout the earlier view is the one bound. Its generic
            // result is cast to the declared type on assignment.
            TextView orderNoTv = rootView.findViewById(id);
            if (orderNoTv == null) {
                break missingId;
            }

            id = R.id.orderDateTv;
            TextView orderDateTv = rootView.findViewById(id);
            if (orderDateTv == null) {
                break missingId;
            }

            id = R.id.orderOriginalTotalPriceTr;
            TableRow orderOriginalTotalPriceTr = rootView.findViewById(id);
            if (orderOriginalTotalPriceTr == null) {
                break missingId;
            }

            id = R.id.orderOriginalTotalPriceTv;
            TextView orderOriginalTotalPriceTv = rootView.findViewById(id);
            if (orderOriginalTotalPriceTv == null) {
                break missingId;
            }

            id = R.id.recipientNameTv;
            TextView recipientNameTv = rootView.findViewById(id);
            if (recipientNameTv == null) {
                break missingId;
            }

            id = R.id.recipientAddressTv;
            TextView recipientAddressTv = rootView.findViewById(id);
            if (recipientAddressTv == null) {
                break missingId;
            }

            id = R.id.recipientPhoneTv;
            TextView recipientPhoneTv = rootView.findViewById(id);
            if (recipientPhoneTv == null) {
                break missingId;
            }

            id = R.id.cargoNameTv;
            TextView cargoNameTv = rootView.findViewById(id);
            if (cargoNameTv == null) {
                break missingId;
            }

            id = R.id.payAtDoorTr;
            TableRow payAtDoorTr = rootView.findViewById(id);
            if (payAtDoorTr == null) {
                break missingId;
            }

            id = R.id.payAtDoorPriceTv;
            TextView payAtDoorPriceTv = rootView.findViewById(id);
            if (payAtDoorPriceTv == null) {
                break missingId;
            }

            id = R.id.orderCargoPriceTv;
            TextView orderCargoPriceTv = rootView.findViewById(id);
            if (orderCargoPriceTv == null) {
                break missingId;
            }

            id = R.id.orderProductTotalPriceTv;
            TextView orderProductTotalPriceTv = rootView.findViewById(id);
            if (orderProductTotalPriceTv == null) {
                break missingId;
            }

            id = R.id.orderTotalPriceTv;
            TextView orderTotalPriceTv = rootView.findViewById(id);
            if (orderTotalPriceTv == null) {
                break missingId;
            }

            // From here on the types mix layouts, buttons and plain views, and each typed lookup
            // must match the view class in the layout.
            id = R.id.statusRootCl;
            ConstraintLayout statusRootCl = rootView.findViewById(id);
            if (statusRootCl == null) {
                break missingId;
            }

            id = R.id.cargoInfoLl;
            LinearLayout cargoInfoLl = rootView.findViewById(id);
            if (cargoInfoLl == null) {
                break missingId;
            }

            id = R.id.cancelStateLl;
            LinearLayout cancelStateLl = rootView.findViewById(id);
            if (cancelStateLl == null) {
                break missingId;
            }

            id = R.id.orderCancelTv;
            TextView orderCancelTv = rootView.findViewById(id);
            if (orderCancelTv == null) {
                break missingId;
            }

            id = R.id.deleteOrderTv;
            TextView deleteOrderTv = rootView.findViewById(id);
            if (deleteOrderTv == null) {
                break missingId;
            }

            id = R.id.userApprovalLl;
            LinearLayout userApprovalLl = rootView.findViewById(id);
            if (userApprovalLl == null) {
                break missingId;
            }

            id = R.id.editGiftNote;
            View editGiftNote = rootView.findViewById(id);
            if (editGiftNote == null) {
                break missingId;
            }

            // Each of view2 through state4 is required, so a layout lacking any one of them fails
            // to bind even if callers never touch that view.
            id = R.id.view2;
            View view2 = rootView.findViewById(id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.state2;
            TextView state2 = rootView.findViewById(id);
            if (state2 == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = rootView.findViewById(id);
            if (view3 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.state3;
            TextView state3 = rootView.findViewById(id);
            if (state3 == null) {
                break missingId;
            }

            id = R.id.cargoTrackingNoTr;
            TableRow cargoTrackingNoTr = rootView.findViewById(id);
            if (cargoTrackingNoTr == null) {
                break missingId;
            }

            id = R.id.cargoStatusDescRl;
            RelativeLayout cargoStatusDescRl = rootView.findViewById(id);
            if (cargoStatusDescRl == null) {
                break missingId;
            }

            id = R.id.whereIsCargoBtn;
            Button whereIsCargoBtn = rootView.findViewById(id);
            if (whereIsCargoBtn == null) {
                break missingId;
            }

            id = R.id.deliveredDetailBtn;
            Button deliveredDetailBtn = rootView.findViewById(id);
            if (deliveredDetailBtn == null) {
                break missingId;
            }

            id = R.id.view4;
            View view4 = rootView.findViewById(id);
            if (view4 == null) {
                break missingId;
            }

            id = R.id.line3;
            View line3 = rootView.findViewById(id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.state4;
            TextView state4 = rootView.findViewById(id);
            if (state4 == null) {
                break missingId;
            }

            // Found like any other view; nothing here sets its adapter or layout manager.
            id = R.id.orderDetailRcv;
            RecyclerView orderDetailRcv = rootView.findViewById(id);
            if (orderDetailRcv == null) {
                break missingId;
            }

            id = R.id.cargoNoTv;
            TextView cargoNoTv = rootView.findViewById(id);
            if (cargoNoTv == null) {
                break missingId;
            }

            id = R.id.cargoInfoTv;
            TextView cargoInfoTv = rootView.findViewById(id);
            if (cargoInfoTv == null) {
                break missingId;
            }

            // A view of another class under giftNoteTv throws ClassCastException here rather than
            // the NullPointerException below.
            id = R.id.giftNoteTv;
            EditText giftNoteTv = rootView.findViewById(id);
            if (giftNoteTv == null) {
                break missingId;
            }

            id = R.id.gitNoteCv;
            CardView gitNoteCv = rootView.findViewById(id);
            if (gitNoteCv == null) {
                break missingId;
            }

            id = R.id.editReceiverIv;
            ImageView editReceiverIv = rootView.findViewById(id);
            if (editReceiverIv == null) {
                break missingId;
            }

            id = R.id.backBtn;
            Button backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.saveGiftNote;
            View saveGiftNote = rootView.findViewById(id);
            if (saveGiftNote == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all forty-two views were found.
            id = R.id.textCount;
            TextView textCount = rootView.findViewById(id);
            if (textCount == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root class throws
            // ClassCastException even though every lookup succeeded.
            return new ActivityOrderDetailBinding((LinearLayout) rootView, orderNoTv, orderDateTv, orderOriginalTotalPriceTr, orderOriginalTotalPriceTv, recipientNameTv, recipientAddressTv, recipientPhoneTv, cargoNameTv, payAtDoorTr, payAtDoorPriceTv, orderCargoPriceTv, orderProductTotalPriceTv, orderTotalPriceTv, statusRootCl, cargoInfoLl, cancelStateLl, orderCancelTv, deleteOrderTv, userApprovalLl, editGiftNote, view2, line1, state2, view3, line2, state3, cargoTrackingNoTr, cargoStatusDescRl, whereIsCargoBtn, deliveredDetailBtn, view4, line3, state4, orderDetailRcv, cargoNoTv, cargoInfoTv, giftNoteTv, gitNoteCv, editReceiverIv, backBtn, saveGiftNote, textCount);
        }
        // getResourceName turns id into its package:type/entry form, so the message ends with, for
        // example, :id/cargoTrackingNoTr. An id with no resource throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
