/*
 * A LinearLayout that fills itself with featured_promo_page_header on creation, from any of its
 * three constructors. Each constructor obtains the inflater before calling init, because init uses
 * it. The header holds no state beyond the inflater.
 */
package ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.promopage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;

public class TakeOverPageHeader extends LinearLayout {

    private final LayoutInflater layoutInflater;

    public TakeOverPageHeader(Context context) {
        super(context);
        this.layoutInflater = LayoutInflater.from(context);
        init();
    }

    public TakeOverPageHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.layoutInflater = LayoutInflater.from(context);
        init();
    }

    public TakeOverPageHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.layoutInflater = LayoutInflater.from(context);
        init();
    }

    private void init() {
        // Attaching to this layout puts the header's views inside it, so ButterKnife.bind on the
        // next line sees them.
        this.layoutInflater.inflate(R.layout.featured_promo_page_header, this, true);
        ButterKnife.bind(this);
    }
}
