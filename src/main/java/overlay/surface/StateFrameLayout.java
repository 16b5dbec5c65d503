/*
 * FrameLayout base that gets a StateHandler while its fields initialize and is registered with
 * that handler's observers only while attached to a window. getStateHandler supplies the handler:
 * in the layout editor it builds a new StateHandler over a fresh SettingsList, and otherwise it
 * looks one up from the view's Context. On attach the view stores the handler's UiState and passes
 * itself to observers.dispatch; on detach it passes itself to observers.apply and then clears that
 * UiState.
 */
package overlay.surface;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.widgets.ImgLyTitleBar;

/**
 * Class to subscribe immediately every time to the state handler events
 */
@SuppressWarnings({"SameParameterValue", "WeakerAccess"})
public abstract class StateFrameLayout extends FrameLayout {
    // The initializer runs after the FrameLayout super constructor and before the constructor
    // body, so the handler is already set when the body calls findState; the two-argument
    // constructor delegates, so it runs only once.
    public StateHandler stateHandler = getStateHandler();

    public StateFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        EditorShowState showState = stateHandler.findState(EditorShowState.class);
    }

    public StateHandler getStateHandler() {
        if (stateHandler == null) {
            if (isInEditMode()) {
                stateHandler = new StateHandler(getContext(), new SettingsList());
            } else {
                try {
                    // If the lookup fails, the stack trace is printed and stateHandler stays null,
                    // so a later call to getStateHandler tries the lookup again.
                    stateHandler = StateHandler.findInContext(getContext());
                } catch (StateHandler.StateHandlerNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        return stateHandler;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        StateHandler s = this.stateHandler;
        UiStateMenu menuState = s.findState(UiStateMenu.class);
        ((ImgLyTitleBar) this).uiState = s.findState(UiState.class);

        // dispatch on attach is paired with apply on detach.
        stateHandler.observers.dispatch(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Called before uiState is cleared, which is the reverse of the attach order.
        stateHandler.observers.apply(this);

        ((ImgLyTitleBar) this).uiState = null;
    }
}
