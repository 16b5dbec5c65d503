/*
 * Shows a font picker for text layers as two lists fed from UiConfigText: a horizontal option list
 * and a vertical preview list inside an expandable view. On attach both lists are preselected with
 * the font of the selected TextLayerSettings. A click in either list syncs both selections,
 * collapses the expand view, stores the font id in UiStateText and, when a text layer is selected,
 * swaps that layer's font asset and sends a change notice. Undo history tracks LayerListSettings
 * at level 2.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.LayoutRes;

import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;
import ly.img.android.pesdk.ui.model.state.UiConfigText;
import ly.img.android.pesdk.ui.model.state.UiStateText;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.FontItem;
import ly.img.android.pesdk.ui.widgets.DraggableExpandView;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.VerticalListView;

import app.text.ui.ViewIds;
import app.text.ui.LayoutResources;
import app.gesture.touch.LayerTypeAnimatorListener;
import app.ui.adapter.EntityAdapter;

public class TextFontOptionToolPanel extends AbstractToolPanel implements EntityAdapter.OptionItemClickListener {
    public static final int layoutId = LayoutResources.imgly_panel_tool_font;
    public LayerListSettings layerListSettings;
    public UiConfigText textConfig;
    public AssetConfig assetConfig;
    public UiStateText textState;
    public HorizontalListView optionList;
    public EntityAdapter bigFontAdapter;
    public EntityAdapter optionAdapter;
    public VerticalListView bigFontList;
    public DraggableExpandView expandView;

    @Keep
    public TextFontOptionToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        textState = stateHandler.findState(UiStateText.class);
        assetConfig = stateHandler.findState(AssetConfig.class);
        textConfig = stateHandler.findState(UiConfigText.class);
        layerListSettings = stateHandler.findState(LayerListSettings.class);
    }

    @Override
    public Class<? extends Settings>[] getHistorySettings() {
        // Only LayerListSettings is recorded for undo while this panel is open.
        return new Class[]{
                LayerListSettings.class
        };
    }

    @Override
    public int getHistoryLevel() {
        return 2;
    }

    @Override
    public Animator createExitAnimator(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        // Slides the view down by the option list's height, not by the view's own height.
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(view, "translationY", 0, optionList.getHeight());

        animatorSet.playTogether(objectAnimator1, objectAnimator2);

        animatorSet.addListener(new LayerTypeAnimatorListener(view));
        animatorSet.setDuration(ANIMATION_DURATION);
        return animatorSet;
    }

    @Override
    public Animator createShowAnimator(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The option list rises by its full height while the expand view rises by half of its
        // height; all three views fade in.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(optionList, "alpha", 0, 1),
                ObjectAnimator.ofFloat(bigFontList, "alpha", 0, 1),
                ObjectAnimator.ofFloat(optionList, "translationY", optionList.getHeight(), 0),
                ObjectAnimator.ofFloat(expandView, "alpha", 0, 1),
                ObjectAnimator.ofFloat(expandView, "translationY", expandView.getHeight() / 2f, 0)
        );

        // The layer-type listener is given only the two lists, not the expand view.
        animatorSet.addListener(new LayerTypeAnimatorListener(optionList, bigFontList));
        animatorSet.setDuration(ANIMATION_DURATION);
        return animatorSet;
    }

    @LayoutRes
    @Override
    public int getLayoutResource() {
        return layoutId;
    }

    @Override
    public void onAttached(Context context, View root) {
        super.onAttached(context, root);
        optionList = root.findViewById(ViewIds.optionList);
        expandView = root.findViewById(ViewIds.expandView);
        bigFontList = root.findViewById(ViewIds.bigFontList);
        // Expanded on attach; detach and every font pick collapse it again.
        expandView.setExpanded(true);

        AbsLayerSettings currentLayer = layerListSettings.selectedLayer;
        TextLayerSettings textLayerSettings = null;
        if (currentLayer instanceof TextLayerSettings) {
            textLayerSettings = (TextLayerSettings) currentLayer;
        }

        bigFontAdapter = new EntityAdapter();
        optionAdapter = new EntityAdapter();
        optionAdapter.setData(textConfig.getFontList(), true);
        bigFontAdapter.setData(textConfig.getFontPreviewList(), true);

        if (textLayerSettings != null) {
            // Both lists preselect by the font asset id of the selected text layer, so their
            // selections start out the same.
            optionAdapter.setSelection(textConfig.getFontList().findItemById(textLayerSettings.getStickerConfig().font.getAssetId()));
            bigFontAdapter.setSelection(textConfig.getFontPreviewList().findItemById(textLayerSettings.getStickerConfig().font.getAssetId()));
            // FontAsset.defaultName is static, so the layer's text here is visible to every use of
            // FontAsset, not just this panel.
            FontAsset.defaultName = textLayerSettings.getStickerConfig().text;
        }

        // One click handler serves both lists, which keeps their selections in step.
        optionAdapter.onItemClickListener = this;
        bigFontAdapter.onItemClickListener = this;

        // The vertical flag tells each adapter how its list is laid out: horizontal for options,
        // vertical for previews.
        optionAdapter.vertical = false;
        bigFontAdapter.vertical = true;

        optionList.setAdapter(optionAdapter);
        bigFontList.setAdapter(bigFontAdapter);
    }

    @Override
    public int onBeforeDetach(View root, boolean force) {
        int anim = super.onBeforeDetach(root, force);
        // Collapses the expand view as the panel detaches; the animation time from the superclass
        // is passed on unchanged.
        expandView.setExpanded(false);
        return anim;
    }

    @Override
    public void onDetached() {
    }

    @Override
    public void onItemClick(DataSourceInterface item) {
        // Items from either list must be FontItem; any other type makes this cast throw.
        AbstractIdItem fontItem = (FontItem) item;
        expandView.setExpanded(false);

        optionAdapter.setSelection(fontItem);
        bigFontAdapter.setSelection(fontItem);
        optionList.scrollToEntityDefault(fontItem);
        // The font identifier is written to UiStateText.text, so the last chosen font is kept even
        // when no text layer is selected.
        textState.text = fontItem.getIdentifier();

        AbsLayerSettings currentLayer = layerListSettings.selectedLayer;
        TextLayerSettings textLayerSettings = null;
        if (currentLayer instanceof TextLayerSettings) {
            textLayerSettings = (TextLayerSettings) currentLayer;
        }

        if (textLayerSettings != null) {
            // Looks the font up in the FontAsset config map by the clicked item's id, then
            // notifies with the CONFIG key so listeners redraw the layer.
            textLayerSettings.getStickerConfig().font = assetConfig.getConfigMap(FontAsset.class).findById(fontItem.getIdentifier());
            textLayerSettings.notifyChanged("TextLayerSettings.CONFIG");
        }
    }
}
