/*
 * Wires the Masterpass add-card form to its view model: the constructor finds the six form views,
 * and each executeBindings sets the save button's click listener. A tap reads the expiry, CVC and
 * holder texts at that moment. It passes them to registerCard together with the card-number field
 * and the save-to-Masterpass checkbox, both given as views. Setting the view model or the
 * Masterpass token marks the binding dirty and requests a rebind; no observable fields are
 * registered.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import cardtek.masterpass.attributes.MasterPassEditText;
import com.valdefen.android.ui.masterpassaddnewcard.MasterpassAddNewCardViewModel;

import tr.com.drarenor.valdefen.R;

/**
 * Data binding for R.layout.activity_masterpass_add_new_card (activity masterpass add new card): the views the callers use and the variables they set.
 * The card form; its save button hands the card number field, the expiry, the CVC, the name and the
 * save-to-Masterpass box to the view model's registerCard.
 */
public class ActivityMasterpassAddNewCardBinding extends ViewDataBinding {
    @NonNull
    public final EditText cardExpiryEt;

    @NonNull
    public final EditText cardCvcEt;

    @NonNull
    public final EditText cardHolderEt;

    @NonNull
    public final CheckBox saveToMasterpassCb;

    @NonNull
    public final Button saveCardBtn;

    /**
     * Starts true so the first pending-bindings pass installs the listener; cleared at the start
     * of each executeBindings.
     */
    private boolean dirty = true;

    @NonNull
    public final MasterPassEditText cardNoMpEt;

    @Nullable
    private MasterpassAddNewCardViewModel viewModel;

    public void setViewModel(@Nullable MasterpassAddNewCardViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public MasterpassAddNewCardViewModel getViewModel() {
        return viewModel;
    }

    @Nullable
    private String masterpassToken;

    public void setMasterpassToken(@Nullable String masterpassToken) {
        this.masterpassToken = masterpassToken;
        invalidateAll();
    }

    @Nullable
    public String getMasterpassToken() {
        return masterpassToken;
    }

    /**
     * Binds the inflated R.layout.activity_masterpass_add_new_card; a missing view throws a NullPointerException naming its id.
     */
    public ActivityMasterpassAddNewCardBinding(@NonNull View root) {
        // Zero observable slots: the form's state is read from the views at click time instead of
        // being observed.
        super((Object) null, root, 0);
        cardNoMpEt = required(root, R.id.cardNoMpEt);
        cardExpiryEt = required(root, R.id.cardExpiryEt);
        cardCvcEt = required(root, R.id.cardCvcEt);
        cardHolderEt = required(root, R.id.cardHolderEt);
        saveToMasterpassCb = required(root, R.id.saveToMasterpassCb);
        saveCardBtn = required(root, R.id.saveCardBtn);
        setRootTag(root);
    }

    /**
     * Throws a NullPointerException carrying the resource name of the missing id, so a layout
     * without one of the six form views fails at construction.
     */
    private static <T extends View> T required(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /** The layout's root, a LinearLayout. */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return (LinearLayout) super.getRoot();
    }

    @NonNull
    public static ActivityMasterpassAddNewCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMasterpassAddNewCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so layout parameters come from the parent, then added by
        // hand; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_masterpass_add_new_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityMasterpassAddNewCardBinding(root);
    }

    @NonNull
    public static ActivityMasterpassAddNewCardBinding bind(@NonNull View view) {
        return new ActivityMasterpassAddNewCardBinding(view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        MasterpassAddNewCardViewModel vm = viewModel;
        if (vm == null) {
            // With no view model the pass ends here and the button keeps its current listener.
            return;
        }
        // The card number is passed as the MasterPassEditText view rather than its text, and the
        // checkbox as a view too, so registerCard reads them itself; the other three fields are
        // copied to strings when tapped.
        saveCardBtn.setOnClickListener(v -> vm.registerCard(cardNoMpEt, cardExpiryEt.getText().toString(),
                cardCvcEt.getText().toString(), cardHolderEt.getText().toString(), saveToMasterpassCb));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        // requestRebind schedules executeBindings, which replaces the click listener with one that
        // captures the current view model.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
