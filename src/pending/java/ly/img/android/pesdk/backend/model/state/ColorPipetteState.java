package ly.img.android.pesdk.backend.model.state;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import app.tool.overlay.ColorPipetteOverlay;
import app.layer.base.LayerI;
import app.gesture.touch.DelayedValue;

public class ColorPipetteState extends AbsUILayerState implements DelayedValue.ValueListener<Enum> {

    public AtomicBoolean initial = new AtomicBoolean(true);

    public float touchX = -1;
    public float touchY = -1;
    public int currentColor = 0;
    public int selectedColor = 0;
    public int pendingColor = 0;

    public Lock bitmapLock = new ReentrantLock();
    public Lock resultLock = new ReentrantLock();

    public Bitmap sourceBitmap = null;
    public Bitmap previewBitmap = null;

    public DelayedValue<Enum> sampler;

    public ColorPipetteState() {
        DelayedValue<Enum> value = new DelayedValue<>(null);
        // The sampler calls onValueSet when a delayed value is set; it is registered again after
        // unparceling because the listener is not parceled.
        value.listeners.touch(this);
        this.sampler = value;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public boolean isPersistable() {
        return false;
    }

    @Override
    public boolean hasRealTimeUpdate() {
        return true;
    }

    public boolean hasPosition() {
        // A coordinate of exactly 0, which setPosition clamps negatives to, counts as no position.
        return touchX > 0 && touchY > 0;
    }

    public void setPosition(float x, float y) {
        this.touchX = Math.max(x, 0);
        this.touchY = Math.max(y, 0);
        notifyChanged("ColorPipetteState.POSITION");
    }

    @Override
    public LayerI createHandler() {
        return new ColorPipetteOverlay(getStateHandler());
    }

    @Override
    public Integer getShowStateValue() {
        // This canvas mode is applied through EditorShowState when the pipette becomes active.
        return 2;
    }

    @Override
    public void onValueSet(Enum value) {
        // The sampled color is committed only while the pipette is the active layer.
        if (isActiveLayer()) {
            selectedColor = currentColor;
            notifyChanged("ColorPipetteState.COLOR");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public ColorPipetteState(Parcel in) {
        super(in);
        DelayedValue<Enum> value = new DelayedValue<>(null);
        value.listeners.touch(this);
        this.sampler = value;
    }

    public static final Parcelable.Creator<ColorPipetteState> CREATOR = new Parcelable.Creator<ColorPipetteState>() {
        @Override
        public ColorPipetteState createFromParcel(Parcel source) {
            return new ColorPipetteState(source);
        }

        @Override
        public ColorPipetteState[] newArray(int size) {
            return new ColorPipetteState[size];
        }
    };
}
