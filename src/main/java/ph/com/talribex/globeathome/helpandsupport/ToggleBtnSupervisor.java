/*
 * Keeps an ordered list of toggle buttons with no repeats and makes them act as a single-choice
 * group. A button's index is its position in the list, so removing one shifts the indexes of those
 * after it. onToggleBtn tells each button whether it is the chosen one, then notifies the owner.
 */
package ph.com.talribex.globeathome.helpandsupport;

import java.util.ArrayList;
import java.util.List;

public class ToggleBtnSupervisor {
    private final OnUpdateToggleBtnsListener listener;
    private List<OnToggleBtnListener> listeners = new ArrayList<>();

    public ToggleBtnSupervisor(OnUpdateToggleBtnsListener listener) {
        this.listener = listener;
    }

    public void addListener(OnToggleBtnListener listener) {
        // Duplicates by equals are skipped, so a button keeps its first index.
        if (listeners.indexOf(listener) == -1) listeners.add(listener);
    }

    public void removeListener(OnToggleBtnListener listener) {
        listeners.remove(listener);
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    public int indexOf(OnToggleBtnListener listener) {
        return listeners.indexOf(listener);
    }

    /**
     * An out-of-range index, including a negative one, returns null instead of throwing.
     */
    public OnToggleBtnListener getToggleBtn(int i) {
        try {
            return listeners.get(i);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Example: with three buttons and index 1, they receive false, true, false. An index of -1, or
     * one past the end, turns all of them off.
     */
    public void onToggleBtn(int selected_toggle_button_index) {
        for (OnToggleBtnListener l : listeners) {
            l.onToggleBtn(selected_toggle_button_index == listeners.indexOf(l));
        }
        // The owner is told only after every button has been updated.
        if (listener != null) listener.onUpdateToggleBtns();
    }

    public interface OnUpdateToggleBtnsListener {
        void onUpdateToggleBtns();
    }

}
