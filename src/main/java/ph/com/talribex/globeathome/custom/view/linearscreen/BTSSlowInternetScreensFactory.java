package ph.com.talribex.globeathome.custom.view.linearscreen;

import android.content.Context;

import ph.com.talribex.globeathome.custom.view.linearscreen.screentemplate.OnBTSClickListener;

/**
 * Pages of the slow-internet troubleshooting flow, read from assets/bts_slow_internet.json.
 */
public class BTSSlowInternetScreensFactory extends BTSScreensFactory {

    public BTSSlowInternetScreensFactory(Context context, OnBTSClickListener onBTSClickListener) {
        super(context, onBTSClickListener, "bts_slow_internet.json");
    }
}
