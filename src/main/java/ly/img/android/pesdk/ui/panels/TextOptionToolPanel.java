/*
 * Shows two rows of options for the selected text layer and turns each tapped item into an action
 * on that layer or a switch to another text tool. onAttached seeds the shared option items with
 * the layer's alignment and colors. It keeps references to the alignment and color items and wires
 * both adapters to onItemClick, which dispatches on the item's option id. The update and refresh
 * methods later copy the layer's current values back into those same items and repaint them. Every
 * method that touches the layer looks it up again through getTextLayerSettings, so a selection
 * change is picked up at once.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.Keep;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.config.TextStickerConfig;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;
import ly.img.android.pesdk.ui.model.state.UiConfigText;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateText;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.TextStickerAlignOption;
import ly.img.android.pesdk.ui.panels.item.TextStickerColorOption;
import ly.img.android.pesdk.ui.panels.item.TextStickerOption;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.DataSourceArrayList;

import app.text.ui.ViewIds;
import app.text.ui.LayoutResources;
import app.ui.adapter.EntityAdapter;
import app.gesture.touch.LayerTypeAnimatorListener;

/**
 * Panel with the option row and the quick-option row for the selected text layer; each item is
 * routed by its option id, shared by onAttached, onItemClick and the update methods.
 */
public class TextOptionToolPanel extends AbstractToolPanel implements EntityAdapter.OptionItemClickListener {

    public static final int layoutId = LayoutResources.imgly_panel_tool_text_option;

    /**
     * These fields are set before the constructor body runs, so the state handler must already
     * answer findState() at that point.
     */
    public UiStateText textUiState = getStateHandler().findState(UiStateText.class);

    public LayerListSettings layerListSettings = getStateHandler().findState(LayerListSettings.class);
    public UiConfigText uiConfig = getStateHandler().findState(UiConfigText.class);

    /**
     * Start as the configured defaults; onAttached overwrites both with the selected layer's
     * colors when a text layer is selected.
     */
    public int foregroundColor = uiConfig.getDefaultTextColor();
    public int backgroundColor = uiConfig.getResolvedDefaultTextBackgroundColor();

    /**
     * Null until onAttached assigns it. After that, only option id 5 changes it, by cycling
     * through the three alignments.
     */
    public Paint.Align textAlign;

    public HorizontalListView optionList;
    public HorizontalListView quickOptionList;
    public EntityAdapter optionAdapter;
    public EntityAdapter quickOptionAdapter;

    /**
     * Null until onAttached, so both toggle-update methods do nothing if they are called before
     * the panel is attached.
     */
    public ArrayList<OptionItem> quickOptions;

    /**
     * Each field points at an item object inside the option list, not a copy, so setting its value
     * and invalidating it changes what the row shows.
     */
    public TextStickerAlignOption alignOption;
    public TextStickerColorOption foregroundColorOption;
    public TextStickerColorOption backgroundColorOption;

    @Override
    public int getLayoutResource() {
        return layoutId;
    }

    @Keep
    public TextOptionToolPanel(StateHandler stateHandler) {
        super(stateHandler);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAttached(Context context, final View rootView) {
        super.onAttached(context, rootView);
        // Load the config from the state
        TextLayerSettings settings = getTextLayerSettings();
        TextStickerConfig activeStickerConfig = settings != null ? settings.getStickerConfig() : null;

        UiConfigText textModel = getStateHandler().findState(UiConfigText.class);
        AssetConfig assetConfig = getStateHandler().findState(AssetConfig.class);

        // Set default values
        textAlign = activeStickerConfig != null ? activeStickerConfig.align : Paint.Align.LEFT;
        foregroundColor = activeStickerConfig != null ? activeStickerConfig.color : textModel.getDefaultTextColor();
        backgroundColor = activeStickerConfig != null ? activeStickerConfig.backgroundColor : textModel.getResolvedDefaultTextBackgroundColor();

        // The double cast reuses the config's own list as a list of OptionItem. The loops below
        // change those item objects in place, and the adapter is later given this same list.
        final DataSourceArrayList<OptionItem> optionList =
                (DataSourceArrayList<OptionItem>) (DataSourceArrayList<?>) uiConfig.getOptionList();
        // Writes the current alignment and colors into the items with ids 5, 4 and 3 so the row
        // opens showing the layer's state. The casts expect id 5 to be a TextStickerAlignOption
        // and ids 3 and 4 to be TextStickerColorOption; any other type with those ids throws
        // ClassCastException.
        for (OptionItem optionItem : optionList) {
            switch (optionItem.optionId) {
                case 5:
                    ((TextStickerAlignOption) optionItem).align =
                            textAlign;
                    break;
                case 4:
                    ((TextStickerColorOption) optionItem).color =
                            backgroundColor;
                    break;
                case 3:
                    ((TextStickerColorOption) optionItem).color =
                            foregroundColor;
                default:
                    break;
            }
        }

        // Saves references to the same three items for later updates, looking only at
        // TextStickerOption items. If two items share an id, the later one wins. If no item has an
        // id, that field keeps whatever value it held before.
        for (OptionItem optionItem : optionList) {
            if (optionItem instanceof TextStickerOption) {
                switch (optionItem.optionId) {
                    case 5:
                        if (optionItem instanceof TextStickerAlignOption) {
                            alignOption = (TextStickerAlignOption) optionItem;
                        } else {
                            alignOption = null;
                        }
                        break;
                    case 4:
                        if (optionItem instanceof TextStickerColorOption) {
                            backgroundColorOption = (TextStickerColorOption) optionItem;
                        } else {
                            backgroundColorOption = null;
                        }
                        break;
                    case 3:
                        if (optionItem instanceof TextStickerColorOption) {
                            foregroundColorOption = (TextStickerColorOption) optionItem;
                        } else {
                            foregroundColorOption = null;
                        }
                        break;
                }
            }
        }

        optionAdapter = new EntityAdapter();
        optionAdapter.setData(optionList, true);
        // Both rows report taps to this panel, so onItemClick handles ids from either row.
        optionAdapter.onItemClickListener = this;
        this.optionList = rootView.findViewById(ViewIds.optionList);
        this.optionList.setAdapter(optionAdapter);


        // This row holds the toggle items that updateUndoRedoOptions and updateToggleOptions
        // enable or disable.
        quickOptionList = rootView.findViewById(ViewIds.quickOptionList);
        quickOptionAdapter = new EntityAdapter();

        quickOptions = uiConfig.getQuickOptionsList();
        quickOptionAdapter.setData(quickOptions, true);
        quickOptionAdapter.onItemClickListener = this;
        quickOptionList.setAdapter(quickOptionAdapter);

    }


    @Override
    public void onDetached() {

    }

    /**
     * Deactivates the selected text layer before detaching, then leaves the return
     * value to the base class.
     */
    @Override
    public int onBeforeDetach(View rootView, boolean forceBack) {
        AbsLayerSettings settings = getTextLayerSettings();
        if (settings != null) {
            // Runs before the base class handles the detach, so the layer is no longer active by
            // the time the panel goes away.
            settings.setActive(false, true);
        }
        return super.onBeforeDetach(rootView, forceBack);
    }


    @Override
    public void onItemClick(DataSourceInterface model) {
        // Assumes every adapter entry is an OptionItem; any other model throws ClassCastException
        // here.
        OptionItem optionItem = (OptionItem) model;

        switch (optionItem.optionId) {
            // Saves, then clears the selection before opening the text tool, so that
            // tool opens with no layer and makes a new one.
            case 0:
                saveLocalState();

                layerListSettings.selectLayer(null);

                getUiStateMenu().pushTool("imgly_tool_text");
                break;
            // Unlike id 0, the selection is kept, so the text tool loads the selected layer's text
            // and edits it instead of making a new layer.
            case 1:
                getUiStateMenu().pushTool("imgly_tool_text");
                break;
            // Saves a history step first, then opens the font tool on the still-selected layer.
            case 2:
                saveLocalState();

                getUiStateMenu().pushTool("imgly_tool_text_font");
                break;
            // Cycles LEFT to CENTER to RIGHT and back to LEFT; any other value also goes to LEFT.
            // Example: pressing while CENTER gives RIGHT, and the same value then reaches the
            // item, the layer and the UI state.
            case 5:
                switch (textAlign) {
                    case LEFT:
                        textAlign = Paint.Align.CENTER;
                        break;
                    case CENTER:
                        textAlign = Paint.Align.RIGHT;
                        break;
                    default:
                    case RIGHT:
                        textAlign = Paint.Align.LEFT;
                        break;
                }

                // Redraws only the alignment item, so its icon matches the new value.
                if (alignOption != null) {
                    alignOption.align = textAlign;
                    optionAdapter.invalidateItem(alignOption);
                }

                Paint.Align anAlign = textAlign;
                TextLayerSettings settings = getTextLayerSettings();
                if (settings != null) {
                    // Changes the selected layer's config in place; the CONFIG notification lets
                    // listeners of that layer react to the new alignment.
                    settings.getStickerConfig().align = anAlign;
                    settings.notifyChanged("TextLayerSettings.CONFIG");
                }

                // Stored in the UI state as well; when the text tool creates a new layer, it uses
                // this alignment if it is set.
                textUiState.alignment = textAlign;
                break;
            // Saves a step before opening the foreground color tool. Id 4 opens the background
            // color tool without saving first.
            case 3:
                saveLocalState();

                getUiStateMenu().pushTool("imgly_tool_text_foreground_color");
                break;
            case 4:
                getUiStateMenu().pushTool("imgly_tool_text_background_color");
                break;
            // Codes 6 and 7 flip the selected text layer and then save a history
            // step.
            case 6:
                TextLayerSettings textLayerSettings = getTextLayerSettings();
                if (textLayerSettings != null) {
                    textLayerSettings.flipVertical();
                }
                // The history step is saved even when no text layer is selected and nothing was
                // flipped.
                saveLocalState();
                break;
            case 7:
                textLayerSettings = getTextLayerSettings();
                if (textLayerSettings != null) {
                    textLayerSettings.flipHorizontal();
                }
                saveLocalState();
                break;
            // Nothing changes and no step is saved unless a text layer is selected.
            case 8:
                textLayerSettings = getTextLayerSettings();
                if (textLayerSettings != null) {
                    layerListSettings.bringToFront(textLayerSettings);
                    saveLocalState();
                }
                break;
            // Removes the layer and then calls saveEndState instead of saveLocalState.
            case 9:
                textLayerSettings = getTextLayerSettings();

                if (textLayerSettings != null) {
                    layerListSettings.removeLayer(textLayerSettings);
                    saveEndState();
                }
                break;
            case 10:
                textLayerSettings = getTextLayerSettings();
                if (textLayerSettings != null) {
                    TransformSettings transformSettings = getStateHandler().findState(TransformSettings.class);
                    // Example: if the image is turned by 90, the layer gets -90.
                    float rotationD = transformSettings.getRotationDegrees();
                    textLayerSettings.setRotation(-rotationD);
                    // Sends two notifications, for the new position and for an invalid placement,
                    // so both kinds of listener update after the rotation.
                    textLayerSettings.notifyChanged("TextLayerSettings.POSITION");
                    textLayerSettings.notifyChanged("TextLayerSettings.PLACEMENT_INVALID");
                }
                // Like ids 6 and 7, this saves a step even when no text layer is selected.
                saveLocalState();
                break;
            // Ids 11 and 12 step the history back or forward; updateUndoRedoOptions sets whether
            // their items are enabled.
            case 11:
                undoLocalState();
                break;
            case 12:
                redoLocalState();
                break;
            default:
                break;
        }
    }

    /**
     * Code 12 (redo) is turned on when a redo is possible and code 11 (undo) when an undo is. Every ToggleOption is
     * repainted, including ones with other codes.
     */
    public void updateUndoRedoOptions(HistoryState historyState) {
        // The flag starts false for ids 11 and 12, so a missing undo or redo step leaves the item
        // disabled rather than keeping an old state.
        if (quickOptions != null) {
            for (OptionItem tempOptionItem : quickOptions) {
                if (tempOptionItem instanceof ToggleOption) {

                    ToggleOption option = (ToggleOption) tempOptionItem;
                    if (option.optionId == 12 ||
                            option.optionId == 11) {

                        boolean toggle = false;
                        if (option.optionId == 12 && historyState.canRedo(1)) {

                            toggle = true;
                        }
                        if (option.optionId == 11 && historyState.canUndo(1)) {
                            toggle = true;
                        }
                        option.enabled = toggle;
                    }

                    quickOptionAdapter.invalidateItem(option);
                }
            }
        }
    }

    /**
     * Code 8 shows as on when the selected layer is not the topmost one.
     */
    public void updateToggleOptions() {
        // Only items with id 8 get a new flag, but every ToggleOption in the row is invalidated.
        if (quickOptions != null) {
            for (OptionItem tempOptionItem : quickOptions) {
                if (tempOptionItem instanceof ToggleOption) {

                    ToggleOption option = (ToggleOption) tempOptionItem;
                    if (option.optionId == 8) {

                        option.enabled = !layerListSettings.isTopmost(layerListSettings.selectedLayer);
                    }
                    quickOptionAdapter.invalidateItem(option);
                }
            }
        }
    }

    /**
     * Copies the selected layer's foreground color, background color and alignment into the saved
     * items and repaints each one. With no text layer selected it does nothing, and items that
     * were not found in onAttached are skipped.
     */
    public void updateStickerOptions() {
        TextLayerSettings settings = getTextLayerSettings();
        if (settings != null) {
            TextStickerConfig activeStickerConfig = settings.getStickerConfig();

            if (foregroundColorOption != null) {
                foregroundColorOption.color = activeStickerConfig.color;
                optionAdapter.invalidateItem(foregroundColorOption);
            }

            if (backgroundColorOption != null) {
                backgroundColorOption.color = activeStickerConfig.backgroundColor;
                optionAdapter.invalidateItem(backgroundColorOption);
            }

            if (alignOption != null) {
                alignOption.align = activeStickerConfig.align;
                optionAdapter.invalidateItem(alignOption);
            }

        }
    }

    @Override
    public void refresh() {
        TextLayerSettings settings = getTextLayerSettings();
        TextStickerConfig activeStickerConfig = settings != null ? settings.getStickerConfig() : null;
        if (activeStickerConfig != null) {
            if (foregroundColorOption != null) {
                foregroundColorOption.color = activeStickerConfig.color;
                optionAdapter.invalidateItem(foregroundColorOption);
            }

            if (backgroundColorOption != null) {
                backgroundColorOption.color = activeStickerConfig.backgroundColor;
                optionAdapter.invalidateItem(backgroundColorOption);
            }
        }
    }

    /**
     * Looks the state up again on each call instead of keeping it in a field.
     */
    public UiStateMenu getUiStateMenu() {
        return getStateHandler().findState(UiStateMenu.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<? extends Settings>[] getHistorySettings() {
        // Builds a new one-element array on each call; LayerListSettings is the only settings
        // class returned.
        return new Class[]{
                LayerListSettings.class,
        };
    }

    @Override
    public Animator createShowAnimator(View rootView) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(optionList, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(quickOptionList, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(optionList, "translationY", optionList.getHeight(), 0),
                ObjectAnimator.ofFloat(quickOptionList, "translationY", quickOptionList.getHeight(), 0)
        );
        animatorSet.addListener(new LayerTypeAnimatorListener(optionList, quickOptionList));
        animatorSet.setDuration(ANIMATION_DURATION);

        return animatorSet;
    }

    @Override
    public Animator createExitAnimator(View rootView) {
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(
                ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(rootView, "translationY", 0, optionList.getHeight())
        );
        animatorSet.addListener(new LayerTypeAnimatorListener(rootView));
        animatorSet.setDuration(ANIMATION_DURATION);

        return animatorSet;
    }

    /**
     * Helper to return the selected layer if it is a text layer.
     *
     * @return the selected text layer or null
     */
    public TextLayerSettings getTextLayerSettings() {
        // Any non-text selection, and a null selection, gives null, and each caller checks for
        // that before using the layer.
        AbsLayerSettings settings = layerListSettings.selectedLayer;
        if (settings instanceof TextLayerSettings) {
            return (TextLayerSettings) settings;
        }

        return null;
    }
}
