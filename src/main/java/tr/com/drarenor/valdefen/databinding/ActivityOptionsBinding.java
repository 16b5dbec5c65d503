/*
 * Gives typed access to the eight views the activity_options layout exposes and to its
 * LinearLayout root. inflate builds the tree detached, attaches it to parent on request and hands
 * the root to bind; bind can also wrap a tree inflated elsewhere. bind resolves the ids one by one
 * and builds the object only when none is missing.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.activity_options (activity options): its root and the views the callers use.
 */
public final class ActivityOptionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView selectedLangTv;

    /**
     * Held as a LinearLayout, so the view with this id must be one. calendarStartMonth, by
     * contrast, is kept as a plain View and accepts any widget.
     */
    @NonNull
    public final LinearLayout calendarLangLl;

    @NonNull
    public final TextView selectedMonthTv;

    @NonNull
    public final View calendarStartMonth;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final TextView productName;

    /**
     * Only looked up here; its adapter and layout manager are left for callers to set.
     */
    @NonNull
    public final RecyclerView optionsRcv;

    @NonNull
    public final Button continueBtn;

    private ActivityOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView selectedLangTv, @NonNull LinearLayout calendarLangLl, @NonNull TextView selectedMonthTv, @NonNull View calendarStartMonth, @NonNull Button backBtn, @NonNull TextView productName, @NonNull RecyclerView optionsRcv, @NonNull Button continueBtn) {
        this.rootView = rootView;
        this.selectedLangTv = selectedLangTv;
        this.calendarLangLl = calendarLangLl;
        this.selectedMonthTv = selectedMonthTv;
        this.calendarStartMonth = calendarStartMonth;
        this.backBtn = backBtn;
        this.productName = productName;
        this.optionsRcv = optionsRcv;
        this.continueBtn = continueBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes get no LayoutParams, and the view stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOptionsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout's own root rather than
        // parent; the manual addView below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityOptionsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block works as an early exit: any null breaks straight to the error path
        // after it, skipping the constructor call, so no binding object exists with a null field.
        missingId: {
            id = R.id.selectedLangTv;
            TextView selectedLangTv = rootView.findViewById(id);
            if (selectedLangTv == null) {
                break missingId;
            }

            id = R.id.calendarLangLl;
            LinearLayout calendarLangLl = rootView.findViewById(id);
            if (calendarLangLl == null) {
                break missingId;
            }

            id = R.id.selectedMonthTv;
            TextView selectedMonthTv = rootView.findViewById(id);
            if (selectedMonthTv == null) {
                break missingId;
            }

            id = R.id.calendarStartMonth;
            View calendarStartMonth = rootView.findViewById(id);
            if (calendarStartMonth == null) {
                break missingId;
            }

            id = R.id.backBtn;
            Button backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.productName;
            TextView productName = rootView.findViewById(id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.optionsRcv;
            RecyclerView optionsRcv = rootView.findViewById(id);
            if (optionsRcv == null) {
                break missingId;
            }

            // Last lookup in the order, so a layout missing both continueBtn and an earlier view,
            // such as backBtn, reports backBtn.
            id = R.id.continueBtn;
            Button continueBtn = rootView.findViewById(id);
            if (continueBtn == null) {
                break missingId;
            }

            // Reached only when all eight views were found; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ActivityOptionsBinding((LinearLayout) rootView, selectedLangTv, calendarLangLl, selectedMonthTv, calendarStartMonth, backBtn, productName, optionsRcv, continueBtn);
        }
        // getResourceName turns the int id into its package:type/entry name for the message. If
        // the id is not a resource at all, it throws Resources.NotFoundException instead of the
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
