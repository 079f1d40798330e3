/*
 * Builds a FeaturedPromoDialogFragment that holds KwiksetTakeoverPageContent and one outlined
 * button labelled with the go_to_home string; the factory keeps the context it is given and uses
 * it both for the content and for styling the button.
 */
package ph.com.talribex.globeathome.freya;

import android.content.Context;

import androidx.core.content.ContextCompat;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.SimpleButton;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.promopage.FeaturedPromoDialogFragment;
import ph.com.talribex.globeathome.kwikset.KwiksetTakeoverPageContent;

public class FreyaTakeoverPageFactory {
    private final Context context;

    public FreyaTakeoverPageFactory(Context context){
        this.context = context;
    }

    /**
     * Returns a new button on every call, with text colour from button_cta_enabled and a
     * background from the white, blue-bordered drawable.
     */
    private SimpleButton getBtnDismiss(Context context, String text){
        SimpleButton btnDismiss = new SimpleButton(context);
        btnDismiss.setText(text);
        btnDismiss.setTextColor(ContextCompat.getColor(context, R.color.button_cta_enabled));
        btnDismiss.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_drawable_white_bg_with_blue_border));
        return btnDismiss;
    }

    /**
     * Each call builds a fresh fragment that has only this one button and no background colour set
     * through the builder.
     */
    public FeaturedPromoDialogFragment makePage(String keyword) {
        SimpleButton btnDismiss = getBtnDismiss(context, context.getString(R.string.go_to_home));

        FeaturedPromoDialogFragment featuredPromoDialogFragment = new FeaturedPromoDialogFragment.Builder()
                .setContent(new KwiksetTakeoverPageContent(context))
                .addButton(btnDismiss)
                .build();

        return featuredPromoDialogFragment;
    }


}
