/*
 * A plan card that holds plan text fields, shows them in an inflated layout, and sets a background
 * image whose drawable reflects availability and selection. Each setter stores its value and, when
 * the value is non-null, writes it to its TextView. The title, name, price description and speed
 * description are also tinted black or gray by the current availability flag. That tint is read
 * when the setter runs, so setCurrentPlanAvailable must come before those setters; changing
 * availability later updates the background but not the text colors.
 */
package ph.com.talribex.globeathome.custom.view.kt.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import ph.com.talribex.globeathome.R;

public final class CardAvailablePlan extends ConstraintLayout {

    private String title;
    private String name;
    private String priceAndDataAlloc;
    private String priceDescription;
    private String speed;
    private String uom;
    private String speedDescription;
    private boolean isCurrentPlanAvailable;

    public CardAvailablePlan(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.card_availble_plan_check, this);
        // Making the background image non-clickable keeps it from consuming taps; this is skipped
        // in the layout editor.
        if (!isInEditMode()) {
            ((ImageView) findViewById(R.id.rb_bg)).setClickable(false);
        }
    }

    public String getName() {
        return name;
    }

    public String getPriceAndDataAlloc() {
        return priceAndDataAlloc;
    }

    public String getPriceDescription() {
        return priceDescription;
    }

    public String getSpeed() {
        return speed;
    }

    public String getSpeedDescription() {
        return speedDescription;
    }

    public String getTitle() {
        return title;
    }

    public String getUom() {
        return uom;
    }

    public boolean isCurrentPlanAvailable() {
        return isCurrentPlanAvailable;
    }

    public void setCurrentPlanAvailable(boolean currentPlanAvailable) {
        isCurrentPlanAvailable = currentPlanAvailable;
        // Unavailable plans get the unchecked drawable and available ones the checked drawable,
        // whatever the current selection is.
        int drawable = !currentPlanAvailable ? R.drawable.card_available_plan_uncheck : R.drawable.card_available_plan_check;
        ((ImageView) findViewById(R.id.rb_bg)).setBackground(ContextCompat.getDrawable(getContext(), drawable));
    }

    public void setName(final String name) {
        this.name = name;
        if (name != null) {
            TextView tvName = (TextView) findViewById(R.id.tv_name);
            tvName.setText(name);
            enable(tvName);
        }
    }

    public void setPriceAndDataAlloc(final String priceAndDataAlloc) {
        this.priceAndDataAlloc = priceAndDataAlloc;
        // The text is parsed as HTML with flag 0 (legacy mode), so markup in the value is rendered
        // rather than shown literally.
        if (priceAndDataAlloc != null) {
            ((TextView) findViewById(R.id.tv_price_data_alloc)).setText(HtmlCompat.fromHtml(priceAndDataAlloc, 0));
        }
    }

    public void setPriceDescription(final String priceDescription) {
        this.priceDescription = priceDescription;
        if (priceDescription != null) {
            ((TextView) findViewById(R.id.tv_price_desc)).setText(priceDescription);
            enable((TextView) findViewById(R.id.tv_price_desc));
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int drawable;
        // Available and selected gives the checked drawable, available and unselected gives a gray
        // transparent one, and unavailable gives the unchecked one whatever the selection.
        if (isCurrentPlanAvailable && selected) {
            drawable = R.drawable.card_available_plan_check;
        } else if (isCurrentPlanAvailable && !selected) {
            drawable = R.drawable.card_available_plan_other_gray_transparent;
        } else {
            drawable = R.drawable.card_available_plan_uncheck;
        }
        ((ImageView) findViewById(R.id.rb_bg)).setBackground(ContextCompat.getDrawable(getContext(), drawable));
    }

    public void setSpeed(final String speed) {
        this.speed = speed;
        if (speed != null) {
            ((TextView) findViewById(R.id.tv_speed)).setText(speed);
        }
    }

    public void setSpeedDescription(final String speedDescription) {
        this.speedDescription = speedDescription;
        if (speedDescription != null) {
            ((TextView) findViewById(R.id.tv_speed_desc)).setText(speedDescription);
        }
        // The tint is applied even when the description is null, which keeps any earlier text but
        // updates its color.
        enable((TextView) findViewById(R.id.tv_speed_desc));
    }

    /**
     * Colors a label black for an available plan and gray otherwise, so the result depends on the
     * flag at the moment of the call.
     */
    private void enable(TextView tv) {
        int color;
        if (isCurrentPlanAvailable) {
            color = ContextCompat.getColor(tv.getContext(), R.color.solid_black);
        } else {
            color = ContextCompat.getColor(tv.getContext(), R.color.gray_text_color);
        }
        tv.setTextColor(color);
    }

    public void setTitle(final String title) {
        this.title = title;
        if (title != null) {
            TextView tvTitle = (TextView) findViewById(R.id.tv_title);
            tvTitle.setText(title);
            enable(tvTitle);
        }
    }

    public void setUom(final String uom) {
        this.uom = uom;
        if (uom != null) {
            ((TextView) findViewById(R.id.tv_uom)).setText(uom);
        }
    }

}
