/*
 * A LinearLayout that inflates a given layout into itself. When that layout holds a view with
 * learnMoreId, the view becomes an underlined link that starts an activity with a BrowserIntent
 * built from learnMoreUrl. The four-argument constructor supplies the layout, link id and url. The
 * attribute-set constructors always use view_dlife_viu_content and leave the id and url at their
 * defaults. Every constructor assigns its fields before calling init, because init reads resource,
 * learnMoreId and layoutInflater.
 */
package ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.promopage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.utils.BrowserIntent;

public class TakeOverPageContent extends LinearLayout {

    public final Context context;
    public TextView clickableLearnMore;
    public int learnMoreId;
    public final LayoutInflater layoutInflater;
    public String learnMoreUrl;
    public final int resource;
    public View view;

    public TakeOverPageContent(Context context, int r, int id, String url) {
        super(context);
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.resource = r;
        this.learnMoreId = id;
        this.learnMoreUrl = url;
        this.init();
    }

    public TakeOverPageContent(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.resource = R.layout.view_dlife_viu_content;
        this.init();
    }

    public TakeOverPageContent(Context context, AttributeSet attr, int default_style) {
        super(context, attr, default_style);
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.resource = R.layout.view_dlife_viu_content;
        this.init();
    }

    private void openLearnMore(View view) {
        // learnMoreUrl is read at click time, so changing the field later changes which address
        // opens.
        this.context.startActivity(new BrowserIntent(this.learnMoreUrl));
    }

    public void init() {
        try {
            // With attachToRoot set to true, inflate returns this container, so view is this
            // object on success. It stays null if inflation throws or runs out of memory.
            this.view = this.layoutInflater.inflate(this.resource, this, true);
        } catch (Exception e) {

        } catch (OutOfMemoryError e) {

        }
        View view = this.view;
        // Without a view carrying learnMoreId, no link is wired. A view that is found must be a
        // TextView, or the cast below fails.
        if (view != null && view.findViewById(this.learnMoreId) != null) {
            this.clickableLearnMore = (TextView) this.view.findViewById(this.learnMoreId);
            TextView textView = this.clickableLearnMore;
            // underline the "learn more" text
            textView.setPaintFlags(textView.getPaintFlags() | 8);
            this.clickableLearnMore.setOnClickListener(v -> {
                TakeOverPageContent.this.openLearnMore(v);
            });
        }
    }
}
