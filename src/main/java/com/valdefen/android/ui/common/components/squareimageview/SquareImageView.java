/*
 * Image view that derives its measured height from its measured width. By default the height
 * equals the width; when rectangle is set, the height is scaled by an integer ratio.
 */
package com.valdefen.android.ui.common.components.squareimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public boolean rectangle = false;
    /**
     * Null means 1:1. The first rectangular measure pass stores {1, 1} here.
     */
    public int[] ratio = null;

    public SquareImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!rectangle) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            int measWidth = getMeasuredWidth();
            if (measWidth != getMeasuredHeight()) {
                // The height is replaced by the width when the two differ, which keeps the view
                // square.
                setMeasuredDimension(measWidth, measWidth);
            }
        } else {
            // Height follows the width, scaled by ratio[0] / ratio[1]
            if (ratio == null) { ratio = new int[] {1, 1}; }
            super.onMeasure(widthMeasureSpec, widthMeasureSpec * ratio[0] / ratio[1]);
            int measWidth = getMeasuredWidth();
            // Integer arithmetic multiplies before dividing: width 300 with ratio {3, 4} gives 300
            // * 3 / 4 = 225. A ratio[1] of 0 throws ArithmeticException.
            setMeasuredDimension(measWidth, measWidth * ratio[0] / ratio[1]);
        }
    }

    public void setRatio(int[] ratio) { this.ratio = ratio; }
    public void setRectangle(boolean rectangle) { this.rectangle = rectangle; }
}
