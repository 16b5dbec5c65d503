package ly.img.android.pesdk.ui.widgets.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import ly.img.android.pesdk.utils.ThreadUtils;

import app.ui.slider.AbstractSliderView;

/**
 * A hue picker view
 */
public class HueView extends AbstractSliderView {

    public final Paint paint2 = new Paint();
    public float hueValue = 0;
    public HueListener listener;
    public Shader gradientShader;

    /**
     * Constructor
     *
     * @param context The context to use
     * @param attrs the xml attrs of the host xml tag
     */
    public HueView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setWillNotDraw(false);
    }

    @Override
    public void setProgress(float progress) {
        // Progress 0..1 maps inverted onto hue: 0 gives 360, 1 gives 0, and 0.25 gives 270.
        setHueValue(360f - progress * 360f, true);
    }

    public final void setHueValue(float hue, boolean updateSelectView) {
        hueValue = hue;

        // invalidate() may only be called on the UI thread; other threads must use
        // postInvalidate().
        if (ThreadUtils.thisIsUiThread()) {
            invalidate();
        } else {
            postInvalidate();
        }

        // The listener must be the ColorPickerView itself; this cast throws for any other
        // HueListener.
        if (listener != null && updateSelectView) {
            ((ColorPickerView) listener).selectView.updateHue(hueValue, true);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        bounds.set(0, 0, getWidth(), getHeight());
        // Draw the always constant main gradient
        paint2.setShader(gradientShader);
        canvas.drawRoundRect(trackRect, density * 2f, density * 2f, paint2);

        // draw the thumb
        drawThumb(canvas, (360f - hueValue) / 360f);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float[] posArray;
        int[] colorArray;

        // Recreate the main gradient
        posArray = new float[360 + 1];
        // There are 361 stops, one per degree including both ends, at position i/360 with hue 360
        // - i. The hue falls along the track, matching the inverted mapping in setProgress.
        colorArray = new int[360 + 1];
        for (int i = 0; i <= 360; i++) {
            posArray[i] = (float) i / 360;
            colorArray[i] = Color.HSVToColor(new float[]{360 - i, 1, 1});
        }
        // The gradient is rebuilt here because it depends on trackRect, which changes with the
        // view size.
        gradientShader = new LinearGradient(
                trackRect.top, trackRect.top,
                trackRect.top, trackRect.bottom,
                colorArray, posArray,
                Shader.TileMode.CLAMP);
    }

    /**
     * Set and init the display colors
     *
     * @param hue The hue value (0..360f)
     */
    public void setHueSelection(float hue) {
        // Passes false so the select view is not touched; callers set it themselves.
        setHueValue(hue, false);
    }

    /**
     * Use this to set your HueListener
     *
     * @param listener The listener
     */
    public void setListener(HueListener listener) {
        this.listener = listener;
    }

    /**
     * You can listen on Hue changes
     */
    public interface HueListener {
    }
}
