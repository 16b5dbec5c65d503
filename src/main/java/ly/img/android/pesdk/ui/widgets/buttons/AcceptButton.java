/*
 * A toolbar image button that starts with the save icon and turns clicks into menu events. On
 * attach it looks up the StateHandler from its context, passes itself to the handler's observers
 * through dispatch, and caches the UiStateMenu. On detach it passes itself to apply and drops that
 * cached state. In the main menu a click sends SAVE_CLICKED unless an export is running; in any
 * other tool it sends ACCEPT_CLICKED.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.widgets.AutoRotateImageSource;

import app.ui.resources.DrawableIds;

public class AcceptButton extends AutoRotateImageSource implements View.OnClickListener {

    /**
     * Null before attach, after detach, or when no StateHandler was found; in each of these cases
     * onClick does nothing.
     */
    public UiStateMenu menuState;
    /**
     * Built when the button is created, but the constructor shows saveImageSource instead.
     */
    public ImageSource confirmImageSource = ImageSource.create(DrawableIds.imgly_icon_confirm);
    public ImageSource saveImageSource;

    /**
     * Constructor
     *
     * @param context The context to use
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public AcceptButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        saveImageSource = ImageSource.create(DrawableIds.imgly_icon_save_compat);
        setImageSource(saveImageSource);

        setOnClickListener(this);
    }

    /*
     * Hide the button when this session has an broken image input
     *
     * @param state {@link LoadState}
     */
    public void onLoadStateSetChanged(LoadState state) {
        // Uses INVISIBLE rather than GONE, so the hidden button keeps its place in the layout.
        setVisibility(state.getSourceType() == LoadState.SourceType.BROKEN ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            StateHandler stateHandler = StateHandler.findInContext(getContext());
            stateHandler.observers.dispatch(this);
            // If findInContext throws, the exception is only printed and menuState stays null, so
            // clicks are ignored.
            menuState = stateHandler.findState(UiStateMenu.class);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // In the main menu this button saves the image
        if (menuState != null) {
            // The literal is on the left, so a null asset id counts as another tool and sends
            // ACCEPT_CLICKED.
            if ("imgly_tool_mainmenu".equals(menuState.getCurrentToolData().getAssetId())) {
                // A click while an export is running sends nothing at all.
                if (!menuState.findState(ProgressState.class).isExporting()) {
                    // dispatch save action to export image
                    menuState.notifyChanged("UiStateMenu.SAVE_CLICKED");
                }
            } else {
                // dispatch accept action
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
        // Cleared after detaching so that a late click sends no event.
        menuState = null;
    }
}
