/*
 * Runs the text-entry panel for a text-design layer. On attach it wires the input field, takes the
 * starting color from the selected layer or from UiStateObviLix, and fills the color list. On
 * detach it writes the text and color back into the existing layer, creates and selects a new
 * layer, or removes the layer when the text is empty. While attached, a global layout listener
 * keeps the action bar, color list and content area inside the visible frame as the keyboard
 * opens. selectedColor is the state shared between color-list clicks and detach; the keyboard
 * action leaves the tool, which leads to detach.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import ly.img.android.pesdk.backend.model.config.ColorAsset;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.ObviLixLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.text_design.layout.ObviLix;
import ly.img.android.pesdk.ui.model.state.UiConfigObviLix;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateObviLix;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem;
import ly.img.android.pesdk.ui.panels.item.ObviLixItem;

import app.ui.viewutils.ViewUtils;
import app.sdk.lib.core.ui.obvilix.ViewIds;
import app.ui.resources2.LayoutIds;
import app.gesture.touch.GeometryUtils;
import app.gesture.touch.LayerTypeAnimatorListener;
import app.text.layout.TextLayout;
import app.ui.adapter.EntityAdapter;
import app.util.pool.RectPool;

public class ObviLixToolPanel extends AbstractToolPanel implements ViewTreeObserver.OnGlobalLayoutListener, TextView.OnEditorActionListener {
    /**
     * Layout inflated for this panel, returned by getLayoutResource.
     */
    public static final int layoutId = LayoutIds.imgly_panel_tool_text_design;
    public UiConfigObviLix config;
    public LayerListSettings layerListSettings;
    @Nullable
    public ObviLixLayerSettings designLayerSettings;
    @Nullable
    public View rootView;
    @Nullable
    public View panelView;
    @Nullable
    public View actionBar = null;
    @Nullable
    public View contentView = null;

    @Nullable
    public TextLayout textMeasurer;
    public EditText textInputField;
    public EntityAdapter colorAdapter;
    public RecyclerView colorList;
    /**
     * Chosen color: set in onAttached, replaced on each color-list click, and read on detach for
     * the layer and for UiStateObviLix.
     */
    public int selectedColor = 0;

    @Keep
    public ObviLixToolPanel(StateHandler stateHandler) {
        super(stateHandler);

        config = stateHandler.findState(UiConfigObviLix.class);
        layerListSettings = stateHandler.findState(LayerListSettings.class);
    }

    /**
     * Static bridge so the anonymous listener in createShowAnimator can toggle the keyboard on
     * this panel.
     */
    public static void updateKeyboard(@NonNull ObviLixToolPanel obviLixToolPanel, boolean visible) {
        obviLixToolPanel.setKeyboardVisible(visible);
    }

    @Override
    public Animator createExitAnimator(View view) {
        // Fades the given view out while sliding it down by its own height.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight());

        animatorSet.playTogether(objectAnimator1, objectAnimator2);

        animatorSet.addListener(new LayerTypeAnimatorListener(view));
        animatorSet.setDuration(ANIMATION_DURATION);
        return animatorSet;
    }

    @Override
    public Animator createShowAnimator(View view) {
        // Animates rootView rather than the passed view, fading it in while it rises from one full
        // height below.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(rootView, "alpha", 0, 1),
                ObjectAnimator.ofFloat(rootView, "translationY", rootView.getHeight(), 0)
        );
        animatorSet.addListener(new LayerTypeAnimatorListener(rootView));
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.addListener(new Animator.AnimatorListener() {
            // An Animator also calls onAnimationEnd after a cancel, so this flag lets that call
            // hide the keyboard instead of showing it.
            public boolean cancelled = false;

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                updateKeyboard(ObviLixToolPanel.this, !cancelled);
            }
        });

        return animatorSet;
    }

    @LayoutRes
    @Override
    public int getLayoutResource() {
        return layoutId;
    }

    /**
     * Always removes the listener first so a second subscribe never registers it twice;
     * unsubscribing also clears the offsets onGlobalLayout put on the input field and action bar.
     */
    public void updateLayoutListener(boolean subscribe) {
        View panelView = this.panelView;
        if (panelView != null) {
            panelView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (subscribe) {
                this.panelView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            } else {
                textInputField.setTranslationY(0);
                if (actionBar != null) {
                    actionBar.setTranslationY(0);
                }
            }
        }
    }

    @Override
    public void onAttached(Context context, View root) {
        super.onAttached(context, root);

        this.panelView = root;

        // The action bar sits outside this panel's layout, so it is looked up from the window's
        // root view.
        this.actionBar = root.getRootView().findViewById(ViewIds.imglyActionBar);
        this.textInputField = root.findViewById(ViewIds.textInputField);
        this.rootView = root.findViewById(ViewIds.rootView);
        this.colorList = root.findViewById(ViewIds.rv_text_colors);
        this.contentView = root.findViewById(ViewIds.contentView);

        // The keyboard's action key leaves the tool (onEditorAction); the panel never listened to it.
        textInputField.setOnEditorActionListener(this);
        // Five lines to start with; onGlobalLayout later overrides the min and max line counts
        // from the visible height.
        textInputField.setSingleLine(false);
        textInputField.setLines(5);
        InputFilter[] filterArray = new InputFilter[1];
        // Replaces any filters already on the field with this single one; per the InputFilter
        // contract, the result of checkSpanText is the replacement text, and null keeps the typed
        // input.
        filterArray[0] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return TextLayout.checkSpanText(source, start, end, dest, dstart, dend);
            }
        };
        textInputField.setFilters(filterArray);

        // An existing text-design layer preloads its text and color. Otherwise the color comes
        // from UiStateObviLix and is resolved only once.
        AbsLayerSettings currentLayer = layerListSettings.selectedLayer;
        if (currentLayer instanceof ObviLixLayerSettings) {
            this.designLayerSettings = (ObviLixLayerSettings) currentLayer;
            textInputField.setText(designLayerSettings.getText());
            selectedColor = designLayerSettings.getColor();
        } else {
            UiStateObviLix stateObviLix = getStateHandler().findState(UiStateObviLix.class);
            // Here designId holds a color, and null means no color has been resolved yet.
            if (stateObviLix.designId == null) {
                UiConfigObviLix uiConfig = stateObviLix.designConfig;
                Integer defaultColor = uiConfig.getDefaultTextColorValue();
                int color;
                if (defaultColor == null) {
                    // With neither a default color nor any list entry there is nothing to fall
                    // back on, so this fails loudly.
                    if (uiConfig.getColorListValue().size() <= 0) {
                        throw new RuntimeException("The UiConfigObviLix.textColorList is empty, please provide at minimum one item or set UiConfigObviLix.setDefaultTextColor(int color)");
                    }
                    // Use the first entry that is not the color pipette
                    ColorItem colorItem = null;
                    // The loop stops at the first non-pipette item; if every item is a pipette,
                    // colorItem ends as the last one. Example: [pipette, red, blue] gives red,
                    // [pipette] gives the pipette.
                    Iterator<ColorItem> iterator = uiConfig.getColorListValue().iterator();
                    while (iterator.hasNext()) {
                        colorItem = iterator.next();
                        if (!(colorItem instanceof ColorPipetteItem)) {
                            break;
                        }
                    }
                    ColorAsset colorAsset = colorItem.getData();
                    color = colorAsset.getColor();
                    Integer boxedColor = color;
                    // Caches the found color as the config default so later attaches skip the
                    // search.
                    uiConfig.setDefaultTextColorValue(boxedColor);
                } else {
                    color = defaultColor;
                }
                stateObviLix.designId = color;
            }
            selectedColor = stateObviLix.designId;
        }
        // Puts the cursor after any preloaded text.
        textInputField.setSelection(textInputField.getText().length());

        updateLayoutListener(true);
        // The measurer copies the field's typeface and size so the font metrics used in
        // onGlobalLayout match what the field draws.
        textMeasurer = new TextLayout();
        TextPaint paint = textMeasurer.paint;
        paint.setTypeface(textInputField.getTypeface());
        paint.setTextSize(textInputField.getTextSize());

        colorAdapter = new EntityAdapter();
        colorAdapter.setData(config.getColorListValue(), true);

        // Preselects the first list entry whose color matches and scrolls to it; when no entry
        // matches, nothing is selected.
        for (ColorItem colorItem : config.getColorListValue()) {
            if (colorItem.getData().getColor() == selectedColor) {
                colorAdapter.setSelection(colorItem);
                colorList.scrollToPosition(colorAdapter.getData().indexOf(colorItem));
                break;
            }
        }
        colorList.setAdapter(colorAdapter);
        // A click only updates selectedColor; the layer itself is changed on detach.
        colorAdapter.onItemClickListener = (EntityAdapter.OptionItemClickListener<ColorItem>) item -> selectedColor = item.getData().getColor();
    }

    @Override
    public int onBeforeDetach(View root, boolean force) {
        // A forced detach clears the layer selection, and the text-saving block below is skipped.
        super.onBeforeDetach(root, force);
        if (force) {
            layerListSettings.selectLayer(null);
        }

        if (rootView != null) {
            // Slides rootView down from its current offset by its measured height over 300 ms, the
            // same span this method returns.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(rootView, "translationY", rootView.getTranslationY(), rootView.getMeasuredHeight())
            );
            animatorSet.addListener(new LayerTypeAnimatorListener(root));
            animatorSet.setDuration(300L);
            animatorSet.start();
        }

        updateLayoutListener(false);
        setKeyboardVisible(false);
        // Remembers the color so the next attach without a text-design layer starts with it.
        getStateHandler().findState(UiStateObviLix.class).designId = selectedColor;

        if (!force) {
            if (textInputField != null) {
                // Trimmed, so text made only of whitespace counts as empty.
                String text = textInputField.getText().toString().trim();
                int color = selectedColor;
                if (!text.trim().isEmpty()) {
                    if (designLayerSettings == null) {
                        final UiStateObviLix stateObviLix = getStateHandler().findState(UiStateObviLix.class);
                        AssetConfig assetConfig = getStateHandler().findState(AssetConfig.class);
                        StateHandler stateHandler = getStateHandler();
                        // designName resolves the layout id: the config default if set, otherwise
                        // the first obviLixList entry, which is then saved as the default.
                        if (stateObviLix.designName == null) {
                            UiConfigObviLix uiConfig = stateObviLix.designConfig;
                            String designId = uiConfig.getDefaultLayoutIdValue();
                            if (designId == null) {
                                if (uiConfig.getObviLixList().size() <= 0) {
                                    throw new RuntimeException("The UiConfigObviLix.obviLixList is empty, please provide at minimum one item or set UiConfigObviLix.setDefaultLayoutId((String id)");
                                }
                                Object firstDesign = uiConfig.getObviLixList().get(0);
                                designId = ((ObviLixItem) firstDesign).getIdentifier();
                                uiConfig.setDefaultLayoutIdValue(designId);
                            }
                            stateObviLix.designName = designId;
                        }
                        // The new layer is built by the state handler from the ObviLix asset
                        // for the resolved id.
                        ObviLixLayerSettings layerSettings = (ObviLixLayerSettings) stateHandler.createSettingsModel(
                                ObviLixLayerSettings.class,
                                new Object[]{assetConfig.requireAsset(ObviLix.class, stateObviLix.designName)}
                        );

                        layerSettings.setText(text);
                        layerSettings.setColor(color);

                        // Added first, then selected, so the selection points at a layer already
                        // in the list.
                        layerListSettings.addLayer(layerSettings);
                        layerListSettings.selectLayer(layerSettings);
                    } else {
                        designLayerSettings.setText(text);
                        designLayerSettings.setColor(color);
                        layerListSettings.selectLayer(designLayerSettings);
                    }
                } else if (designLayerSettings != null) {
                    layerListSettings.removeLayer(designLayerSettings);
                }
            }
        }
        // Returns 300, matching the slide-out duration above.
        return 300;
    }

    @Override
    public void onDetached() {
        // Looks the action bar up again from the panel's window root and clears the lift applied
        // in onGlobalLayout.
        View actionBar = panelView != null ? panelView.getRootView() : null;
        actionBar = actionBar != null ? actionBar.findViewById(ViewIds.imglyActionBar) : null;
        if (actionBar != null) {
            actionBar.setTranslationY(0f);
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Every editor action, whatever its actionId, leaves the tool with leaveTool(false);
        // returning true consumes the event.
        getStateHandler().findState(UiStateMenu.class).leaveTool(false);
        return true;
    }

    @Override
    public void onGlobalLayout() {
        if (panelView != null) {
            // The frame comes from RectPool and goes back to it at the end of this method.
            Rect visibleFrame = ViewUtils.getVisibleRect(panelView.getRootView());

            int[] loc = new int[2];
            panelView.getLocationOnScreen(loc);
            if (loc[1] < visibleFrame.top) {
                loc[1] += visibleFrame.top;
            }

            if (textInputField != null && actionBar != null) {
                View content = contentView;
                if (content != null) {
                    ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
                    // Content height is the visible height minus the action bar, e.g. 1200 - 150 =
                    // 1050 px.
                    layoutParams.height = visibleFrame.height() - actionBar.getHeight();
                    content.invalidate();

                    // Push the action bar and the color list up so they stay inside the visible frame
                    float top = ViewUtils.getScreenY(actionBar);
                    float bottom = top + actionBar.getHeight();
                    float overlap = bottom - visibleFrame.bottom;
                    float delta = Math.max(0, overlap);

                    actionBar.setTranslationY(-delta);

                    GeometryUtils.INSTANCE.snapRectEdge(visibleFrame, top + actionBar.getTranslationY(), bottom + actionBar.getTranslationY());

                    // Same lift for the color list, measured separately so each view clears the
                    // visible bottom on its own.
                    float top2 = ViewUtils.getScreenY(colorList);
                    float bottom2 = top2 + colorList.getHeight();
                    float overlap2 = bottom2 - visibleFrame.bottom;
                    float delta2 = Math.max(0, overlap2);

                    colorList.setTranslationY(-delta2);

                    GeometryUtils.INSTANCE.snapRectEdge(visibleFrame, top2 + colorList.getTranslationY(), bottom2 + colorList.getTranslationY());

                    float contentPositionY = ViewUtils.getScreenY(content);
                    // Content is pushed below the bar only when the bar's unshifted top lies in
                    // the upper half of the frame, and never by a negative amount.
                    if (top < visibleFrame.centerY()) {
                        content.setTranslationY(Math.max(0, bottom - contentPositionY));
                    }

                    float maxHeight = visibleFrame.height() - actionBar.getHeight();
                    Paint.FontMetrics fontMetrics = textMeasurer.getFontMetrics();
                    // Lines that fit = available height / line height, where bottom - ascent is a
                    // full line because ascent is negative. Example: 1050 / 50 = 21 lines, with
                    // fractions cut off.
                    int maxLines = (int) (maxHeight / (fontMetrics.bottom - fontMetrics.ascent));

                    // Set only when the count changes, so a layout pass does not set the same
                    // value again.
                    if (maxLines != textInputField.getMaxLines()) {
                        textInputField.setMinLines(maxLines);
                        textInputField.setMaxLines(maxLines);
                    }
                }
            }
            RectPool.release(visibleFrame);
        }
    }

    public final void setKeyboardVisible(boolean visible) {
        final EditText focusedInput = textInputField;
        if (focusedInput != null) {
            InputMethodManager imm = (InputMethodManager) focusedInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (visible) {
                // Focus is requested first because the soft input attaches to the focused view;
                // flag 1 is InputMethodManager.SHOW_IMPLICIT.
                focusedInput.requestFocusFromTouch();
                imm.showSoftInput(focusedInput, 1);
            } else {
                imm.hideSoftInputFromWindow(focusedInput.getWindowToken(), 0);
            }
        }
    }
}
