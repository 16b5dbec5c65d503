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
 * An alpha picker view: the track runs from the opaque colour at the top to transparent at the
 * bottom.
 */
public class AlphaView extends AbstractSliderView {

    public final Paint trackPaint = new Paint();
    public int color = Color.WHITE;
    public int alphaValue = 255;
    public AlphaListener listener;
    public Shader gradientShader;

    public AlphaView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // A view marked as not drawing never gets onDraw, so without this the track would not
        // show.
        setWillNotDraw(false);
    }

    /**
     * Example: progress 0.5 gives round(127.5) = 128.
     */
    @Override
    public void setProgress(float progress) {
        // Progress 0..1 maps inverted onto alpha: 0 gives 255, 1 gives 0.
        setAlphaValue(Math.round(255f - progress * 255f), true);
    }

    /**
     * Sets the alpha (0..255); with userInteraction the picker is told of the new colour.
     */
    public final void setAlphaValue(int alpha, boolean userInteraction) {
        alphaValue = alpha;
        invalidateView();

        // Without userInteraction the picker is not told, so an alpha set from code is not
        // reported back as a change.
        if (listener != null && userInteraction) {
            ((ColorPickerView) listener).notifyColorChanged();
        }
    }

    /**
     * Sets the colour the track fades out; its own alpha is ignored.
     */
    public void setColor(int color) {
        this.color = color;
        updateShader();
        invalidateView();
    }

    public int getAlphaSelection() {
        return alphaValue;
    }

    public void setListener(AlphaListener listener) {
        this.listener = listener;
    }

    public void updateShader() {
        // Drops the colour's alpha so the top of the track is fully opaque.
        int opaque = Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
        // The end colour is the same RGB with alpha 0, so the track fades in alpha only and does
        // not darken toward black.
        gradientShader = new LinearGradient(
                trackRect.left, trackRect.top,
                trackRect.left, trackRect.bottom,
                opaque, opaque & 0x00FFFFFF,
                Shader.TileMode.CLAMP);
    }

    public void invalidateView() {
        // invalidate works only on the UI thread, so from any other thread the redraw is posted.
        if (ThreadUtils.thisIsUiThread()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A LinearGradient keeps the coordinates it was built with, so it is rebuilt whenever the
        // size changes.
        updateShader();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        trackPaint.setShader(gradientShader);
        // Corners with a radius of 2 density-scaled units.
        canvas.drawRoundRect(trackRect, density * 2f, density * 2f, trackPaint);
        // The thumb position is the inverse of alpha: 255 puts it at 0, and alpha 0 puts it at 1.
        drawThumb(canvas, (255f - alphaValue) / 255f);
    }

    /**
     * You can listen on alpha changes
     */
    public interface AlphaListener {
    }
}
