package ly.img.android.pesdk.backend.model.state;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * Class the store all undo history in the histories. It is store
 * a complete snapshot for each value and allow a restore of all steps
 *
 */
public class HistoryState extends ImglyState {

    public SparseIntArray stateIndex = new SparseIntArray();
    public HistoryStacks stacks = new HistoryStacks();
    public HistorySnapshot emptyState = new HistorySnapshot();

    /**
     * Get the current history step for a ui states
     *
     * @param stateOwnerId the ownerId of the history
     * @return the current snapshot height on the history stack
     */
    public int getCurrentIndex(int stateOwnerId) {
        // The stored index is clamped to 0..size()-1; an unknown owner reads 0, its base state.
        return Math.min(Math.max(stateIndex.get(stateOwnerId, 0), 0), stacks.get(stateOwnerId).size() - 1);
    }


    /**
     * Save the current ui State to history
     *
     * @param stateOwnerId the ownerId to bind the history
     * @param trackedTypes a snapshot  from this list of {@link Settings} tracked in the history
     */
    @SafeVarargs
    public final void save(int stateOwnerId, Class<? extends Settings>... trackedTypes) {
        HistoryStack stack = stacks.get(stateOwnerId);
        HistorySnapshot currentSetting = new HistorySnapshot();
        for (Class<? extends Settings> trackedType : trackedTypes) {
            Settings.SettingsSnapshot state = findState(trackedType).createSnapshot();
            currentSetting.settings.put(trackedType, state);
        }

        HistorySnapshot current = stack.getCurrent();
        boolean changed = false;
        for (Map.Entry<Class<? extends Settings>, Settings.SettingsSnapshot> entry : currentSetting.settings.entrySet()) {
            Settings.SettingsSnapshot previous = current.settings.get(entry.getKey());
            // A tracked type missing from the current snapshot counts as a change.
            if (previous == null || previous.hasChangesSince(entry.getValue())) {
                changed = true;
                break;
            }
        }

        int toSize = -1;
        if (changed) {
            int currentIndex = getCurrentIndex(stack.ownerId);
            int stackStateSize = stack.size() - 1;
            // After undos, any redo steps above the current index are dropped before the new
            // snapshot is added.
            if (stackStateSize > 0 && stackStateSize >= currentIndex + 1) {
                // The range is given in logical indices, and the overridden removeRange shifts it
                // down by one.
                stack.removeRange(currentIndex + 1, stackStateSize + 1);
            }
            stack.add(currentSetting);
            // Logical size after adding equals the index of the new snapshot plus one;
            // getCurrentIndex clamps it back to the top.
            toSize = stack.size();
        }
        if (toSize >= 0) {
            // append works like put here; an owner that already exists is overwritten.
            stateIndex.append(stateOwnerId, toSize);
            notifyChanged("HistoryState.HISTORY_CREATED");
        }
    }

    /**
     * Check if the current state has a follow snapshot state
     *
     * @param stateOwnerId the ownerId of the history
     * @return true if "redo" is possible
     */
    public boolean canRedo(int stateOwnerId) {
        HistoryStack stack = stacks.get(stateOwnerId);
        return (stack.size() - 1) > getCurrentIndex(stateOwnerId);
    }

    /**
     * Check if the current state has a past snapshot state
     *
     * @param stateOwnerId the ownerId of the history
     * @return true if "undo" is possible
     */
    public boolean canUndo(int stateOwnerId) {
        return getCurrentIndex(stateOwnerId) > 0;
    }

    /**
     * History of one owner. Index 0 is the state before the first snapshot,
     * taken from the previous owner's current snapshot or the empty state.
     */
    public class HistoryStack extends ArrayList<HistorySnapshot> {
        public final int ownerId;

        public HistoryStack(int ownerId) {
            this.ownerId = ownerId;
        }

        @Override
        public HistorySnapshot get(int index) {
            int tmpIndex = index - 1;
            if (tmpIndex < 0) {
                // Index 0 chains to the current snapshot of owner id - 1, so a history starts
                // where the previous owner left off; owners 0 and below start from the empty
                // snapshot.
                return ownerId <= 0 ? emptyState : stacks.get(ownerId - 1).getCurrent();
            }

            // An index past the end returns null instead of throwing.
            return tmpIndex < super.size() ? super.get(tmpIndex) : null;
        }

        public HistorySnapshot getCurrent() {
            return get(getCurrentIndex(ownerId));
        }

        @Override
        public void removeRange(int fromIndex, int toIndex) {
            super.removeRange(fromIndex - 1, toIndex - 1);
        }

        @Override
        public int size() {
            // Size counts the virtual base entry at index 0, so an empty stack reports 1.
            return super.size() + 1;
        }
    }

    public class HistorySnapshot {
        public HashMap<Class<? extends Settings>, Settings.SettingsSnapshot> settings = new HashMap<>();

        public void restore() {
            for (Map.Entry<Class<? extends Settings>, Settings.SettingsSnapshot> entry : settings.entrySet()) {
                findState(entry.getKey()).revertState(entry.getValue());
            }
        }

    }

    public class HistoryStacks extends SparseArray<HistoryStack> {
        @Override
        public HistoryStack get(int key) {
            // Missing stacks are created on first access, so lookups never return null.
            HistoryStack stack = super.get(key);
            if (stack == null) {
                stack = new HistoryStack(key);
                put(key, stack);
            }
            return stack;
        }
    }
}
