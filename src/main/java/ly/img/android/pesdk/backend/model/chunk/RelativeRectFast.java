/*
 * Holds a rectangle in coordinates relative to a reference pixel Rect and converts it to and from
 * view coordinates. setReference stores the reference's left and top as offsets and its width and
 * height as scales. toViewRect and setFromRect both call it first, then map each edge with x *
 * scale + offset or its inverse. The last accepted reference stays in the fields, so toViewX and
 * toViewY keep using it between calls.
 */
package ly.img.android.pesdk.backend.model.chunk;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

public class RelativeRectFast implements Parcelable {
    public double left = 0d;
    public double top = 0d;
    public double right = 0d;
    public double bottom = 0d;
    public double offsetX = 0d;
    public double offsetY = 0d;
    public double scaleX = 1d;
    public double scaleY = 1d;

    /**
     * Reference width divided by height, refreshed by setReference; equals and hashCode ignore it.
     */
    public double ratio = 1;

    /**
     * With offsetX 100 and scaleX 200, a relative x of 0.25 maps to 0.25 * 200 + 100 = 150.
     */
    public final float toViewX(double x) {
        return (float)(x * scaleX + offsetX);
    }

    public final float toViewY(double y) {
        return (float)(y * scaleY + offsetY);
    }

    public final double getHeight() {
        return bottom - top;
    }

    public final double getWidth() {
        return right - left;
    }

    public RelativeRectFast() {
    }

    public RelativeRectFast(final double left, final double top, final double right,
                            final double bottom, final double ratio) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.ratio = ratio;
    }

    public final double centerX() {
        return (left + right) / 2d;
    }

    public final double centerY() {
        return (top + bottom) / 2d;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || RelativeRectFast.class != o.getClass()) return false;

        RelativeRectFast rect = (RelativeRectFast)o;

        // Only the four edges are compared, so rectangles holding different references, scales or
        // ratios still count as equal; Double.compare treats NaN as equal to itself, matching
        // hashCode's use of doubleToLongBits.
        if (Double.compare(rect.left, left) != 0) return false;
        if (Double.compare(rect.top, top) != 0) return false;
        if (Double.compare(rect.right, right) != 0) return false;
        return Double.compare(rect.bottom, bottom) == 0;
    }

    public MultiRect toViewRect(MultiRect rect, final Rect reference) {
        setReference(reference);
        // MultiRect.set runs that rectangle's own constraints (aspect ratio, minimum side,
        // bounds), so the stored view rectangle may differ from the raw mapped edges.
        rect.set(toViewX(left), toViewY(top), toViewX(right), toViewY(bottom));
        return rect;
    }

    @Override
    public int hashCode() {
        long temp;
        // Each double's 64 bits are folded to an int by XOR of the high and low halves, then
        // combined with the factor 31.
        temp = Double.doubleToLongBits(left);
        int result = (int)(temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(top);
        result = 31 * result + (int)(temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(right);
        result = 31 * result + (int)(temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(bottom);
        result = 31 * result + (int)(temp ^ (temp >>> 32));
        return result;
    }

    public void setFromRect(Rect reference, RectF mr) {
        float left = mr.left;
        float top = mr.top;
        float right = mr.right;
        float bottom = mr.bottom;

        setReference(reference);

        // Inverse of toViewX: with reference (100, 50, 300, 150), a view left of 150 becomes (150
        // - 100) / 200 = 0.25.
        this.left = (left - offsetX) / scaleX;
        this.top = (top - offsetY) / scaleY;
        this.right = (right - offsetX) / scaleX;
        this.bottom = (bottom - offsetY) / scaleY;
    }

    public void setReference(final Rect reference) {
        // A null or zero-sized reference leaves every offset, scale and ratio unchanged, so
        // conversions keep the last accepted reference or the defaults of offset 0 and scale 1.
        if (reference != null && reference.width() > 0 && reference.height() > 0) {
            offsetX = (double)reference.left;
            offsetY = (double)reference.top;

            scaleX = reference.width() == 0 ? 1d : (double)reference.width();
            scaleY = reference.height() == 0 ? 1d : (double)reference.height();

            ratio = (double)reference.width() / (double)reference.height();
        }
    }

    @Override
    public String toString() {
        return "RelativeRect(" + left + ", " + top + ", " + right + ", " + bottom + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *        May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nine values go out as boxed Doubles in this order; the Parcel constructor must read
        // them back in exactly the same order.
        dest.writeSerializable(left);
        dest.writeSerializable(top);
        dest.writeSerializable(right);
        dest.writeSerializable(bottom);
        dest.writeSerializable(offsetX);
        dest.writeSerializable(offsetY);
        dest.writeSerializable(scaleX);
        dest.writeSerializable(scaleY);
        dest.writeSerializable(ratio);
    }

    public RelativeRectFast(Parcel in) {
        // Each value is cast to Double and unboxed, so the parcel must hold the nine Doubles that
        // writeToParcel wrote.
        left = (Double)in.readSerializable();
        top = (Double)in.readSerializable();
        right = (Double)in.readSerializable();
        bottom = (Double)in.readSerializable();
        offsetX = (Double)in.readSerializable();
        offsetY = (Double)in.readSerializable();
        scaleX = (Double)in.readSerializable();
        scaleY = (Double)in.readSerializable();
        ratio = (Double)in.readSerializable();
    }

    /**
     * Rebuilds instances through the Parcel constructor when Android unparcels them.
     */
    public static final Creator<RelativeRectFast> CREATOR = new Creator<RelativeRectFast>() {
        @Override
        public RelativeRectFast createFromParcel(Parcel in) {
            return new RelativeRectFast(in);
        }

        @Override
        public RelativeRectFast[] newArray(int size) {
            return new RelativeRectFast[size];
        }
    };
}
