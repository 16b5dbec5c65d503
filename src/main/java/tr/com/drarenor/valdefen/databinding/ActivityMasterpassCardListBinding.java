/*
 * Renders the Masterpass card list inside cardListLl, one inflated item_masterpass_card row per
 * entry in the view model's cards observable. Each executeBindings clears the container and
 * rebuilds every row. The radio button follows the model's selected flag, and the name and masked
 * number come from its card. A change to the observed cards list, or a new view model or receiver
 * id, marks the binding dirty and requests a rebind.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import cardtek.masterpass.data.MasterPassCard;
import com.valdefen.android.ui.masterpasscardlist.adapter.CardAdapterModel;
import java.util.ArrayList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.valdefen.android.ui.masterpasscardlist.MasterpassCardListViewModel;

import tr.com.drarenor.valdefen.R;

/**
 * Data binding for R.layout.activity_masterpass_card_list (activity masterpass card list): the views the callers use and the variables they set.
 * The wallet's cards, one row each (R.layout.item_masterpass_card): a tapped row is chosen and its
 * delete button asks to delete the card, both through the view model's cardListener.
 */
public class ActivityMasterpassCardListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout cardListLl;

    /**
     * Starts true so the first pending-bindings pass builds the rows; set back to true by any
     * change to the cards observable.
     */
    private boolean dirty = true;



    @Nullable
    private MasterpassCardListViewModel viewModel;

    public void setViewModel(@Nullable MasterpassCardListViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public MasterpassCardListViewModel getViewModel() {
        return viewModel;
    }

    @Nullable
    private Integer masterpassReceiverId;

    public void setMasterpassReceiverId(@Nullable Integer masterpassReceiverId) {
        this.masterpassReceiverId = masterpassReceiverId;
        invalidateAll();
    }

    @Nullable
    public Integer getMasterpassReceiverId() {
        return masterpassReceiverId;
    }

    /**
     * Binds the inflated R.layout.activity_masterpass_card_list.
     */
    public ActivityMasterpassCardListBinding(@NonNull View root) {
        // One observable slot, slot 0, used for the view model's cards.
        super((Object) null, root, 1);
        cardListLl = required(root, R.id.cardListLl);
        setRootTag(root);
    }

    /**
     * Throws with the resource name of the missing id instead of leaving a null field.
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
    public static ActivityMasterpassCardListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMasterpassCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent supplies layout parameters, then added by hand;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_masterpass_card_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityMasterpassCardListBinding(root);
    }

    @NonNull
    public static ActivityMasterpassCardListBinding bind(@NonNull View view) {
        return new ActivityMasterpassCardListBinding(view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        MasterpassCardListViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        // Registering slot 0 ties later changes of the cards list to onFieldChange, which requests
        // another pass.
        updateRegistration(0, vm.getCards());
        // Rows are rebuilt from scratch on every pass, so old rows and their listeners do not pile
        // up; a null list leaves the container empty.
        cardListLl.removeAllViews();
        ArrayList<CardAdapterModel> cards = vm.getCards().get();
        if (cards == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(cardListLl.getContext());
        for (int i = 0; i < cards.size(); i++) {
            CardAdapterModel model = cards.get(i);
            MasterPassCard card = model.getCard();
            // attachToParent false lets cardListLl supply layout parameters; the row is added only
            // after it is filled.
            View row = inflater.inflate(R.layout.item_masterpass_card, cardListLl, false);
            ((RadioButton) row.findViewById(R.id.cardSelectedRb)).setChecked(model.getSelected());
            ((TextView) row.findViewById(R.id.cardNameTv)).setText(card == null ? null : card.getName());
            ((TextView) row.findViewById(R.id.cardNumberTv)).setText(card == null ? null : card.getMaskedPan());
            // A final copy of the index for the lambdas; e.g. the third card is reported with
            // position 2.
            final int position = i;
            // A model with no card still gets a row, with empty texts and no click or delete
            // listener.
            if (card != null) {
                row.setOnClickListener(v -> vm.getCardListener().onCardSelected(card, position));
                // Deletion is requested by the card's name, not its position.
                row.findViewById(R.id.deleteCardBtn).setOnClickListener(v -> vm.getCardListener().onDeleteCard(card.getName()));
            }
            cardListLl.addView(row);
        }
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
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        // Returning true tells the framework the change needs a rebind.
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
