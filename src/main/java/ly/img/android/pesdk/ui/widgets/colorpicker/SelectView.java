/*
 * A saturation and brightness square for one hue. Its look comes from two stacked gradients: a
 * horizontal one from white to the full hue, and a vertical one from transparent to black. A ring
 * thumb marks the picked point. Touches and setColor store saturation along x and an inverted
 * brightness along y. Only user-driven changes push the color to the parent ColorPickerView's
 * alphaView and notify it. The casts require the listener to be that ColorPickerView.
 * onSizeChanged must run before the shaders and thumb exist.
 */
package ly.img.android.pesdk.ui.widgets.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.gesture.touch.BitmapPool;

/**
 * A Saturation Brightness picker view
 */
public class SelectView extends View {
    /**
     * Hue in degrees, kept as passed; getColorSelection and both gradients read it.
     */
    public float hue = 0;
    public float saturation = 0;
    /**
     * Stores 1 minus the HSV value, so 0 means the top (full value). For example, a value of 0.8
     * is stored as 0.2.
     */
    public float brightness = 0;
    public final RectF contentRect = new RectF();
    public SelectListener listener;
    public final Paint paint = new Paint();
    public final float density;
    public final RectF bounds = new RectF();
    public Shader saturationShader;
    public Shader brightnessShader;
    public Bitmap thumbBitmap;

    /**
     * Constructor
     *
     * @param context The context to use
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public SelectView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        density = getResources().getDisplayMetrics().density;

        setWillNotDraw(false);
    }

    /**
     * Gradient lengths come from contentRect. Before onSizeChanged that rect is empty, so the
     * gradients have zero length.
     */
    public final void updateShaders() {

        // The top stop has alpha 0, so the saturation layer shows through unchanged at the top and
        // darkens to opaque black at the bottom.
        int[] colorArrayBrightness = new int[]{
                Color.HSVToColor(0, new float[]{hue, 1f, 1f}),
                Color.HSVToColor(255, new float[]{hue, 1f, 0f}),
        };
        int[] colorArraySaturation = new int[]{
                Color.HSVToColor(255, new float[]{hue, 0f, 1f}),
                Color.HSVToColor(255, new float[]{hue, 1f, 1f}),
        };

        saturationShader = new LinearGradient(
                0, 0, contentRect.width(), 0,
                colorArraySaturation, new float[]{0, 1},
                Shader.TileMode.CLAMP
        );

        brightnessShader = new LinearGradient(
                0, 0, 0, contentRect.height(),
                colorArrayBrightness, new float[]{0, 1},
                Shader.TileMode.CLAMP
        );
    }

    /**
     * Set the hue
     *
     * @param hue              The hue (0..360f)
     * @param userInteraction true if the change was made by user
     */
    public void updateHue(float hue, boolean userInteraction) {
        this.hue = hue;
        updateShaders();

        // setColor passes false here, so setting a color in code redraws the view without telling
        // the picker.
        if (listener != null && userInteraction) {
            int colorSelection = getColorSelection();
            // The cast fails with ClassCastException if any other SelectListener was set.
            ColorPickerView colorPickerView = (ColorPickerView) listener;
            colorPickerView.alphaView.setColor(colorSelection);
            colorPickerView.notifyColorChanged();
        }

        if (ThreadUtils.thisIsUiThread()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    /**
     * Return the current selected color
     *
     * @return Int color
     */
    public int getColorSelection() {
        // For example, hue 120, saturation 1 and stored brightness 0.25 give HSV (120, 1, 0.75), a
        // slightly dark green.
        return Color.HSVToColor(new float[]{
                hue,
                saturation,
                1 - brightness
        });
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the shader
        paint.setShader(saturationShader);
        canvas.drawRoundRect(bounds, density * 2f, density * 2f, paint);
        paint.setShader(brightnessShader);
        canvas.drawRoundRect(bounds, density * 2f, density * 2f, paint);

        // Draw the Select icon
        float horizontal = saturation;
        float vertical = brightness;

        if (thumbBitmap != null) {
            // Centers the thumb on the picked point. With a bounds width of 200 and saturation
            // 0.5, the center sits 100 px right of bounds.left.
            float x = bounds.left + bounds.width() * horizontal - thumbBitmap.getWidth() / 2f;
            float y = bounds.top + bounds.height() * vertical - thumbBitmap.getHeight() / 2f;
            canvas.drawBitmap(thumbBitmap, x, y, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = w - getPaddingRight();
        float bottom = h - getPaddingBottom();

        contentRect.set(left, top, right, bottom);

        bounds.set(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom);

        // Draw the thumb
        float outerRadius = 9 * density;
        float innerRadius = 2 * density;
        float shadowRadius = 3 * density;
        float bitmapWidth = (outerRadius + shadowRadius) * 2;
        float bitmapHeight = innerRadius * 2 + bitmapWidth;

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(innerRadius);
        paint.setShadowLayer(shadowRadius, 0, innerRadius, Color.argb(127, 0, 0, 0));

        float middle = bitmapHeight / 2f;
        MultiRect oval = MultiRect.obtainFromCoords(
                shadowRadius,
                middle - outerRadius,
                bitmapWidth - shadowRadius,
                middle + outerRadius);

        // A new thumb bitmap is taken from the pool on every size change and is sized up with
        // ceil, so the shadow is not clipped.
        thumbBitmap = BitmapPool.INSTANCE.createBitmap((int) Math.ceil(bitmapWidth), (int) Math.ceil(bitmapHeight), Bitmap.Config.ARGB_8888);
        thumbBitmap.eraseColor(Color.TRANSPARENT);
        new Canvas(thumbBitmap).drawOval(oval, paint);
        oval.recycle2();


        // The shaders are rebuilt here because their lengths depend on the new contentRect.
        updateShaders();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();
        // linear interpolate
        float hor = ((eventX - bounds.left) / bounds.width());
        float ver = ((eventY - bounds.top) / bounds.height());

        // clamp
        hor = hor < 0 ? 0 : hor > 1 ? 1 : hor;
        ver = ver < 0 ? 0 : ver > 1 ? 1 : ver;

        saturation = hor;
        brightness = ver;
        if (listener != null) {
            int colorSelection = getColorSelection();
            ColorPickerView colorPickerView = (ColorPickerView) listener;
            colorPickerView.alphaView.setColor(colorSelection);
            colorPickerView.notifyColorChanged();
        }

        if (ThreadUtils.thisIsUiThread()) {
            invalidate();
        } else {
            postInvalidate();
        }
        // Returns true for every event, so the view keeps receiving the whole gesture, including
        // moves.
        return true;
    }


    /**
     * Use this to set your custom {@link SelectListener}
     *
     * @param listener The listener
     */
    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * Set and init the display colors
     *
     * @param color The host color
     */
    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        saturation = hsv[1];
        // Stored inverted to match the top-to-bottom layout. For example, a value of 0.8 becomes
        // 0.2.
        brightness = 1 - hsv[2];
        // Passing false rebuilds the shaders and redraws without notifying the picker.
        updateHue(hsv[0], false);
    }

    public interface SelectListener {
    }
}
