/*
 * Shows the sticker config's option and quick option lists for the selected layer and maps each
 * clicked item's optionId to an action. onAttached binds each list to its own EntityAdapter,
 * routes clicks to onOptionClick, and then syncs the colour swatches, the bring-to-front toggle
 * and undo/redo with the current state. Add, replace, the colour tools, undo and redo run whatever
 * is selected. Flip, bring to front and delete go through onLayerOption only when the selected
 * layer is an image sticker, and each saves local state afterwards. The update methods and
 * onLayerSelectionChanged can be called again when state changes, and they return early until
 * onAttached has set the lists.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import app.gesture.touch.LayerTypeAnimatorListener;
import app.ui.adapter.EntityAdapter;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.AbstractItem;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.StickerColorOption;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.DataSourceArrayList;
import tr.com.drarenor.valdefen.R;

/**
 * Tool panel for the selected image sticker: quick options (add, delete, flip, bring to front,
 * undo, redo) above the option list (replace, flip vertically, the two colour tools). Its handler
 * app/editor/toolpanels/StickerOptionSettings keeps it in step with the layer list, the history
 * and the sticker's colours. Option ids are those of {@link ly.img.android.pesdk.ui.panels.item.StickerOption}.
 */
public class StickerOptionToolPanel extends AbstractToolPanel {

    /**
     * These values are compared with each item's optionId, so they must equal the ids stored in
     * the items of UiConfigSticker's lists.
     */
    public static final int OPTION_ADD = 0;
    public static final int OPTION_INK_COLOR = 1;
    public static final int OPTION_TINT_COLOR = 2;
    public static final int OPTION_FLIP_H = 3;
    public static final int OPTION_FLIP_V = 4;
    /**
     * updateOptionToggles also looks up this id to enable or disable the toggle.
     */
    public static final int OPTION_TO_FRONT = 6;
    public static final int OPTION_DELETE = 7;
    /**
     * Redo and undo are matched by updateUndoRedoToggles as well as by onOptionClick.
     */
    public static final int OPTION_REDO = 8;
    public static final int OPTION_UNDO = 9;
    public static final int OPTION_REPLACE = 14;

    public HorizontalListView optionList;
    public HorizontalListView quickOptionList;
    public EntityAdapter optionAdapter;
    public EntityAdapter quickAdapter;
    /**
     * Both lists stay null until onAttached assigns them, and the update methods treat null as not
     * yet attached.
     */
    public DataSourceArrayList<AbstractItem> options;
    public DataSourceArrayList<AbstractItem> quickOptions;

    /**
     * Looked up once in the constructor; selectedLayer is read anew on each getStickerSettings
     * call, so results follow the current selection.
     */
    public final LayerListSettings layerSettings;
    public final UiConfigSticker stickerConfig;

    @Keep
    public StickerOptionToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        layerSettings = stateHandler.findState(LayerListSettings.class);
        stickerConfig = stateHandler.findState(UiConfigSticker.class);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.imgly_panel_tool_sticker_options;
    }

    @Override
    public Class<? extends Settings>[] getHistorySettings() {
        // LayerListSettings is the only settings class this panel names for its history.
        return new Class[]{LayerListSettings.class};
    }

    @Override
    public Animator createShowAnimator(View rootView) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The panel fades in while sliding up from one view height below to its place, over
        // ANIMATION_DURATION.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(rootView, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(rootView, View.TRANSLATION_Y, rootView.getHeight(), 0f));
        animatorSet.addListener(new LayerTypeAnimatorListener(rootView));
        animatorSet.setDuration(ANIMATION_DURATION);
        return animatorSet;
    }

    @Override
    public Animator createExitAnimator(View rootView) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The reverse of the show animation: the panel fades out while sliding down by its own
        // height.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(rootView, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(rootView, View.TRANSLATION_Y, 0f, rootView.getHeight()));
        animatorSet.addListener(new LayerTypeAnimatorListener(rootView));
        animatorSet.setDuration(ANIMATION_DURATION);
        return animatorSet;
    }

    /**
     * The selected layer when it is an image sticker, else null.
     */
    public ImageStickerLayerSettings getStickerSettings() {
        AbsLayerSettings settings = layerSettings.selectedLayer;
        // A null selection also fails the instanceof test, so it gives null as well.
        return settings instanceof ImageStickerLayerSettings ? (ImageStickerLayerSettings) settings : null;
    }

    @Override
    public void onAttached(Context context, View rootView) {
        super.onAttached(context, rootView);
        optionList = rootView.findViewById(R.id.optionList);
        quickOptionList = rootView.findViewById(R.id.quickOptionList);

        options = stickerConfig.getOptionList();
        quickOptions = stickerConfig.getQuickOptionList();

        optionAdapter = new EntityAdapter();
        optionAdapter.setData(options, true);
        // Both click listeners cast to OptionItem, so every item in either list must be an
        // OptionItem, or a click throws ClassCastException.
        optionAdapter.onItemClickListener = item -> onOptionClick((OptionItem) item);
        // The layout may lack either list; the adapters are created anyway, so the update methods
        // can still invalidate items on them.
        if (optionList != null) {
            optionList.setAdapter(optionAdapter);
        }

        quickAdapter = new EntityAdapter();
        quickAdapter.setData(quickOptions, true);
        quickAdapter.onItemClickListener = item -> onOptionClick((OptionItem) item);
        if (quickOptionList != null) {
            quickOptionList.setAdapter(quickAdapter);
        }

        // These calls come last because they invalidate items through the adapters created above.
        updateColorOptions();
        updateOptionToggles();
        updateUndoRedoToggles(getStateHandler().findState(HistoryState.class));
    }

    @Override
    public void onDetached() {
    }

    /**
     * Runs an option on the selected sticker; without a selected sticker only add, undo and redo
     * do something.
     */
    public void onOptionClick(OptionItem item) {
        // May be null; only the default branch uses it, and only after a null check.
        ImageStickerLayerSettings settings = getStickerSettings();
        UiStateMenu menuState = getStateHandler().findState(UiStateMenu.class);
        switch (item.optionId) {
            case OPTION_ADD:
                // A new sticker: the selection panel adds a layer when none is selected.
                layerSettings.selectLayer(null);
                // The string is the tool id the menu state opens.
                menuState.pushTool("imgly_tool_sticker_selection");
                break;
            case OPTION_REPLACE:
                // With this sticker selected, the selection panel swaps its image.
                menuState.pushTool("imgly_tool_sticker_selection");
                break;
            case OPTION_INK_COLOR:
                menuState.pushTool("imgly_tool_sticker_ink_color");
                break;
            case OPTION_TINT_COLOR:
                menuState.pushTool("imgly_tool_sticker_tint_color");
                break;
            case OPTION_UNDO:
                undoLocalState();
                break;
            case OPTION_REDO:
                redoLocalState();
                break;
            default:
                // Flip, bring to front, delete and any id not matched above end up here; without a
                // selected sticker nothing happens.
                if (settings != null) {
                    onLayerOption(item.optionId, settings);
                }
        }
    }

    /**
     * Every branch that acts saves local state afterwards so the step can be undone; an unknown id
     * changes nothing and saves nothing.
     */
    private void onLayerOption(int optionId, ImageStickerLayerSettings settings) {
        switch (optionId) {
            case OPTION_FLIP_H:
                settings.flipHorizontal();
                saveLocalState();
                break;
            case OPTION_FLIP_V:
                settings.flipVertical();
                saveLocalState();
                break;
            case OPTION_TO_FRONT:
                layerSettings.bringToFront(settings);
                saveLocalState();
                break;
            case OPTION_DELETE:
                // After removal the selected layer may no longer be an image sticker, and
                // onLayerSelectionChanged handles that case.
                layerSettings.removeLayer(settings);
                saveLocalState();
                break;
            default:
                break;
        }
    }

    /**
     * Undo and redo are enabled while the history of this panel's level has a step that way.
     */
    public void updateUndoRedoToggles(HistoryState history) {
        // The null check covers calls that arrive before onAttached has run.
        if (quickOptions == null) {
            return;
        }
        for (AbstractItem item : quickOptions) {
            // Items that aren't ToggleOption are skipped, so the undo and redo items are only
            // updated if they are ToggleOptions.
            if (item instanceof ToggleOption) {
                ToggleOption option = (ToggleOption) item;
                if (option.optionId == OPTION_UNDO) {
                    option.enabled = history.canUndo(1);
                } else if (option.optionId == OPTION_REDO) {
                    option.enabled = history.canRedo(1);
                }
                // Every ToggleOption is invalidated, including bring to front, which is redrawn
                // with its current state.
                quickAdapter.invalidateItem(option);
            }
        }
    }

    /**
     * "Bring to front" is enabled unless the selected sticker is already the topmost layer.
     */
    public void updateOptionToggles() {
        if (quickOptions == null) {
            return;
        }
        ImageStickerLayerSettings settings = getStickerSettings();
        for (AbstractItem item : quickOptions) {
            if (item instanceof ToggleOption && ((ToggleOption) item).optionId == OPTION_TO_FRONT) {
                ((ToggleOption) item).enabled = settings != null && !layerSettings.isTopmost(settings);
                quickAdapter.invalidateItem((DataSourceInterface) item);
            }
        }
    }

    /**
     * The colour options show the sticker's ink and tint colours.
     */
    public void updateColorOptions() {
        ImageStickerLayerSettings settings = getStickerSettings();
        if (options == null || settings == null) {
            return;
        }
        for (AbstractItem item : options) {
            if (item instanceof StickerColorOption) {
                StickerColorOption option = (StickerColorOption) item;
                // Any StickerColorOption whose id isn't OPTION_INK_COLOR shows the tint colour.
                option.color = option.optionId == OPTION_INK_COLOR ? settings.getInkColor() : settings.getTintColor();
                optionAdapter.invalidateItem(option);
            }
        }
    }

    /**
     * When the selection moves off image stickers the panel has nothing to edit and is left; else
     * its toggles follow the new layer.
     */
    public void onLayerSelectionChanged() {
        // Until attached, the lists and adapters the update methods need may be unset.
        if (!isAttached()) {
            return;
        }
        if (getStickerSettings() == null) {
            UiStateMenu menuState = getStateHandler().findState(UiStateMenu.class);
            // The panel leaves only when it is the current one; if another panel, such as a colour
            // tool, is open above it, nothing is left.
            if (menuState.getCurrentPanel() == this) {
                menuState.leaveTool(false);
            }
        } else {
            updateOptionToggles();
            updateColorOptions();
        }
    }
}
