package ph.com.talribex.globeathome.custom.view.linearscreen;

import android.content.Context;

import ph.com.talribex.globeathome.custom.view.linearscreen.screentemplate.OnBTSClickListener;

/**
 * Pages of the no-internet-connection troubleshooting flow, read from assets/bts_no_internet_connection.json.
 */
public class BTSNoInternetConnectionScreensFactory extends BTSScreensFactory {

    public BTSNoInternetConnectionScreensFactory(Context context, OnBTSClickListener onBTSClickListener) {
        super(context, onBTSClickListener, "bts_no_internet_connection.json");
    }
}
