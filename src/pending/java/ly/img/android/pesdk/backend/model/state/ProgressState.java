package ly.img.android.pesdk.backend.model.state;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.gesture.touch.WeightedAverage;

/**
 * Export progress as a weighted average of per-step entries keyed by step index.
 */
public class ProgressState extends ImglyState {

    public ProgressListener progressListener = null;

    public AtomicBoolean exporting = new AtomicBoolean(false);

    public WeightedAverage progressTracker = new WeightedAverage();

    /**
     * Get the current progress
     *
     * @return a progress value
     */
    public float getProgress() {
        WeightedAverage tracker = progressTracker;
        // Same monitor that addProgress uses when it swaps in the entries set.
        synchronized (tracker) {
            return tracker.weightedAverage().floatValue();
        }
    }

    /**
     * Whether an export is running
     *
     * @return true: if an export is running
     */
    public boolean isExporting() {
        return exporting.get();
    }

    /**
     * Finishes the current export.
     */
    public synchronized void finishExport() {
        // compareAndSet makes the finish event and the clearing run once per export, even on
        // repeated calls.
        if (exporting.compareAndSet(true, false)) {
            notifyChanged("ProgressState.EXPORT_FINISH");
            WeightedAverage tracker = progressTracker;
            synchronized (tracker) {
                tracker.entries.clear();
            }
        }
    }

    /**
     * The step's progress is value/weight. A report drops every entry of a higher index. For the
     * same index it is kept only if strictly higher: with 3/10 stored, 2/10 is ignored and 5/10
     * replaces it.
     */
    public void addProgress(int index, long weight, long value) {
        WeightedAverage tracker = progressTracker;
        synchronized (tracker) {
            WeightedAverage.WeightedValue entry = tracker.new WeightedValue(value, weight, index);
            // Works on a copy and swaps it in whole, so a rejected update leaves the stored set
            // untouched.
            TreeSet<WeightedAverage.WeightedValue> entries = new TreeSet<>(tracker.entries);
            ArrayList<WeightedAverage.WeightedValue> outdated = new ArrayList<>();
            Iterator<WeightedAverage.WeightedValue> iterator = entries.iterator();
            boolean accept = true;
            while (iterator.hasNext()) {
                WeightedAverage.WeightedValue current = iterator.next();
                if (current.order > index) {
                    // Later steps start over
                    outdated.add(current);
                } else if (current.order == index) {
                    BigDecimal oldProgress = current.value.divide(current.weight, WeightedAverage.PRECISION);
                    BigDecimal newProgress = entry.value.divide(entry.weight, WeightedAverage.PRECISION);
                    BigDecimal max = oldProgress.max(newProgress);
                    // The same step only moves forward
                    if (max.equals(newProgress) && !max.equals(oldProgress)) {
                        outdated.add(current);
                    } else {
                        accept = false;
                        break;
                    }
                }
            }
            if (accept) {
                entries.removeAll(outdated);
                entries.add(entry);
                tracker.entries = entries;
            }
        }
        // Fires even when the update was rejected.
        notifyChanged("ProgressState.EXPORT_PROGRESS");

        if (progressListener != null) {
            ThreadUtils.runOnMainThread(progressRunnable);
        }
    }

    public ThreadUtils.MainThreadRunnable progressRunnable = new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
            ProgressListener listener = progressListener;
            if (listener != null) {
                listener.onProgress(getProgress());
            }
        }
    };

    @SuppressWarnings("unused")
    public interface ProgressListener {
        void onProgress(float progress);
    }
}
