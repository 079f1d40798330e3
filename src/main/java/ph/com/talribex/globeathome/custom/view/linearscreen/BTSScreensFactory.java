package ph.com.talribex.globeathome.custom.view.linearscreen;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Locale;
import java.util.Map;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.linearscreen.screentemplate.BTSScreenTemplate;
import ph.com.talribex.globeathome.custom.view.linearscreen.screentemplate.OnBTSClickListener;
import ph.com.talribex.globeathome.custom.view.linearscreen.screentemplate.SerializableScreenTemplate;
import ph.com.talribex.globeathome.utils.TextUtils;

/**
 * Makes the pages of one basic troubleshooting flow from the serialized screens in an asset file.
 * Every button action of every page goes to the given OnBTSClickListener.
 */
public abstract class BTSScreensFactory {
    private final Context context;
    private final OnBTSClickListener onBTSClickListener;
    private final String assetFileName;

    protected BTSScreensFactory(Context context, OnBTSClickListener onBTSClickListener, String assetFileName) {
        this.context = context;
        this.onBTSClickListener = onBTSClickListener;
        this.assetFileName = assetFileName;
    }

    /**
     * Builds the page keyed by className. A screen keyed "className_accounttype" (the account type
     * in lower case) is taken first when the file has one, so a flow may give one account type its
     * own page. The screens are read again on every call, so each page gets fresh widgets.
     */
    public ScreenBuilder make(String accountType, String className) {
        SerializableScreenTemplate[] screens = new Gson().fromJson(TextUtils.loadJSONFromAsset(context, assetFileName), SerializableScreenTemplate[].class);
        Map<String, ScreenBuilder> templates = new BTSScreenTemplate(context, onBTSClickListener, R.color.transparent_white)
                .makeScreenTemplates(screens, false);

        if (accountType != null && templates.containsKey(className + "_" + accountType.toLowerCase(Locale.ENGLISH))) {
            return templates.get(className + "_" + accountType.toLowerCase(Locale.ENGLISH));
        }
        return templates.get(className);
    }
}
