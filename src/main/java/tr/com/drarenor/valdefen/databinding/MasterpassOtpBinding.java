/*
 * Binds the one-time code form's two views and keeps its time-left text in step with the view
 * model's observable timer text. Callers inflate the layout or wrap an inflated root, then pass a
 * view model to setViewModel. That marks the binding dirty and asks for a rebind. executeBindings
 * then registers the timer text under local field 0 and copies its current value into the
 * time-left view. Each later change of that observable comes in through onFieldChange, which marks
 * the binding dirty again and asks for another pass, so the shown text follows the countdown.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import android.widget.EditText;
import android.widget.TextView;
import com.valdefen.android.ui.masterpassotp.MasterpassOtpViewModel;

import tr.com.drarenor.valdefen.R;

/**
 * Data binding for R.layout.masterpass_otp (the Masterpass one-time code form): the views the callers use and the variables they set.
 * The time left shows the view model's timer text as it counts down.
 */
public class MasterpassOtpBinding extends ViewDataBinding {
    /**
     * Local field id under which executeBindings registers the timer text; it must stay below the
     * field count of 1 passed to the super constructor.
     */
    private static final int FIELD_TIMER_TEXT = 0;

    @NonNull
    public final EditText otpInput;

    /** The view R.id.otpTime: the time left to enter the code. */
    @NonNull
    public final TextView otpTimeText;

    /**
     * Starts true so the first binding pass runs. It is read and written only inside synchronized
     * (this), since changes can arrive from other threads while a pass runs.
     */
    private boolean dirty = true;

    @Nullable
    private MasterpassOtpViewModel viewModel;

    @Nullable
    private Integer otpTimeSeconds;

    /**
     * Binds the inflated R.layout.masterpass_otp; a missing view throws a NullPointerException naming its id.
     */
    public MasterpassOtpBinding(@NonNull View root) {
        // The 1 is the number of observable local fields this binding tracks, which here is the
        // timer text alone.
        super((Object) null, root, 1);
        otpInput = required(root, R.id.otpInput);
        otpTimeText = required(root, R.id.otpTime);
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
        // Inflates without attaching and adds the view afterwards. A true attachToParent therefore
        // needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.masterpass_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new MasterpassOtpBinding(root);
    }

    public void setViewModel(@Nullable MasterpassOtpViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public MasterpassOtpViewModel getViewModel() {
        return viewModel;
    }

    public void setOtpTime(@Nullable Integer otpTime) {
        this.otpTimeSeconds = otpTime;
    }

    @Nullable
    public Integer getOtpTime() {
        return otpTimeSeconds;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before reading the model, so a change that arrives during this pass sets the
            // flag again and schedules another pass instead of being lost.
            dirty = false;
        }
        MasterpassOtpViewModel vm = viewModel;
        // With no view model, nothing is registered and the time-left text keeps whatever it last
        // showed.
        if (vm == null) {
            return;
        }
        // Registering the observable makes its later changes call onFieldChange with local field
        // id 0.
        updateRegistration(FIELD_TIMER_TEXT, vm.getTimerText());
        otpTimeText.setText(vm.getTimerText().get());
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
        // Returning true tells the base class the change matters, so it schedules a rebind that
        // runs executeBindings.
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted here; the view model and time are set only through their
        // setters.
        return false;
    }
}
