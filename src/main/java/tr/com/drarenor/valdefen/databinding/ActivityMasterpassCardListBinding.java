package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.valdefen.android.ui.masterpasscardlist.MasterpassCardListViewModel;

import tr.com.drarenor.valdefen.R;

/**
 * Data binding for R.layout.activity_masterpass_card_list (activity masterpass card list): the views the callers use and the variables they set.
 * Its layout holds no binding expressions, so the variables are only kept.
 */
public class ActivityMasterpassCardListBinding extends ViewDataBinding {


    @Nullable
    private MasterpassCardListViewModel viewModel;

    public void setViewModel(@Nullable MasterpassCardListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    public MasterpassCardListViewModel getViewModel() {
        return viewModel;
    }

    @Nullable
    private Integer masterpassReceiverId;

    public void setMasterpassReceiverId(@Nullable Integer masterpassReceiverId) {
        this.masterpassReceiverId = masterpassReceiverId;
    }

    @Nullable
    public Integer getMasterpassReceiverId() {
        return masterpassReceiverId;
    }

    /**
     * Binds the inflated R.layout.activity_masterpass_card_list.
     */
    public ActivityMasterpassCardListBinding(@NonNull View root) {
        super((Object) null, root, 0);
        setRootTag(root);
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
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
