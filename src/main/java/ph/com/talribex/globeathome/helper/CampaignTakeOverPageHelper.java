/*
 * Collects take-over page listeners, usually in one shared instance from createInstance. show
 * sorts them by ascending priority value, calls each one, and then empties the list, so each
 * registration fires once.
 */
package ph.com.talribex.globeathome.helper;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CampaignTakeOverPageHelper implements CampaignHelper{

    /**
     * Created on the first createInstance call; the constructor is public, so separate instances
     * can still be made.
     */
    private static CampaignTakeOverPageHelper instance;
    private List<OnShowTakeOverPageListener> onShowTakeOverPageListeners;

    public static CampaignTakeOverPageHelper createInstance() {
        if (instance == null) {
            instance = new CampaignTakeOverPageHelper();
        }
        return instance;
    }

    public CampaignTakeOverPageHelper() {
        this.onShowTakeOverPageListeners = new ArrayList<>();
    }

    public void add(OnShowTakeOverPageListener onShowTakeOverPageListener) {
        this.onShowTakeOverPageListeners.add(onShowTakeOverPageListener);
    }

    public void clear() {
        onShowTakeOverPageListeners.clear();
    }

    @Override
    public void show() {
        if (onShowTakeOverPageListeners.size() > 1) {
            // Ascending order, so VERY_LOW (-100) runs first and VERY_HIGH (100) last;
            // Collections.sort is stable, so equal priorities keep the order they were added in.
            Collections.sort(onShowTakeOverPageListeners, (o1, o2) -> o1.getPriority().getValue() < o2.getPriority().getValue()
                    ? -1 : (o1.getPriority().getValue() == o2.getPriority().getValue()) ? 0 : 1);
            Log.d("printf", onShowTakeOverPageListeners + "");
        }
        for (OnShowTakeOverPageListener onShowTakeOverPageListener : onShowTakeOverPageListeners) {
            onShowTakeOverPageListener.onShowTakeOverPage();
        }
        // Clearing after the calls means a later show does nothing until listeners are added
        // again.
        clear();
    }

    public interface OnShowTakeOverPageListener {
        void onShowTakeOverPage();
        CampaignPriority getPriority();
    }
}
