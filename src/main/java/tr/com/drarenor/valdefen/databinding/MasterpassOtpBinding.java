package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import android.widget.EditText;
import com.valdefen.android.ui.masterpassotp.MasterpassOtpViewModel;

import tr.com.drarenor.valdefen.R;

/**
 * Data binding for R.layout.masterpass_otp (the Masterpass one-time code form): the views the callers use and the variables they set.
 * Its layout holds no binding expressions, so the variables are only kept.
 */
public class MasterpassOtpBinding extends ViewDataBinding {
    @NonNull
    public final EditText otpInput;

    @Nullable
    private MasterpassOtpViewModel viewModel;

    @Nullable
    private Integer otpTime;

    /**
     * Binds the inflated R.layout.masterpass_otp; a missing view throws a NullPointerException naming its id.
     */
    public MasterpassOtpBinding(@NonNull View root) {
        super((Object) null, root, 0);
        otpInput = required(root, R.id.otpInput);
        setRootTag(root);
    }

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
    public static MasterpassOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MasterpassOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.masterpass_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new MasterpassOtpBinding(root);
    }

    public void setViewModel(@Nullable MasterpassOtpViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    public MasterpassOtpViewModel getViewModel() {
        return viewModel;
    }

    public void setOtpTime(@Nullable Integer otpTime) {
        this.otpTime = otpTime;
    }

    @Nullable
    public Integer getOtpTime() {
        return otpTime;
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
