/*
 * Builds a Kwikset takeover FeaturedPromoDialogFragment from any context, outside an activity.
 * makePage pairs KwiksetTakeoverPageContent with one dismiss button from getBtnDismiss, and both
 * use the context given at construction.
 */
package ph.com.talribex.globeathome.kwikset;

import android.content.Context;

import androidx.core.content.ContextCompat;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.SimpleButton;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.promopage.FeaturedPromoDialogFragment;

public class KwiksetTakeoverPageFactory {
    private final Context context;

    public KwiksetTakeoverPageFactory(Context context) {
        this.context = context;
    }


    /**
     * Styles the button with the enabled call-to-action text colour and a white background with a
     * blue border, unlike the button KwiksetTakeoverActivity builds.
     */
    private SimpleButton getBtnDismiss(Context context, String txt) {
        SimpleButton btn = new SimpleButton(context);
        btn.setText(txt);
        btn.setTextColor(ContextCompat.getColor(context,
                R.color.button_cta_enabled));
        btn.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_drawable_white_bg_with_blue_border));
        return btn;
    }


    public FeaturedPromoDialogFragment makePage(String dismissButtonName) {

        // The label is the go_to_home string.
        SimpleButton dismissButton = getBtnDismiss(context, context.getString(R.string.go_to_home));
        return new FeaturedPromoDialogFragment.Builder()
                .setContent(new KwiksetTakeoverPageContent(context))
                .addButton(dismissButton)
                .build();
    }




}
