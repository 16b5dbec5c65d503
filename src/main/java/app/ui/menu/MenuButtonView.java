/*
 * A text button that closes or cancels in the editor menu. On attach it finds the StateHandler in
 * its context, passes itself to observers.dispatch and caches UiStateMenu. Clicks act only through
 * that cached state. On detach it passes itself to observers.apply and clears the cache, so clicks
 * made while detached do nothing.
 */
package app.ui.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

public class MenuButtonView extends TextView implements View.OnClickListener {

    public UiStateMenu menuState;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // If the context holds no StateHandler, the exception is printed and menuState stays
            // null, so onClick ignores every click.
            StateHandler stateHandler = StateHandler.findInContext(getContext());

            stateHandler.observers.dispatch(this);
            menuState = stateHandler.findState(UiStateMenu.class);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Guards clicks made before attach, after detach, or when no StateHandler was found.
        if (menuState != null) {
            // On the main menu tool this calls onCloseClicked(). In any other tool it sends a cancel-click
            // event instead.
            if ("imgly_tool_mainmenu".equals(menuState.getCurrentToolData().getAssetId())) {
                menuState.onCloseClicked();
            } else {
                menuState.notifyChanged("UiStateMenu.CANCEL_CLICKED");
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            StateHandler.findInContext(getContext()).observers.apply(this);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }
        // Cleared even when the lookup above fails, so the view keeps no state after detach.
        menuState = null;
    }

    /**
     * Protected, so only subclasses or classes in this package can create it.
     */
    protected MenuButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
