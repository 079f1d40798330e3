/*
 * Holds a promo, a target LinearLayout, a context and a learn-more click listener, and has a
 * private helper that resets a view's margins. The constructor only stores the four values.
 */
package ph.com.talribex.globeathome.landing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ph.com.talribex.globeathome.custom.view.listener.OnClickHomeSurf15LearnMoreListener;
import ph.com.talribex.globeathome.dao.model.PromoData;

public class EnhanceHS15Details {

    private final LinearLayout container;
    private final Context context;
    private final PromoData promoData;
    private final OnClickHomeSurf15LearnMoreListener listener;

    public EnhanceHS15Details(PromoData promoData, LinearLayout container, Context context, OnClickHomeSurf15LearnMoreListener listener) {
        this.promoData = promoData;
        this.container = container;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Margins change only when the view already has MarginLayoutParams, for example after being
     * added to a LinearLayout; otherwise the call does nothing. requestLayout makes the new
     * margins take effect.
     */
    private void setMargins(View view, int l, int t, int r, int b) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(l, t, r, b);
            view.requestLayout();
        }
    }

}
