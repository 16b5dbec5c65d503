/*
 * Edits the text of the selected text layer, or makes a new text layer when none is selected,
 * using a multi-line input field. onAttached loads the selected layer's config and starts
 * listening for layout changes. The show animation brings up the keyboard when it ends, and
 * onGlobalLayout resizes the content and lifts the action bar to stay in the space the keyboard
 * leaves. Any editor action leaves the tool. onBeforeDetach hides the keyboard and then commits
 * the text: it removes the layer, updates it, or creates a new one from the UI text state.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.config.TextStickerConfig;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigText;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateText;
import ly.img.android.pesdk.ui.panels.item.FontItem;

import app.text.ui.ViewIds;
import app.text.ui.LayoutResources;
import app.text.layout.TextLayout;
import app.gesture.touch.GeometryUtils;
import app.gesture.touch.LayerTypeAnimatorListener;
import app.ui.viewutils.ViewUtils;
import app.util.pool.RectPool;

public class TextToolPanel extends AbstractToolPanel implements ViewTreeObserver.OnGlobalLayoutListener, TextView.OnEditorActionListener {

    public static final int layoutId = LayoutResources.imgly_panel_tool_text;

    public View rootLayout;
    public View attachedView;
    public View actionBar = null;
    public View contentView = null;
    public EditText textInputField;
    /**
     * Set up in onAttached with the input field's typeface and size; onGlobalLayout uses its font
     * metrics as the line height when working out how many lines fit.
     */
    public TextLayout textMeasure;

    /**
     * Taken from the selected layer in onAttached; on the create path of onBeforeDetach it is
     * replaced by the newly built config.
     */
    public TextStickerConfig stickerConfig;

    public View windowRoot = null;

    /**
     * True when a config was present at attach time; onBeforeDetach uses it to choose between
     * updating the existing layer and creating a new one.
     */
    public boolean hasSticker = false;
    public UiConfigText uiConfig;
    public AssetConfig assetConfig;
    public LayerListSettings layerListSettings;

    @Override
    public int getLayoutResource() {
        return layoutId;
    }

    @Keep
    public TextToolPanel(StateHandler stateHandler) {
        super(stateHandler);

        // Looked up once here and reused for the panel's lifetime.
        uiConfig = stateHandler.findState(UiConfigText.class);
        assetConfig = stateHandler.findState(AssetConfig.class);
        layerListSettings = stateHandler.findState(LayerListSettings.class);
    }

    @Override
    public void onAttached(Context context, final View rootView) {
        super.onAttached(context, rootView);
        // Saved for the layout listener and for onDetached. It must be set before
        // setLayoutListening(true) below, which does nothing while it is null.
        attachedView = rootView;
        windowRoot = rootView.getRootView();
        // Found from the window root because the action bar lies outside this panel's view.
        actionBar = windowRoot.findViewById(ViewIds.imglyActionBar);

        textInputField = rootView.findViewById(ViewIds.textInputField);
        rootLayout = rootView.findViewById(ViewIds.rootView);
        contentView = rootView.findViewById(ViewIds.contentView);

        // Load the config from the state
        AbsLayerSettings settings = layerListSettings.selectedLayer;
        TextLayerSettings textSticker = settings instanceof TextLayerSettings ? (TextLayerSettings) settings : null;
        if (textSticker != null) {
            stickerConfig = textSticker.getStickerConfig();
        }

        hasSticker = stickerConfig != null;
        textInputField.setText(hasSticker ? stickerConfig.text : "");

        // Starts with five lines; onGlobalLayout later sets the minimum and maximum line counts to
        // the number of lines that fit.
        textInputField.setSingleLine(false);
        textInputField.setLines(5);

        // Puts the cursor after the last character of the loaded text.
        textInputField.setSelection(textInputField.getText().length());

        // setFilters replaces any filters already on the field, so checkSpanText is the only
        // filter applied to edits.
        textInputField.setFilters(
                new InputFilter[]{
                        TextLayout::checkSpanText
                }
        );

        // The keyboard's action key leaves the tool (onEditorAction).
        textInputField.setOnEditorActionListener(this);

        setLayoutListening(true);

        // Copies the field's typeface and size so the measured line height matches the text the
        // user sees.
        textMeasure = new TextLayout();
        textMeasure.paint.setTypeface(textInputField.getTypeface());
        textMeasure.paint.setTextSize(textInputField.getTextSize());

    }

    @Override
    public void onDetached() {
        // Finds the action bar again from the saved view and resets the offset onGlobalLayout may
        // have left, so the shared action bar ends up in place.
        windowRoot = attachedView != null ? attachedView.getRootView() : null;
        actionBar = windowRoot != null ? windowRoot.findViewById(ViewIds.imglyActionBar) : null;
        if (actionBar != null) {
            actionBar.setTranslationY(0f);
        }
    }

    @Override
    public int onBeforeDetach(View rootView, boolean forceBack) {
        // The base result is ignored; this method always returns 300, which matches the slide-out
        // duration below.
        super.onBeforeDetach(rootView, forceBack);

        // A forced back clears the selection and also skips the commit block below, so the typed
        // text is dropped.
        if (forceBack) {
            layerListSettings.selectLayer(null);
        }

        // The slide-down starts right here, moving the layout from its current offset down by its
        // measured height.
        if (rootLayout != null) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(rootLayout, "translationY", rootLayout.getTranslationY(),
                            rootLayout.getMeasuredHeight())
            );
            animatorSet.addListener(new LayerTypeAnimatorListener(rootView));
            animatorSet.setDuration(300);
            animatorSet.start();
        }

        // Stopping the layout listener first resets the translations, and only then is the
        // keyboard hidden, so a layout pass caused by hiding it cannot shift views again.
        setLayoutListening(false);
        setKeyboardVisible(false);

        if (!forceBack && textInputField != null) {
            String text = textInputField.getText().toString().trim();
            AbsLayerSettings settings = layerListSettings.selectedLayer;
            TextLayerSettings textSticker = settings instanceof TextLayerSettings ? (TextLayerSettings) settings : null;

            // After trimming, text of only spaces counts as empty. Example: "  " removes the
            // selected text layer, and when none is selected nothing is created.
            if (text.trim().isEmpty()) {
                if (textSticker != null) {
                    layerListSettings.removeLayer(textSticker);
                }

            } else if (hasSticker && stickerConfig != null) {
                // Writes the text into the stored config and notifies the layer so it updates.
                stickerConfig.text = text;
                if (textSticker != null) {
                    textSticker.notifyChanged("TextLayerSettings.CONFIG");
                }
            } else {
                UiStateText textState = getStateHandler().findState(UiStateText.class);
                AssetConfig assetConfig = this.assetConfig;

                String font = null;
                FontItem fontItem;

                // The value passed to requireAsset as a FontAsset id. When it is null, the
                // configured default font id is used, or else the first font list entry's
                // identifier, which is also saved back as the default. With neither available, the
                // method throws.
                if (textState.text == null) {
                    UiConfigText textConfig = textState.textConfig;
                    font = textConfig.getDefaultFontIdValue();
                    if (font == null) {
                        fontItem = textConfig.getFontList().isEmpty() ? null : textConfig.getFontList().get(0);
                        if (fontItem != null) {
                            font = fontItem.getIdentifier();
                        }
                        textConfig.setDefaultFontIdValue(font);
                    }
                    if (font == null) {
                        throw new RuntimeException("The UiConfigText.fontList is empty,"
                                + " please provide at minimum one item or set UiConfigText.setDefaultFont(String id)");
                    }

                    textState.text = font;
                }

                FontAsset fontAsset = assetConfig.requireAsset(FontAsset.class, textState.text);
                // Each missing color or alignment is filled from the config default and written
                // back into the UI state, so later new layers reuse the same values.
                if (textState.color == null) {
                    textState.color = textState.textConfig.getDefaultTextColor();
                }
                int textColor = textState.color;
                if (textState.backgroundColor == null) {
                    textState.backgroundColor = textState.textConfig.getResolvedDefaultTextBackgroundColor();
                }
                int backgroundColor = textState.backgroundColor;
                if (textState.alignment == null) {
                    textState.alignment = textState.textConfig.getDefaultTextAlignmentValue();
                }
                Paint.Align alignment = textState.alignment;

                stickerConfig = new TextStickerConfig(text, alignment, fontAsset, textColor, backgroundColor);

                final LayerListSettings layerListSettings = this.layerListSettings;
                final AbsLayerSettings newTextLayerSettings =
                        getStateHandler().createSettingsModel(TextLayerSettings.class, stickerConfig);
                // The new layer is added first and then selected; selectLayer() needs a layer that is
                // already in the list.
                layerListSettings.addLayer(newTextLayerSettings);

                layerListSettings.selectLayer(newTextLayerSettings);
            }


        }
        return 300;
    }

    /**
     * The soft-input service comes from the input field's context. Nothing
     * happens while the input field is null.
     */
    public void setKeyboardVisible(boolean visible) {
        if (textInputField != null) {
            InputMethodManager imm = (InputMethodManager) textInputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (visible) {
                // The field gets focus before showSoftInput is called, because the input method
                // service attaches to the focused view.
                textInputField.requestFocusFromTouch();
                imm.showSoftInput(textInputField, InputMethodManager.SHOW_IMPLICIT);
            } else {
                imm.hideSoftInputFromWindow(textInputField.getWindowToken(), 0);
            }
        }
    }

    public void setLayoutListening(boolean listening) {
        if (attachedView != null) {
            // Removing the listener before adding it again means repeated true calls register it
            // only once. A false call also resets both translations, and it expects textInputField
            // to be set whenever attachedView is.
            attachedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (listening) {
                attachedView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            } else {
                textInputField.setTranslationY(0f);
                if (actionBar != null) {
                    actionBar.setTranslationY(0f);
                }
            }
        }
    }

    @Override
    public Animator createShowAnimator(View rootView) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(rootLayout, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(rootLayout, "translationY", rootLayout.getHeight(), 0)
        );
        animatorSet.addListener(new LayerTypeAnimatorListener(rootLayout));
        animatorSet.setDuration(ANIMATION_DURATION);
        // Android calls onAnimationEnd after onAnimationCancel as well. The flag means a cancelled
        // show hides the keyboard, and a finished show opens it.
        animatorSet.addListener(new Animator.AnimatorListener() {
            boolean cancelled = false;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setKeyboardVisible(!cancelled);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        return animatorSet;
    }

    @Override
    public Animator createExitAnimator(View rootView) {
        // Unlike the slide-out in onBeforeDetach, this moves by the height of the view it is given
        // and also fades it out.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(rootView, "translationY", 0, rootView.getHeight())
        );
        animatorSet.addListener(new LayerTypeAnimatorListener(rootView));
        animatorSet.setDuration(ANIMATION_DURATION);

        return animatorSet;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<? extends Settings>[] getHistorySettings() {
        return new Class[]{
                LayerListSettings.class,
        };
    }

    @Override
    public void onGlobalLayout() {
        if (attachedView != null) {
            // The visible frame leaves out the area the soft keyboard covers, so every height
            // below is measured against the space still visible.
            Rect windowVisibleDisplayFrame = ViewUtils.getVisibleRect(attachedView.getRootView());
            int[] att = new int[2];
            attachedView.getLocationOnScreen(att);
            if (att[1] < windowVisibleDisplayFrame.top) {
                att[1] += windowVisibleDisplayFrame.top;
            }

            if (textInputField != null && actionBar != null && contentView != null) {
                // The content fills the visible height minus the action bar. Example: 1200 visible
                // and a 150 bar give 1050.
                contentView.getLayoutParams().height = windowVisibleDisplayFrame.height() - actionBar.getHeight();
                contentView.invalidate();

                float actionBarScreenY = ViewUtils.getScreenY(actionBar);
                float actionBarPositionEnd = actionBarScreenY + actionBar.getHeight();
                // A positive delta is how far the action bar's bottom lies below the visible area,
                // and the bar is shifted up by that amount. Example: bottom 1800 against a visible
                // bottom of 1100 gives translationY -700; a bar that is fully visible gets 0.
                float delta = actionBarPositionEnd - windowVisibleDisplayFrame.bottom;

                actionBar.setTranslationY(-Math.max(0, delta));
                GeometryUtils.INSTANCE.snapRectEdge(windowVisibleDisplayFrame,
                        actionBarScreenY + actionBar.getTranslationY(),
                        actionBarPositionEnd + actionBar.getTranslationY());

                float contentScreenY = ViewUtils.getScreenY(contentView);
                if (actionBarScreenY < windowVisibleDisplayFrame.centerY()) { // Action bar is at the top
                    // move the content below the action bar
                    contentView.setTranslationY(Math.max(0, actionBarPositionEnd - contentScreenY));
                }

                float availableHeight = windowVisibleDisplayFrame.height() - actionBar.getHeight();
                Paint.FontMetrics fm = textMeasure.getFontMetrics();
                // Since ascent is negative, bottom minus ascent is one line's height. Example:
                // 1050 available with ascent -30 and bottom 8 gives 1050 / 38, which truncates to
                // 27 lines.
                int fits = (int) (availableHeight / (fm.bottom - fm.ascent));

                // Only updates when the count changes, because setting line limits requests a new
                // layout.
                if (fits != textInputField.getMaxLines()) {
                    textInputField.setMinLines(fits);
                    textInputField.setMaxLines(fits);
                }
            }
            // Recycle the windowVisibleDisplayFrame
            RectPool.release(windowVisibleDisplayFrame);
        }

    }

    /**
     * Any editor action leaves the tool, accepting it, and is reported as handled.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Leaves through the menu state with false, which sends the tool down the commit path of
        // onBeforeDetach rather than the forced-back path.
        getStateHandler().findState(UiStateMenu.class).leaveTool(false);
        return true;

    }
}
