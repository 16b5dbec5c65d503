/*
 * A TextView that passes itself to stateHandler.observers.dispatch on attach and to
 * observers.apply on detach, and keeps UiStateMenu cached between the two. A click sends
 * SAVE_CLICKED while the main-menu tool is current and no export is running, and ACCEPT_CLICKED in
 * any other tool; with no cached menu a click does nothing. MenuTextBinder calls applyLoadState.
 */
package app.ui.menu;

import android.view.View;
import android.widget.TextView;

import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

public class MenuTextButton extends TextView implements View.OnClickListener {

    public UiStateMenu menuState;

    protected MenuTextButton() {
        super(null);
    }

    public void applyLoadState(LoadState loadState) {
        // Only a BROKEN source hides the button; INVISIBLE keeps its space, so the layout does not
        // shift.
        boolean isBroken = (loadState.getSourceType() == LoadState.SourceType.BROKEN);

        setVisibility(isBroken ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // If no StateHandler is found, the exception is printed and menuState stays null, so
            // clicks are ignored.
            StateHandler stateHandler = StateHandler.findInContext(getContext());
            stateHandler.observers.dispatch(this);
            menuState = stateHandler.findState(UiStateMenu.class);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (menuState != null) {
            // The literal-first compare sends a null asset id to the accept branch instead of
            // throwing.
            if ("imgly_tool_mainmenu".equals(menuState.getCurrentToolData().getAssetId())) {
                UiStateMenu currentMenuState = menuState;
                // Saving is ignored while an export is still running
                if (!currentMenuState.findState(ProgressState.class).isExporting()) {
                    currentMenuState.notifyChanged("UiStateMenu.SAVE_CLICKED");
                }
            } else {
                menuState.notifyChanged("UiStateMenu.ACCEPT_CLICKED");
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            StateHandler stateHandler = StateHandler.findInContext(getContext());

            stateHandler.observers.apply(this);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }
        // Cleared even when the lookup fails, so a detached button sends no click events.
        menuState = null;
    }
}
