/*
 * Runs a tool panel for the selected ObviLix layer, with a list of designs to choose from and a
 * row of quick actions. onAttached reads the design list and the quick-option list from
 * UiConfigObviLix, puts each into its own EntityAdapter, and marks the design whose id matches the
 * layer's current asset id. A design click swaps the layer's sticker config, gives it a new seed
 * and saves local state. A quick-option click is dispatched on the item's numeric optionId. The
 * update methods recompute which toggles are enabled from history and layer order, and refresh
 * re-reads the selected layer. The animators, refresh and setSelection use the views and adapters
 * that onAttached sets, so they need it to have run first.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.ObviLixLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.text_design.layout.ObviLix;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;
import ly.img.android.pesdk.ui.model.state.UiConfigObviLix;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateObviLix;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.ObviLixInvertOption;
import ly.img.android.pesdk.ui.panels.item.ObviLixItem;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.DataSourceArrayList;

import app.ui.resources.ViewIds;
import app.ui.resources2.LayoutIds;
import app.gesture.touch.LayerTypeAnimatorListener;
import app.ui.adapter.EntityAdapter;

public class ObviLixOptionToolPanel extends AbstractToolPanel {

    public static final int layoutRes = LayoutIds.imgly_panel_tool_text_design_option;
    public EntityAdapter optionAdapter;
    public EntityAdapter quickAdapter;

    public HorizontalListView optionList;
    public HorizontalListView quickOptionList;

    /**
     * Cached ObviLix layer, set in onAttached and refresh only when the selected layer is an
     * ObviLixLayerSettings; in every other case it keeps its earlier value, which may be null.
     */
    public ObviLixLayerSettings obviLixSettings;
    public DataSourceIdItemList<ObviLixItem> designItems;
    public ArrayList<OptionItem> quickOptions;

    /**
     * These initializers run after the super(stateHandler) call in the constructor, so each state
     * object is looked up once per panel instance through the handler the base class received.
     */
    public LayerListSettings layerSettings =
            getStateHandler().findState(LayerListSettings.class);

    public UiConfigObviLix obviLixConfig =
            getStateHandler().findState(UiConfigObviLix.class);

    public AssetConfig assetConfig =
            getStateHandler().findState(AssetConfig.class);

    public UiStateObviLix obviLixState =
            getStateHandler().findState(UiStateObviLix.class);

    @Keep
    public ObviLixOptionToolPanel(StateHandler stateHandler) {
        super(stateHandler);
    }

    @Override
    public Animator createExitAnimator(View rootView) {
        AnimatorSet animatorSet = new AnimatorSet();
        Animator opAlpha = ObjectAnimator.ofFloat(rootView, View.ALPHA, 1f, 0f);

        Animator opTranslationY = ObjectAnimator.ofFloat(rootView, View.TRANSLATION_Y,
                0,
                optionList.getHeight()
        );

        animatorSet.playTogether(opAlpha, opTranslationY);
        animatorSet.addListener(new LayerTypeAnimatorListener(rootView));
        animatorSet.setDuration(ANIMATION_DURATION);
        return animatorSet;
    }

    @Override
    public Animator createShowAnimator(View rootView) {
        AnimatorSet animatorSet = new AnimatorSet();
        Animator opAlpha = ObjectAnimator.ofFloat(optionList, View.ALPHA, 0f, 1f);
        Animator gvAlpha = ObjectAnimator.ofFloat(quickOptionList, View.ALPHA, 0f, 1f);

        Animator opTranslationY = ObjectAnimator.ofFloat(optionList, View.TRANSLATION_Y,
                optionList.getHeight(),
                0
        );
        Animator gvTranslationY = ObjectAnimator.ofFloat(quickOptionList, View.TRANSLATION_Y,
                quickOptionList.getHeight(),
                0
        );

        animatorSet.playTogether(opAlpha, gvAlpha, opTranslationY, gvTranslationY);
        animatorSet.addListener(new LayerTypeAnimatorListener(optionList, quickOptionList));
        animatorSet.setDuration(ANIMATION_DURATION);
        return animatorSet;
    }

    @Override
    public Class<? extends Settings>[] getHistorySettings() {
        return new Class[]{LayerListSettings.class};
    }

    @Override
    public int getLayoutResource() {
        return ObviLixOptionToolPanel.layoutRes;
    }

    /**
     * Reads the selection fresh on every call, unlike the obviLixSettings field. It returns null
     * when no layer is selected or the selected layer is some other type.
     */
    public ObviLixLayerSettings getObviLixSettings() {
        AbsLayerSettings settings = layerSettings.selectedLayer;
        return (settings instanceof ObviLixLayerSettings) ? (ObviLixLayerSettings) settings : null;
    }

    /**
     * Update quick options that is related to undo or redo
     *
     * @param history a history state
     */
    public void updateUndoRedoToggles(HistoryState history) {
        // Code 4 is enabled only when history.canRedo(1) holds, and code 3 only when history.canUndo(1) holds.
        // All other toggles are refreshed unchanged.
        if (quickOptions != null) {
            // Does nothing until onAttached has built quickOptions; items that are not
            // ToggleOption are skipped and never invalidated.
            for (OptionItem item : quickOptions) {
                if (!(item instanceof ToggleOption)) {
                    continue;
                }
                ToggleOption optionItem = (ToggleOption) item;
                if (optionItem.optionId == 4 || optionItem.optionId == 3) {
                    optionItem.enabled = optionItem.optionId == 4
                            && history.canRedo(1)
                            || optionItem.optionId == 3
                            && history.canUndo(1);

                }
                quickAdapter.invalidateItem(optionItem);
            }
        }
    }

    /**
     * Update quick options that is related to layer
     */
    public void updateOptionToggles() {
        // Toggle code 1 is enabled only while the selected layer is not the topmost one. For
        // example, when the selected layer is already on top, the toggle is turned off. Every
        // other toggle keeps its enabled flag but is still invalidated so the adapter redraws it.
        if (quickOptions != null) {
            for (OptionItem item : quickOptions) {
                if (!(item instanceof ToggleOption)) {
                    continue;
                }
                ToggleOption optionItem = (ToggleOption) item;
                if (optionItem.optionId == 1) {
                    optionItem.enabled = !layerSettings
                            .isTopmost(layerSettings.selectedLayer);
                }
                quickAdapter.invalidateItem(optionItem);
            }
        }
    }

    @Override
    public void onAttached(Context context, View allView) {
        super.onAttached(context, allView);
        // get data
        designItems = obviLixConfig.getObviLixList();

        // get ui elements
        optionList = (HorizontalListView) allView.findViewById(ViewIds.optionList);
        quickOptionList = (HorizontalListView) allView.findViewById(ViewIds.quickOptionList);

        // set adapter
        optionAdapter = new EntityAdapter();
        optionAdapter.setData(designItems, true);
        optionAdapter.onItemClickListener = new ObviLixItemClickListener();

        // get textdeign settings
        final AbsLayerSettings settings = layerSettings.selectedLayer;
        // When the selection is not an ObviLix layer, the field is left as it was, and
        // setSelection below then works from that earlier value.
        if (settings instanceof ObviLixLayerSettings) {
            obviLixSettings = (ObviLixLayerSettings) settings;
        }

        // set selection to item in optionList;
        setSelection();

        // set quickOption list and sync the invert option

        if (quickOptionList != null) {
            Object dataSource = obviLixConfig.getQuickOptionList();

            quickOptions = (DataSourceArrayList<OptionItem>) dataSource;

            quickAdapter = new EntityAdapter();
            quickAdapter.setData(quickOptions, true);
            quickAdapter.onItemClickListener = new QuickOptionClickListener();

            quickOptionList.setAdapter(quickAdapter);
            // Copies the layer's current inversion flag onto every invert option, so the toggle
            // opens showing the stored state rather than whatever the shared config item held
            // before.
            for (OptionItem opItem : quickOptions) {
                if (opItem instanceof ObviLixInvertOption) {
                    ObviLixInvertOption invert = (ObviLixInvertOption) opItem;
                    invert.inverted = obviLixSettings.isObviLixInverted();
                }
            }
        }

        // setSelection has already marked the matching design in optionAdapter by the time the
        // adapter is attached to the list.
        if (optionList != null) {
            optionList.setAdapter(optionAdapter);
        }
    }

    @Override
    public int onBeforeDetach(View rootView, boolean complete) {
        AbsLayerSettings settings = getObviLixSettings();
        if (settings != null) {
            settings.setActive(false, true);
        }
        return super.onBeforeDetach(rootView, complete);
    }

    @Override
    public void onDetached() {

    }

    @Override
    public void refresh() {
        // Re-reads the selected layer and re-marks its design. When the selection is not an
        // ObviLix layer, both the cached field and the marked design stay unchanged.
        final AbsLayerSettings settings = layerSettings.selectedLayer;
        if (settings instanceof ObviLixLayerSettings) {
            obviLixSettings = (ObviLixLayerSettings) settings;
            setSelection();
        }
    }

    public void setSelection() {
        // Looks up the design item whose id equals the asset id of the layer's sticker config and
        // marks it in optionAdapter. It does nothing while obviLixSettings is null, and it needs
        // optionAdapter, so it must follow adapter creation in onAttached.
        if (obviLixSettings != null) {
            final String obviLixID = obviLixSettings.getStickerConfig().getAssetId();

            optionAdapter.setSelection(designItems.findItemById(obviLixID));
        }
    }

    /**
     * Routes quick-option clicks by optionId. 0 inverts the layer, 1 goes to deleteObviLix and 2
     * to duplicateObviLix, 3 and 4 step local history back and forward, 5 opens the text design
     * tool, and any other id is ignored.
     */
    public class QuickOptionClickListener implements EntityAdapter.OptionItemClickListener {
        @Override
        public void onItemClick(DataSourceInterface item) {
            OptionItem option = (OptionItem) item;
            switch (option.optionId) {
                case 0:
                    invertObviLix(option);
                    break;
                case 1:
                    deleteObviLix();
                    break;
                case 2:
                    duplicateObviLix();
                    break;
                case 3:
                    undoLocalState();
                    break;
                case 4:
                    redoLocalState();
                    break;
                case 5:
                    StateHandler stateHandler = getStateHandler();
                    UiStateMenu menuState = stateHandler.findState(UiStateMenu.class);
                    // Opens the text design tool through the shared UiStateMenu, using the tool's
                    // string id.
                    menuState.pushTool("imgly_tool_text_design");
                    break;
                default:
                    break;
            }
        }

        /**
         * Flips the inversion on the cached field rather than on a fresh getObviLixSettings()
         * lookup, and notifies listeners under the INVERT key. It then reads the flag back from
         * the layer, so the toggle mirrors the stored value instead of just negating its own
         * state.
         */
        private void invertObviLix(OptionItem item) {
            ObviLixInvertOption invertOption = (ObviLixInvertOption) item;
            obviLixSettings.setObviLixInverted(!obviLixSettings.isObviLixInverted());
            obviLixSettings.notifyChanged("ObviLixLayerSettings.INVERT");
            invertOption.inverted = obviLixSettings.isObviLixInverted();
            quickAdapter.invalidateItem(invertOption);
        }

        private void duplicateObviLix() {
            ObviLixLayerSettings obviLixSettings = getObviLixSettings();
            if (obviLixSettings != null) {
                layerSettings.removeLayer(obviLixSettings);
                saveEndState();
            }
        }

        private void deleteObviLix() {
            ObviLixLayerSettings obviLixSettings = getObviLixSettings();
            if (obviLixSettings != null) {
                layerSettings.bringToFront(obviLixSettings);
                saveLocalState();
            }
        }
    }

    public class ObviLixItemClickListener implements EntityAdapter.OptionItemClickListener {
        @Override
        public void onItemClick(DataSourceInterface item) {
            final ObviLixItem designItem = (ObviLixItem) item;

            final ObviLixLayerSettings obviLixSettings = getObviLixSettings();

            // Resolves the clicked item's identifier against the ObviLix config map in
            // AssetConfig. The click has no effect when no ObviLix layer is selected or no design
            // is found.
            final ObviLix design = (ObviLix) ObviLixOptionToolPanel.this.assetConfig
                    .getConfigMap(ObviLix.class)
                    .findById(designItem.getIdentifier());

            if (obviLixSettings != null && design != null) {
                // Stores the chosen design's asset id in the shared UI state, swaps the layer's
                // config and notifies under the CONFIG key. It then sets a new seed from
                // System.nanoTime(), so picking the same design twice still gives two different
                // seed values, and finally saves local state.
                obviLixState.designName = design.getAssetId();

                obviLixSettings.setStickerConfig(design);
                obviLixSettings.notifyChanged("ObviLixLayerSettings.CONFIG");
                obviLixSettings.setSeed(System.nanoTime());
                saveLocalState();
            }
        }

    }
}
