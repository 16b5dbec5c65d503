/*
 * Shows a folder-grouped horizontal list of filters plus an intensity slider, and writes the
 * user's choices into FilterSettings. onAttached binds the views, fills an EntityAdapter from
 * UiConfigFilter.filterItems, expands the folder holding the current filter and sets up the slider
 * over the range 0 to 1. Clicking a filter item resolves its FilterAsset through AssetConfig,
 * moves the slider toward that asset's intensity, stores the filter, and shows or hides the slider
 * depending on whether the filter is Adjustable. Dragging the slider writes the intensity straight
 * through onValueChange.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.filter.FilterAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.FilterSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;
import ly.img.android.pesdk.ui.model.state.UiConfigFilter;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.FilterItem;
import ly.img.android.pesdk.ui.panels.item.FolderItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.SeekSlider;

import tr.com.drarenor.valdefen.R;
import app.ui.adapter.EntityAdapter;
import app.ui.viewutils.SliderAnimatorListener;
import app.gesture.touch.LayerTypeAnimatorListener;

public class FilterToolPanel extends AbstractToolPanel implements
        EntityAdapter.OptionItemClickListener, SeekSlider.OnValueChangeListener {


    /**
     * The layout id for this panel.
     */
    public static final int layoutId = R.layout.imgly_panel_tool_filter;
    /**
     * The slider to select the intensity of the current filter
     */
    public SeekSlider slider;
    /**
     * This is the RecyclerView that contains the filter options
     */
    public HorizontalListView optionList;
    /**
     * Contains the filter settings for this panel
     */
    public FilterSettings filterSettings;
    /**
     * The adapter that shows the filter list
     */
    public EntityAdapter adapter;
    /**
     * Contains the configured assets, from which the filters are taken
     */
    public AssetConfig assetConfig;

    /**
     * @param stateHandler the state handler on which this settings should work
     */
    @Keep
    public FilterToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        filterSettings = stateHandler.findState(FilterSettings.class);
        assetConfig = stateHandler.findState(AssetConfig.class);
    }

    @Override
    public void onValueChange(SeekSlider seekSlider, float value) {
        // Every intermediate slider value is written immediately, because onValueChangeFinished
        // does nothing.
        filterSettings.setFilterIntensity(value);
    }

    @Override
    public void onValueChangeFinished(SeekSlider seekBar, float value) {
    }

    @Override
    public Animator createExitAnimator(View view) {
        AnimatorSet animator = new AnimatorSet();
        // Slides the panel down by the option list's height while fading it out; optionList is
        // only assigned in onAttached, so that must run before this animator is built.
        animator.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1, 0),
                ObjectAnimator.ofFloat(view, "translationY", 0, optionList.getHeight())
        );


        animator.addListener(new LayerTypeAnimatorListener(view));
        animator.setDuration(ANIMATION_DURATION);
        return animator;
    }

    @Override
    public Animator createShowAnimator(View view) {
        AnimatorSet animator = new AnimatorSet();
        // The exact reverse of the exit animation: the panel rises from one list height below
        // while fading in.
        animator.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0, 1),
                ObjectAnimator.ofFloat(view, "translationY", optionList.getHeight(), 0)
        );


        animator.addListener(new LayerTypeAnimatorListener(view));
        animator.setDuration(ANIMATION_DURATION);
        return animator;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<? extends Settings>[] getHistorySettings() {
        return new Class[]{
                FilterSettings.class
        };
    }

    @Override
    public int getLayoutResource() {
        return layoutId;
    }

    @Override
    public void onAttached(Context context, View view) {
        super.onAttached(context, view);
        slider = view.findViewById(R.id.seekBar);
        optionList = view.findViewById(R.id.optionList);

        DataSourceIdItemList<AbstractIdItem> filterList =
                getStateHandler().findState(UiConfigFilter.class).filterItems;

        adapter = new EntityAdapter();
        adapter.setData(filterList, true);
        adapter.onItemClickListener = this;

        // Finds the list item for the currently applied filter's asset id; the code below treats a
        // null result as "no match".
        AbstractIdItem selectedId = filterList.findItem(filterSettings.getFilterValue().getAssetId(), true);
        // Expand the folder that contains the selected item and mark the item as selected
        if (adapter.data != null) {
            // selectedId is already typed AbstractIdItem, so this test acts only as a null check.
            if (selectedId instanceof AbstractIdItem) {
                // Only top-level entries are scanned, and only the first folder containing the id
                // is expanded before the loop breaks; invalidateItem refreshes that folder's row.
                for (int i = 0; i < adapter.data.size(); i++) {
                    DataSourceInterface entry = adapter.data.get(i);
                    if (entry instanceof FolderItem) {
                        FolderItem folder = (FolderItem) entry;
                        if (folder.items.findItemById(selectedId.getIdentifier()) != null) {
                            folder.expanded = true;
                            adapter.invalidateItem(folder);
                            break;
                        }
                    }
                }
            }
        }

        optionList.setAdapter(adapter);
        adapter.setSelection(selectedId);
        // Scrolls only when a matching item was found; the selection above is set either way, even
        // to null.
        if (selectedId != null) {
            optionList.scrollToEntityPosition(selectedId, 0);
        }

        if (slider != null) {
            slider.setMin(0.0f);
            slider.setMax(1.0f);
            // 255 steps across the range 0 to 1 give increments of 1/255, about 0.0039.
            slider.setSteps(255);
            slider.setValue(filterSettings.getFilterIntensity());

            slider.setOnSeekBarChangeListener(this);
            // Starts the slider pushed down by its own height, the same hidden position that
            // onItemClick animates to for non-adjustable filters.
            slider.setTranslationY(slider.getHeight());
        }
    }

    @Override
    public void onDetached() {
    }


    @Override
    public void onItemClick(DataSourceInterface dataSourceItem) {
        // The cast comes before the type test, so any clicked AbstractIdItem that is not a
        // FilterItem passes through and is simply ignored.
        AbstractIdItem item = (AbstractIdItem) dataSourceItem;
        if (item instanceof FilterItem) {
            FilterAsset filter = item.getAsset(assetConfig.getConfigMap(FilterAsset.class));

            // An asset that cannot be resolved from the config map makes the click do nothing.
            if (filter != null) {
                // Holds the previously applied filter; it must be read here, before setFilterValue
                // below replaces it.
                FilterAsset att = this.filterSettings.getFilterValue();
                final float nextSliderPointerPosition = filter.getIntensity();

                // State Change and Listener
                if (slider != null) {
                    slider.setSnapValue(nextSliderPointerPosition);

                    // Exact float comparison. For example, going from a filter with intensity 0.75
                    // to one with 1.0 stores 1.0 and animates the slider value from its current
                    // value to 1.0, and its neutral start point to the new default intensity.
                    if (nextSliderPointerPosition != att.getIntensity()) {
                        slider.setSnapValue(nextSliderPointerPosition);
                        // The intensity is written before setFilterValue is called further down.
                        filterSettings.setFilterIntensity(nextSliderPointerPosition);
                        float defaultIntensity = filter.getDefaultIntensity();


                        if (slider != null) {
                            AnimatorSet animator = new AnimatorSet();
                            animator.playTogether(
                                    ObjectAnimator.ofFloat(slider, "neutralStartPoint", slider.getNeutralStartPoint(),
                                            defaultIntensity),

                                    ObjectAnimator.ofFloat(
                                            slider, "value", slider.getValue(), nextSliderPointerPosition)
                            );
                            animator.start();
                        }
                    } else {
                        // When the intensities are equal, only the neutral start point changes,
                        // and it jumps without any animation.
                        slider.setNeutralStartPoint(filter.getDefaultIntensity());
                    }
                }


                filterSettings.setFilterValue(filter);
                optionList.scrollToEntityDefault(item);

                // Whether the new filter is Adjustable decides if the slider is faded in and
                // raised, or faded out and lowered by its own height.
                boolean adjustable = filter instanceof FilterAsset.Adjustable;

                if (slider != null) {
                    AnimatorSet animator = new AnimatorSet();

                    animator.playTogether(
                            ObjectAnimator.ofFloat(slider, "alpha", slider.getAlpha(), adjustable ? 1 : 0),
                            ObjectAnimator.ofFloat(
                                    slider, "translationY",
                                    slider.getTranslationY(),
                                    adjustable ? 0 : slider.getHeight())
                    );

                    if (adjustable) {
                        final int[] location = new int[2];
                        slider.getLocationOnScreen(location);
                        // Subtracting the translation gives the slider's resting top on screen.
                        // For example, a screen y of 1500 with a translation of 120 yields 1380. A
                        // value of -1 is passed when the slider is being hidden.
                        updateStageOverlapping((int) (location[1] - slider.getTranslationY()));
                    } else {
                        updateStageOverlapping(-1);
                    }


                    animator.addListener(new SliderAnimatorListener(slider));
                    animator.start();
                }
            }
        }
    }
}
