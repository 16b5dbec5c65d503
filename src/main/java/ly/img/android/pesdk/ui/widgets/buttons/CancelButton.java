/*
 * An image button with the cancel icon that follows the same attach and detach steps as the accept
 * button. On attach it passes itself to the StateHandler's observers and caches the UiStateMenu;
 * on detach it calls apply and clears the cache. In the main menu a click calls onCloseClicked on
 * the menu state; in any other tool it sends CANCEL_CLICKED.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.widgets.AutoRotateImageSource;

import app.ui.resources.DrawableIds;

public class CancelButton extends AutoRotateImageSource implements View.OnClickListener {

    public UiStateMenu menuState;

    /**
     * Constructor
     *
     * @param context The context to use
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public CancelButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        setImageSource(ImageSource.create(DrawableIds.imgly_icon_cancel));
        setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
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
            // The literal is on the left, so a null asset id counts as another tool and sends
            // CANCEL_CLICKED.
            if ("imgly_tool_mainmenu".equals(menuState.getCurrentToolData().getAssetId())) {
                // at the main menu, treat it as a close click
                menuState.onCloseClicked();
            } else {
                // dispatch cancel action
                menuState.notifyChanged("UiStateMenu.CANCEL_CLICKED");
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
        // Cleared after detaching so that a late click sends nothing.
        menuState = null;
    }

}
