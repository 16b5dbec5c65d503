/*
 * Runs the sticker panel, which has a horizontal list of categories and actions above an
 * expandable grid showing the stickers of one category. Clicking a category stores its index as
 * stickerMode and fills the grid. Clicking a sticker either adds a new image sticker layer or
 * replaces the config of the image sticker layer that was selected on attach. The add-personal
 * item opens a gallery picker, and handleGalleryResult registers the picked image as an asset and
 * a personal sticker before applying it. The panel also listens to the category list so it can
 * re-select the stored stickerMode entry when that entry is added or changed.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset.StickerOptions;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.layer.SpriteLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.model.state.UiStateSticker;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.AbstractItem;
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem;
import ly.img.android.pesdk.ui.panels.item.PersonalStickerAddItem;
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;
import ly.img.android.pesdk.ui.widgets.DraggableExpandView;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.DataSourceArrayList;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.editor.event.ActivityLaunchRunnable;
import app.editor.event.ImgLyEditorActivity;
import ly.img.android.pesdk.ui.activity.EditorActivity;
import app.editor.toolpanels.ExpandPanelRunnable;
import tr.com.drarenor.valdefen.R;
import app.gesture.touch.LayerTypeAnimatorListener;
import app.ui.adapter.EntityAdapter;
import app.core.AppContext;
import app.core.MediaType;

public class StickerToolPanel
        extends AbstractToolPanel
        implements
            EntityAdapter.OptionItemClickListener,
            DataSourceArrayList.OnChangeListener {

    public static final int stickerLayoutRes = R.layout.imgly_panel_tool_sticker;
    public HorizontalListView optionList;
    public RecyclerView gridView;

    public EntityAdapter optionAdapter;
    public EntityAdapter gridAdapter;
    /**
     * Image sticker layer that was selected when the panel attached. Null means a sticker click
     * creates a new layer; that new layer is not stored here, so later clicks in the same
     * attachment would create further layers.
     */
    public ImageStickerLayerSettings imageStickerSettings;
    public AssetConfig assetConfig;
    public UiConfigSticker stickerConfig;
    public UiStateSticker stickerState;
    public LayerListSettings layerSettings;
    public DraggableExpandView expandView;
    /**
     * Guard that lets only the first grid sticker click in an attachment apply; onDetached clears
     * it.
     */
    public boolean isPickingSticker = false;
    /**
     * Shared by every panel instance. onAttached resets its data, type and MIME extra on each
     * attach, and clicks launch a copy of it rather than the shared object.
     */
    public static Intent pickImageIntent;

    static {
        pickImageIntent = new Intent(Intent.ACTION_PICK);
    }

    @Keep
    public StickerToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        assetConfig = stateHandler.findState(AssetConfig.class);
        layerSettings = stateHandler.findState(LayerListSettings.class);
        stickerConfig = stateHandler.findState(UiConfigSticker.class);
        stickerState = stateHandler.findState(UiStateSticker.class);
    }

    @Override
    public Animator createExitAnimator(View rootView) {
        AnimatorSet animatorSet = new AnimatorSet();
        Animator opAlpha = ObjectAnimator.ofFloat(rootView, View.ALPHA, 1f, 0f);

        Animator opTranslationY = ObjectAnimator.ofFloat(rootView, View.TRANSLATION_Y, 0,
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
        Animator gvAlpha = ObjectAnimator.ofFloat(expandView, View.ALPHA, 0f, 1f);

        Animator opTranslationY = ObjectAnimator.ofFloat(optionList, View.TRANSLATION_Y,
                optionList.getHeight(),
                0
        );
        Animator gvTranslationY = ObjectAnimator.ofFloat(expandView, View.TRANSLATION_Y,
                expandView.getHeight() / 2f,
                0
        );

        animatorSet.playTogether(opAlpha, gvAlpha, opTranslationY, gvTranslationY);
        animatorSet.addListener(new LayerTypeAnimatorListener(optionList, expandView));
        animatorSet.setDuration(ANIMATION_DURATION);
        return animatorSet;
    }

    @Override
    public void onItemChanged(List list, int index) {
        optionList.postDelayed(() -> {
            if (stickerState.getStickerMode() == index) {
                optionList.scrollToEntityDefault(optionAdapter.getItem(index));
                optionAdapter.setSelection(optionAdapter.getItem(index));
            }
        }, 100);

    }

    @Override
    public Class<? extends Settings>[] getHistorySettings() {
        return new Class[]{LayerListSettings.class};
    }

    @Override
    public int getLayoutResource() {
        return stickerLayoutRes;
    }

    /**
     * With no image sticker layer captured at attach time, it wraps the asset in a new layer, adds
     * and selects that layer, and saves a local history step. Otherwise it only replaces the
     * existing layer's config, and clears ink and tint to 0 when the asset reports NO_OPTIONS;
     * that branch saves no local step. In both cases the grid collapses when the expand view
     * exists.
     */
    public void applyImageSticker(ImageStickerAsset sticker) {
        if (imageStickerSettings == null) {
            SpriteLayerSettings settings;
            settings = new ImageStickerLayerSettings(sticker);
            layerSettings.addLayer(settings);
            layerSettings.selectLayer(settings);
            saveLocalState();
        } else {
            imageStickerSettings.setStickerConfig(sticker);
            if (StickerOptions.NO_OPTIONS.equals(sticker.getOptions())) {
                imageStickerSettings.setInkColor(0);
                imageStickerSettings.setTintColor(0);
            }
        }
        if (null != expandView) {
            expandView.setExpanded(false);
        }
    }

    @Override
    public void onItemAdded(List list, int position) {

    }

    @Override
    public void onItemRemoved(List list, int position) {

    }

    @Override
    public void onListChanged(List list) {

    }

    @Override
    public void onItemRangeAdded(List list, final int start, final int end) {
        optionList.postDelayed(new Runnable() {
            @Override
            public void run() {
                int currentSticker = stickerState.stickerMode;
                if (currentSticker >= start && currentSticker < end) {
                    optionList.scrollToEntityDefault(optionAdapter.getItem(currentSticker));
                    optionAdapter.setSelection((AbstractItem) optionAdapter.getData().get(currentSticker));
                }
            }
        }, 100);
    }

    @Override
    public void onItemPreRemove(List list, int position) {

    }

    @Override
    public void onItemRangeRemoved(List list, int rangeStart, int rangeEnd) {

    }

    @Override
    public void onItemRangePreRemove(List list, int rangeStart, int rangeEnd) {

    }

    /**
     * Any result other than RESULT_OK, such as a cancelled pick, does nothing. An image URI
     * becomes a new asset registered in AssetConfig plus a personal sticker item sharing the
     * asset's id and source, and is then applied like a grid sticker. Any other media type only
     * shows a toast.
     */
    public void handleGalleryResult(int result, Intent data) {
        if (result == Activity.RESULT_OK) {
            MediaType mediaType = MediaType.fromUri(data.getData());
            if (mediaType == MediaType.IMAGE) {
                ImageStickerAsset sticker = ImageStickerAsset.Companion.createFromUri(data.getData());
                StateHandler stateHandler = getStateHandler();
                stateHandler.findState(AssetConfig.class).addAssets(sticker);
                stateHandler.findState(UiConfigSticker.class).addPersonalSticker(new ImageStickerItem(
                        sticker.getAssetId(), "", sticker.getStickerSource()
                ));
                applyImageSticker(sticker);
            } else {
                Toast.makeText(
                        AppContext.getContext(), R.string.imgly_unknown_source_from_gallery,
                        Toast.LENGTH_LONG
                ).show();
            }
        }
    }

    @Override
    public void onAttached(Context context, View allView) {
        super.onAttached(context, allView);

        // prepare pick image intent
        pickImageIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        pickImageIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});

        // Only an image sticker selection is kept. Any other selected layer leaves the field null,
        // so sticker clicks add a new layer.
        AbsLayerSettings settings = layerSettings.selectedLayer;
        imageStickerSettings = settings instanceof ImageStickerLayerSettings ?
                (ImageStickerLayerSettings) settings :
                null;


        gridView = (RecyclerView) allView.findViewById(R.id.grid);
        optionList = (HorizontalListView) allView.findViewById(R.id.optionList);
        expandView = (DraggableExpandView) allView.findViewById(R.id.expandView);

        final DataSourceArrayList optionItems = stickerConfig.getStickerListsValue();

        // Subscribes this panel to every change event of the category list, so the onItem and
        // onItemRange callbacks in this class run as the list updates.
        optionItems.onChange.listenAll(this);

        if (optionList != null) {
            optionAdapter = new EntityAdapter();
            optionAdapter.setData(optionItems, true);
            optionAdapter.onItemClickListener = this;

            optionList.setAdapter(optionAdapter);
        }

        if (gridView != null) {
            gridAdapter = new EntityAdapter();
            gridAdapter.onItemClickListener = this;
            gridView.setAdapter(gridAdapter);
        }
        // find the first category item, starting with the selected one
        DataSourceInterface item = optionAdapter.getItem(stickerState.stickerMode);
        // When the item at stickerMode is already a category, the loop body never runs. Otherwise
        // the scan restarts at index 0 and stops at the first category. For example, if
        // stickerMode 2 points at a non-category and categories sit at 1 and 3, it picks 1. A null
        // item skips both the scan and the selection.
        int index = 0;
        while ((item != null && !(item instanceof StickerCategoryItem)) &&
                index < optionAdapter.getEntityCount()) {
            item = optionAdapter.getItem(index);
            index = index + 1;
        }

        if (item != null) {
            optionList.scrollToEntityDefault(item);
            optionAdapter.setSelection(item);
        }
    }

    @Override
    public int onBeforeDetach(View allView, boolean ignoreHistory) {
        if (ignoreHistory) {
            layerSettings.selectLayer(null);
        }
        return super.onBeforeDetach(allView, ignoreHistory);
    }

    @Override
    public void onDetached() {
        isPickingSticker = false;
    }

    @Override
    public void onItemClick(DataSourceInterface item) {
        AbstractIdItem absItem = (AbstractIdItem) item;

        // Once the guard is set, further image sticker clicks fall through to the later branches,
        // which do not match them, so they are ignored until onDetached.
        if (!isPickingSticker && absItem instanceof ImageStickerItem) {
            isPickingSticker = true;

            ImageStickerItem sticker = (ImageStickerItem) absItem;
            ImageStickerAsset imageStickerAsset = (ImageStickerAsset) assetConfig
                    .getAsset(ImageStickerAsset.class, sticker.getIdentifier());

            applyImageSticker(imageStickerAsset);

        } else if (absItem instanceof StickerCategoryItem) {
            // The category's position in the option data becomes stickerMode and a change event is
            // sent. The grid scrolls to the top before it receives the category's stickers, and
            // the expand view then runs ExpandPanelRunnable on its next post.
            int index = optionAdapter.getData().indexOf(absItem);
            stickerState.stickerMode = index;
            stickerState.notifyChanged("UiStateSticker.SELECTED_CATEGORY_CHANGED");
            gridView.scrollToPosition(0);
            gridAdapter.setData(((StickerCategoryItem) absItem).stickers, true);

            if (null != expandView) {
                expandView.post(new ExpandPanelRunnable(this));
            }
        } else if (absItem instanceof PersonalStickerAddItem) {
            EditorActivity activity = getActivity();
            // Launches a copy of the shared intent only when some activity can handle it. The
            // launch is posted to the main thread, and the result comes back to
            // handleGalleryResult through the callback.
            Intent pickImage = new Intent(pickImageIntent);
            if (pickImage.resolveActivity(activity.getPackageManager()) != null) {
                ImgLyEditorActivity.ActivityResultCallback frKeyBoardCallback =
                        StickerToolPanel.this::handleGalleryResult;

                ThreadUtils.runOnMainThread(
                        new ActivityLaunchRunnable(activity, frKeyBoardCallback, pickImage)
                );
            } else {
                Toast.makeText(
                        AppContext.getContext(), R.string.imgly_no_gallery_found,
                        Toast.LENGTH_LONG
                ).show();
            }
        }
    }

}
