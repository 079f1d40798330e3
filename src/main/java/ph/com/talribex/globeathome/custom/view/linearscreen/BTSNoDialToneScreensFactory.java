package ph.com.talribex.globeathome.custom.view.linearscreen;

import android.content.Context;

import ph.com.talribex.globeathome.custom.view.linearscreen.screentemplate.OnBTSClickListener;

/**
 * Pages of the landline no-dial-tone troubleshooting flow, read from assets/bts_no_dial_tone.json.
 */
public class BTSNoDialToneScreensFactory extends BTSScreensFactory {

    public BTSNoDialToneScreensFactory(Context context, OnBTSClickListener onBTSClickListener) {
        super(context, onBTSClickListener, "bts_no_dial_tone.json");
    }
}
