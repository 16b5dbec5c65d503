package ly.img.android.pesdk.ui.widgets.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.ui.resources.ViewIds;
import app.ui.resources.LayoutIds;

/**
 * A composite view to pick a color
 */
public class ColorPickerView extends LinearLayout implements HueView.HueListener, AlphaView.AlphaListener, SelectView.SelectListener {
    public final HueView hueView;
    public final AlphaView alphaView;
    public final SelectView selectView;
    public ColorPickerListener listener;

    /**
     * Create the color picker.
     *
     * @param context The context to use
     * @param attr The attr to use
     */
    @SuppressWarnings("UnusedDeclaration")
    public ColorPickerView(Context context, AttributeSet attr) {
        super(context, attr, 0);

        // Must come before the lookups below; the child views exist only after the layout is
        // inflated into this view.
        inflate(context, LayoutIds.imgly_widget_color_picker, this);

        hueView = (HueView) findViewById(ViewIds.color_picker_hue);
        alphaView = (AlphaView) findViewById(ViewIds.color_picker_alpha);
        selectView = (SelectView) findViewById(ViewIds.color_picker_select);

        hueView.setListener(this);
        alphaView.setListener(this);
        selectView.setListener(this);
    }

    /**
     * RGB comes from the select view and alpha from the alpha view. For example, a selection of
     * 0xFF3366CC with alpha 128 gives 0x803366CC.
     */
    public final void notifyColorChanged() {
        if (listener != null) {

            int colorSelection = selectView.getColorSelection();

            // Any alpha inside colorSelection is discarded and replaced by the alpha view's value.
            int selectedColor = Color.argb(
                    alphaView.getAlphaSelection(),
                    Color.red(colorSelection),
                    Color.green(colorSelection),
                    Color.blue(colorSelection)
            );

            listener.onColorPickerSelection(selectedColor);
        }
    }

    /////////////////////////////////////////////////////////////////////
    //     Public User APIs
    /////////////////////////////////////////////////////////////////////

    /**
     * Set the ColorPickerListener
     *
     * @param listener The listener
     */
    public void setListener(ColorPickerListener listener) {
        this.listener = listener;
    }

    /**
     * Set an selected color
     *
     * @param color The color
     */
    public void setSelectedColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // The hue slider's second argument is false here, so it does not reset the select view;
        // the next line sets the select view from the full color.
        hueView.setHueSelection(hsv[0]);
        // SelectView.setColor passes userInteraction false, so setting a color never calls
        // notifyColorChanged.
        selectView.setColor(color);
        alphaView.setColor(color);
        alphaView.setAlphaValue(Color.alpha(color), false);
    }

    public interface ColorPickerListener {
        /**
         * Is called if user selected a new color
         *
         * @param color The selected Color
         */
        void onColorPickerSelection(int color);
    }
}
