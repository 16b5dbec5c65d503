/*
 * Shows a tap-to-focus square over the camera preview and passes the tapped area to the camera.
 * Each touch event builds a square around the touch point, keeps it in focusRect for drawing,
 * resets the indicator to opaque white and, when a camera is open, hands the same square in camera
 * coordinates to CameraDevice. onDraw strokes focusRect with focusColor at focusAlpha, so an alpha
 * of 0 hides it.
 */
package ly.img.android.acs;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.chunk.MultiRect;

import app.gesture.task.CameraDevice;

public class FocusRectView extends View implements CameraDevice.FocusListener {
    /**
     * Screen density, read once at construction, converts dp sizes to pixels for the stroke width
     * and the square.
     */
    public float density = getResources().getDisplayMetrics().density;
    public MultiRect focusRect;
    public float focusAlpha;
    public int focusColor;
    public Animator focusAnimator = null;
    public ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    public final Paint paint = new Paint();

    public FocusRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Deprecated
    public float getFocusAlpha() {
        return focusAlpha;
    }

    /**
     * The alpha value of the focus indicator, 0f is transparent and 1f is opaque completely.
     * It's set to 0f as default to make the indicator hidden.
     */
    @Deprecated
    public void setFocusAlpha(float alpha) {
        this.focusAlpha = alpha;
        invalidate();
    }

    public int getFocusColor() {
        return focusColor;
    }

    /**
     * Sets the ARGB color of the focus indicator.
     */
    @Deprecated
    public void setFocusColor(int focusColor) {
        this.focusColor = focusColor;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (focusAlpha != 0f) {
            paint.setStrokeWidth(2f * density);
            paint.setColor(focusColor);
            // Alpha 0..1 becomes 0..255, e.g. 0.5 gives 128; it is set after setColor, which
            // replaces the alpha.
            paint.setAlpha(Math.round(focusAlpha * 255));
            canvas.drawRect(focusRect, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = super.onTouchEvent(event);

        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        synchronized (FocusRectView.this) {
            // edge length of the focus rect: 50 dp
            final int radius = Math.round(20 * 2.5f * density);
            ArrayList<Camera.Area> focusArea = new ArrayList<>();
            MultiRect focus = MultiRect.obtainFromInts(
                    (int) (event.getX() - radius / 2),
                    (int) (event.getY() - radius / 2),
                    (int) (event.getX() + radius / 2),
                    (int) (event.getY() + radius / 2));

            // map view coordinates to the camera area range of -1000..1000
            MultiRect area = MultiRect.obtainFromCoords(
                    2000f * focus.left / width - 1000,
                    2000f * focus.top / height - 1000,
                    2000f * focus.right / width - 1000,
                    2000f * focus.bottom / height - 1000);

            // Weight 1000 is the highest Camera.Area weight; e.g. on a 1000 px wide view a left
            // edge at 250 px maps to 2000*250/1000-1000 = -500.
            focusArea.add(new Camera.Area(area.getRound(), 1000));
            if (focusAnimator != null) {
                focusAnimator.cancel();
            }

            // The old square is recycled before it is replaced; the new one is kept for onDraw,
            // while area is recycled below once its rounded copy is in the list.
            if (focusRect != null) {
                focusRect.recycle2();
            }
            focusRect = focus;
            focusAlpha = 1.0f;
            focusColor = Color.WHITE;
            invalidate();

            CameraDevice cameraManager = CameraDevice.getInstance();
            if (cameraManager != null) {
                cameraManager.focusListener = this;
                synchronized (cameraManager) {
                    // Focus areas go to the camera only when one is open and active; otherwise
                    // only the drawn square changes.
                    if ((CameraDevice.cameraOpen ? CameraDevice.activeCamera : null) != null) {
                        CameraDevice.Controller.applyFocusAreas(cameraManager.controller, focusArea);
                    }
                }
            }
            area.recycle2();

        }

        return ret;
    }
}
