/*
 * A card for one freebie add-on that shows its title, its label and a "know more" link, and opens
 * an in-app browser when the link is tapped. setAddOns fans an AddOn's fields out through the
 * individual setters, and the link becomes tappable only once a non-null tag is set. The click
 * handler reads title, tag and faqLink from the fields at click time, so later setter calls change
 * what it opens.
 */
package ph.com.talribex.globeathome.custom.view.kt.card;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.text.StringsKt;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.common.InAppBrowserActivity;
import ph.com.talribex.globeathome.serviceability.domain.entity.AddOn;

public final class CardAvailablePlanFreebies extends ConstraintLayout {

    private String title;
    private String label;
    private String faqLabel;
    private String faqLink;
    private String tag;
    private AddOn addOns;

    public CardAvailablePlanFreebies(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.card_availble_plan_freebies, this);
    }

    public AddOn getAddOns() {
        return addOns;
    }

    public String getFaqLabel() {
        return faqLabel;
    }

    public String getFaqLink() {
        return faqLink;
    }

    public String getLabel() {
        return label;
    }

    public String getTagValue() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A null add-on clears only the stored reference; texts already shown and any installed click
     * handler stay as they are.
     */
    public void setAddOns(final AddOn addOn) {
        this.addOns = addOn;
        if (addOn != null) {
            setTitle(addOns.getTitle());
            setLabel(addOns.getLabel());
            setFaqLabel(addOns.getFaqLabel());
            setFaqLink(addOns.getFaqLink());
            setTag(addOns.getTag());
        }
    }

    public void setFaqLabel(final String faqLabel) {
        this.faqLabel = faqLabel;
        if (faqLabel != null) {
            ((TextView) findViewById(R.id.tv_know_more)).setText(faqLabel);
        }
    }

    public void setFaqLink(final String link) {
        // The link is only stored here; the click handler installed in setTag reads it.
        this.faqLink = link;
    }

    public void setLabel(final String label) {
        this.label = label;
        if (label != null) {
            ((TextView) findViewById(R.id.tv_label)).setText(label);
        }
    }

    public void setTag(final String tag) {
        this.tag = tag;
        if (tag != null) {
            ((TextView) findViewById(R.id.tv_know_more)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The browser title is "Contents" when the tag equals "content" exactly and
                    // the stored title otherwise. The URL is faqLink as it stands when tapped,
                    // which may be null.
                    final String titleFinal = "content".equals(getTagValue()) ? "Contents" : title;
                    final Intent intent = new Intent(getContext(), InAppBrowserActivity.class);
                    intent.putExtra("key_title", titleFinal);
                    intent.putExtra("key_url", faqLink);
                    intent.putExtra("key_button", "arrow");
                    getContext().startActivity(intent);
                }
            });
        }
    }

    public void setTitle(String title) {
        this.title = title;
        if (title != null) {
            // A title matching this name, ignoring case, is shown without its "(2 pcs.)" suffix.
            // Because the whole title matches, the case-insensitive replace yields exactly the
            // replacement text, while the field keeps the original.
            if (StringsKt.equals(title, "TP Link Mesh (2 pcs.)", true)) {
                ((TextView) findViewById(R.id.tv_name)).setText(StringsKt.replace(title, "TP Link Mesh (2 pcs.)", "TP Link Mesh", true));
            } else {
                ((TextView) findViewById(R.id.tv_name)).setText(title);
            }
        }
    }

}
