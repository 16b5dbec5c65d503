package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.state.ColorPipetteState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.colorpicker.ColorPickerView;

import app.gesture.touch.LayerTypeAnimatorListener;
import app.ui.adapter.EntityAdapter;
import app.ui.resources.LayoutIds;
import app.ui.resources.ViewIds;

/**
 * Base of the colour panels: a list of the subclass's colours, the colour pipette item among
 * them, and a colour picker that opens when the selected colour is clicked again. Subclasses say
 * where the colour is read from and written to.
 */
public abstract class ColorOptionToolPanel extends AbstractToolPanel
        implements EntityAdapter.OptionItemClickListener, ColorPickerView.ColorPickerListener {

    public HorizontalListView colorList;
    public ColorPickerView colorPicker;
    public EntityAdapter colorAdapter;
    public ColorPipetteState colorPipetteState;

    public ColorOptionToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        // Looked up once in the constructor, so click handling and setPipetteColor can use it
        // without onAttached having run.
        colorPipetteState = stateHandler.findState(ColorPipetteState.class);
    }

    /**
     * @return the colours to offer
     */
    public abstract ArrayList<ColorItem> getColorList();

    /**
     * @return the colour of the edited element
     */
    public abstract int getColor();

    /**
     * Writes the colour to the edited element.
     */
    public abstract void setColor(int color);

    @Override
    public int getLayoutResource() {
        return LayoutIds.imgly_panel_tool_color;
    }

    @Override
    public void onAttached(Context context, View rootView) {
        super.onAttached(context, rootView);
        colorList = rootView.findViewById(ViewIds.optionList);
        colorPicker = rootView.findViewById(ViewIds.colorPicker);
        colorPicker.setListener(this);
        // The picker starts on the edited element's current colour.
        colorPicker.setSelectedColor(getColor());

        colorAdapter = new EntityAdapter();
        colorAdapter.setData(getColorList(), true);
        // The selection is null when the current colour matches no listed colour, for example one
        // chosen in the picker.
        colorAdapter.setSelection(findColorItem(getColor()));
        colorAdapter.onItemClickListener = this;
        colorList.setAdapter(colorAdapter);
    }

    /**
     * The first listed colour equal to the given one, pipette items left out, or null.
     */
    public ColorItem findColorItem(int color) {
        for (ColorItem item : getColorList()) {
            // Pipette items are skipped, so a pipette entry holding the same colour is never
            // selected as a colour. Items without data are skipped too.
            if (!(item instanceof ColorPipetteItem) && item.getData() != null && item.getData().color == color) {
                return item;
            }
        }
        return null;
    }

    /**
     * The pipette item switches the colour pipette on; any other colour switches it off and is
     * applied. Clicking the already selected colour opens or closes the colour picker.
     */
    @Override
    public void onItemClick(DataSourceInterface item) {
        if (item instanceof ColorPipetteItem) {
            colorPipetteState.setActive(true, true);
            // The pipette click changes no colour; the picked colour arrives later through
            // setPipetteColor.
            return;
        }
        colorPipetteState.setActive(false, true);
        if (item instanceof ColorItem) {
            ColorItem colorItem = (ColorItem) item;
            // This must be computed before setColor. Afterwards the item's colour always equals
            // getColor(), and every click would count as a reselect.
            boolean reselected = colorAdapter.getSelectedItem() == colorItem
                    && colorItem.getData().color == getColor();
            setColor(colorItem.getData().color);
            colorPicker.setSelectedColor(colorItem.getData().color);
            if (reselected) {
                // Toggles between VISIBLE and GONE. Any other visibility, such as INVISIBLE,
                // becomes VISIBLE.
                colorPicker.setVisibility(colorPicker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
            saveLocalState();
        }
    }

    /**
     * A colour chosen in the picker is applied at once.
     */
    @Override
    public void onColorPickerSelection(int color) {
        setColor(color);
        // The list selection is cleared when the picked colour is not one of the listed colours.
        colorAdapter.setSelection(findColorItem(color));
    }

    /**
     * Applies the colour the pipette picked (ColorPipetteState.COLOR).
     */
    public void setPipetteColor() {
        int color = colorPipetteState.selectedColor;
        setColor(color);
        // colorPicker is only set in onAttached, so this may run before the panel is attached.
        if (colorPicker != null) {
            colorPicker.setSelectedColor(color);
        }
        saveLocalState();
    }

    @Override
    public int onBeforeDetach(View view, boolean forceBack) {
        // The pipette is switched off on leaving so that it does not stay active after the panel
        // is gone.
        colorPipetteState.setActive(false, true);
        return super.onBeforeDetach(view, forceBack);
    }

    @Override
    public void onDetached() {
    }

    @Override
    public Animator createShowAnimator(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The panel slides up from one view height below its place while fading in. The exit
        // animator runs the reverse.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0f)
        );
        animatorSet.addListener(new LayerTypeAnimatorListener(view));
        animatorSet.setDuration(ANIMATION_DURATION);
        return animatorSet;
    }

    @Override
    public Animator createExitAnimator(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(view, "translationY", 0f, view.getHeight())
        );
        animatorSet.addListener(new LayerTypeAnimatorListener(view));
        animatorSet.setDuration(ANIMATION_DURATION);
        return animatorSet;
    }
}
