/*
 * Wraps the poster calendar layout in a typed object. inflate builds the tree from
 * R.layout.activity_poster_calendar, then bind resolves fifteen child views: one LinearLayout, two
 * Buttons and twelve ImageViews. Each is stored with the root in a final field. Lookups run in
 * declaration order and stop at the first id not found, so when several are absent only the
 * earliest is reported. After construction nothing changes; callers reach views through the fields
 * and the root through getRoot.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.activity_poster_calendar (activity poster calendar): its root and the views the callers use.
 */
public final class ActivityPosterCalendarBinding implements ViewBinding {
    /**
     * bind casts the inflated root to LinearLayout, so the layout's top element must be that type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found with findViewById, which searches the root and all its descendants, so this view may
     * sit at any depth below the root.
     */
    @NonNull
    public final LinearLayout frameLl;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final Button continueBtn;

    /**
     * janIv through decIv are twelve separate required ImageViews; after bind returns, none of
     * them is null.
     */
    @NonNull
    public final ImageView janIv;

    @NonNull
    public final ImageView febIv;

    @NonNull
    public final ImageView marIv;

    @NonNull
    public final ImageView aprIv;

    @NonNull
    public final ImageView mayIv;

    @NonNull
    public final ImageView junIv;

    @NonNull
    public final ImageView julIv;

    @NonNull
    public final ImageView augIv;

    @NonNull
    public final ImageView sepIv;

    @NonNull
    public final ImageView octIv;

    @NonNull
    public final ImageView novIv;

    @NonNull
    public final ImageView decIv;

    /**
     * The constructor is private, so instances come only from bind, which has already null-checked
     * every argument.
     */
    private ActivityPosterCalendarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout frameLl, @NonNull Button backBtn, @NonNull Button continueBtn, @NonNull ImageView janIv, @NonNull ImageView febIv, @NonNull ImageView marIv, @NonNull ImageView aprIv, @NonNull ImageView mayIv, @NonNull ImageView junIv, @NonNull ImageView julIv, @NonNull ImageView augIv, @NonNull ImageView sepIv, @NonNull ImageView octIv, @NonNull ImageView novIv, @NonNull ImageView decIv) {
        this.rootView = rootView;
        this.frameLl = frameLl;
        this.backBtn = backBtn;
        this.continueBtn = continueBtn;
        this.janIv = janIv;
        this.febIv = febIv;
        this.marIv = marIv;
        this.aprIv = aprIv;
        this.mayIv = mayIv;
        this.junIv = junIv;
        this.julIv = julIv;
        this.augIv = augIv;
        this.sepIv = sepIv;
        this.octIv = octIv;
        this.novIv = novIv;
        this.decIv = decIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPosterCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means no parent layout params apply to the root, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPosterCalendarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied with addView rather than through inflate, so the returned
        // binding always wraps the inflated root. A null parent with attachToParent true throws
        // from addView.
        View root = inflater.inflate(R.layout.activity_poster_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityPosterCalendarBinding bind(@NonNull View rootView) {
        int id;
        // The only normal exit from this labeled block is the return at its end. Every break jumps
        // past it to the throw, with id still naming the failed lookup.
        missingId: {
            id = R.id.frameLl;
            LinearLayout frameLl = rootView.findViewById(id);
            if (frameLl == null) {
                break missingId;
            }

            id = R.id.backBtn;
            Button backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.continueBtn;
            Button continueBtn = rootView.findViewById(id);
            if (continueBtn == null) {
                break missingId;
            }

            // findViewById is generic, so a view with this id that is not an ImageView throws
            // ClassCastException here instead of taking the missing-id path.
            id = R.id.janIv;
            ImageView janIv = rootView.findViewById(id);
            if (janIv == null) {
                break missingId;
            }

            id = R.id.febIv;
            ImageView febIv = rootView.findViewById(id);
            if (febIv == null) {
                break missingId;
            }

            id = R.id.marIv;
            ImageView marIv = rootView.findViewById(id);
            if (marIv == null) {
                break missingId;
            }

            id = R.id.aprIv;
            ImageView aprIv = rootView.findViewById(id);
            if (aprIv == null) {
                break missingId;
            }

            id = R.id.mayIv;
            ImageView mayIv = rootView.findViewById(id);
            if (mayIv == null) {
                break missingId;
            }

            id = R.id.junIv;
            ImageView junIv = rootView.findViewById(id);
            if (junIv == null) {
                break missingId;
            }

            id = R.id.julIv;
            ImageView julIv = rootView.findViewById(id);
            if (julIv == null) {
                break missingId;
            }

            id = R.id.augIv;
            ImageView augIv = rootView.findViewById(id);
            if (augIv == null) {
                break missingId;
            }

            id = R.id.sepIv;
            ImageView sepIv = rootView.findViewById(id);
            if (sepIv == null) {
                break missingId;
            }

            id = R.id.octIv;
            ImageView octIv = rootView.findViewById(id);
            if (octIv == null) {
                break missingId;
            }

            id = R.id.novIv;
            ImageView novIv = rootView.findViewById(id);
            if (novIv == null) {
                break missingId;
            }

            id = R.id.decIv;
            ImageView decIv = rootView.findViewById(id);
            if (decIv == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order. The twelve ImageViews
            // share one type, so swapping two of them would compile but bind the wrong views.
            return new ActivityPosterCalendarBinding((LinearLayout) rootView, frameLl, backBtn, continueBtn, janIv, febIv, marIv, aprIv, mayIv, junIv, julIv, augIv, sepIv, octIv, novIv, decIv);
        }
        // For example, if only decIv is absent, every earlier lookup succeeds and the message ends
        // with a name of the form package:id/decIv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
