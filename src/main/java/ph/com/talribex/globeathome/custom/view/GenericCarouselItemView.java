/*
 * Builds one carousel card: a title, an HTML description, an optional rounded background image
 * loaded with Glide, and up to two buttons separated by a pipe. Each constructor stores the card's
 * data in fields and then calls init, which reads those fields, so every value must be set before
 * init runs. The fromCMS flag, set only by the campaign constructor, picks the layout and decides
 * whether button text colors and backgrounds come from the CampaignCarouselSpiel. Whether each
 * button and the pipe are visible depends on whether each label is empty.
 */
package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.builder.drawable.DrawableBuilder;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignCarouselSpiel;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class GenericCarouselItemView extends LinearLayout {

    private String title;
    private String message;
    private String posLabel;
    private String negLabel;
    /**
     * Only compared with FORCE_UPDATE in init, to style the description.
     */
    private String code;

    @BindView(R.id.iv_carousel_bg)
    public ImageView ivCarouselBg;
    @BindView(R.id.txt_carousel_title)
    public TextView txtCarouselTitle;
    @BindView(R.id.txt_carousel_desc)
    public TextView txtCarouselDesc;
    @BindView(R.id.btn_carousel_pos)
    public Button btnCarouselPos;
    @BindView(R.id.btn_carousel_neg)
    public Button btnCarouselNeg;
    @BindView(R.id.txt_pipe)
    public TextView txtPipe;

    /**
     * Stays null in the label-based constructors, which keeps the image view hidden; onLoadFailed
     * also resets it to null.
     */
    private String backgroundLink = null;
    /**
     * Serves as the Glide signature, so a new value makes Glide fetch the image again instead of
     * reusing the cached copy.
     */
    private String updatedAt;
    private View.OnClickListener posListener;
    private View.OnClickListener negListener;
    /**
     * Only stored and returned by isFromCampaign; init never reads it.
     */
    private boolean isFromCampaign = false;
    /**
     * Supplies button labels and colors for the campaign constructor; when it is null, neither
     * button gets a label.
     */
    private CampaignCarouselSpiel spiel = null;
    /**
     * True only for the campaign constructor; it selects generic_carousel_item_view and
     * spiel-based button styling instead of the static layout.
     */
    private boolean fromCMS = false;


    /**
     * Used for XML inflation: all content fields are null and fromCMS is false, so the static
     * layout shows its own text, no image and both buttons hidden.
     */
    public GenericCarouselItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) init(context, attrs);

    }

    public GenericCarouselItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) init(context, attrs);
    }

    /**
     * Single-button static card: negLabel stays null, so the negative button and the pipe end up
     * hidden.
     */
    public GenericCarouselItemView(Context context, String title, String message, String posLabel, View.OnClickListener posListener) {
        super(context);

        this.title = title;
        this.message = message;
        this.posLabel = posLabel;
        this.posListener = posListener;
        this.fromCMS = false;

        if (!isInEditMode()) init(context, null);
    }

    public GenericCarouselItemView(Context context, String title, String message, String posLabel, String negLabel, View.OnClickListener posListener, View.OnClickListener negListener) {
        super(context);

        this.title = title;
        this.message = message;
        this.posLabel = posLabel;
        this.negLabel = negLabel;
        this.posListener = posListener;
        this.negListener = negListener;
        this.fromCMS = false;

        if (!isInEditMode()) init(context, null);
    }

    public GenericCarouselItemView(Context context, String code, String title, String message, String backgroundLink, String updatedAt, CampaignCarouselSpiel spiel, View.OnClickListener posListener, View.OnClickListener negListener, boolean isFromCampaign) {

        super(context);

        this.backgroundLink = backgroundLink;
        this.updatedAt = updatedAt;
        this.code = code;
        this.title = title;
        this.message = message;
        this.spiel = spiel;
        // A label is kept only when spiel, its positive button and a non-empty label all exist.
        // For example, a positive button labelled "" yields null, which later hides that button.
        this.posLabel = hasSpielPos() && !ValidationUtils.isEmpty(spiel.getPositiveBtn().getLabel()) ? spiel.getPositiveBtn().getLabel() : null;
        this.negLabel = hasSpielNeg() && !ValidationUtils.isEmpty(spiel.getNegativeBtn().getLabel()) ? spiel.getNegativeBtn().getLabel() : null;
        this.posListener = posListener;
        this.negListener = negListener;
        this.isFromCampaign = isFromCampaign;
        this.fromCMS = true;

        if (!isInEditMode()) init(context, null);
    }

    /**
     * The listener receives the whole card rather than the clicked button v, so a shared listener
     * can query the card, for example through isFromCampaign.
     */
    private void onPositiveClick(GenericCarouselItemView view, View v) {
        posListener.onClick(view);
    }

    private void onNegativeClick(GenericCarouselItemView view, View v) {
        negListener.onClick(view);
    }

    private boolean hasSpiel() {
        return this.spiel != null;
    }

    private boolean hasSpielNeg() {
        return hasSpiel() && spiel.getNegativeBtn() != null;
    }

    private boolean hasSpielPos() {
        return hasSpiel() && spiel.getPositiveBtn() != null;
    }

    private void setupButton(Button btn, String text) {
        btn.setText(text);
    }

    /**
     * The text is set first. A color string that Color.parseColor rejects is swallowed and leaves
     * the existing text color or background in place, so one bad value does not stop the other
     * from being applied.
     */
    private void setupButton(Button btn, String text, String color, String bgColor) {
        setupButton(btn, text);

        if (!ValidationUtils.isEmpty(color))
            try {
                btn.setTextColor(Color.parseColor(color));
            } catch (Exception e) {
            }

        if (!ValidationUtils.isEmpty(bgColor))
            try {
                // Replaces the button background with a rounded rectangle filled with bgColor,
                // built by DrawableBuilder.
                btn.setBackground(new
                    DrawableBuilder()
                    .rectangle()
                    .solidColor(Color.parseColor(bgColor))
                    .cornerRadius(50)
                    .build());
            } catch (Exception e) {
            }

    }

    public void init(Context context, AttributeSet attrs) {

        // fromCMS must be set before init, because it decides which layout is inflated here.
        int layoutResource = fromCMS ? R.layout.generic_carousel_item_view : R.layout.generic_carousel_static_item_view;

        LayoutInflater.from(context).inflate(layoutResource, this, true);
        // Both layouts must contain all six bound IDs, since binding throws on any missing one.
        ButterKnife.bind(this);

        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (title != null) txtCarouselTitle.setText(title);
        if (message != null) {
            // Html.fromHtml parses the message, so tags such as <b> render as styling; setMessage,
            // by contrast, sets plain text.
            txtCarouselDesc.setText(Html.fromHtml(message));
            // Force-update notices are shown in bold italic
            if (code != null && code.equalsIgnoreCase("FORCE_UPDATE"))
                txtCarouselDesc.setTypeface(txtCarouselDesc.getTypeface(), Typeface.BOLD_ITALIC);

        }

        // With a null listener no click handler is attached, so tapping the button does nothing.
        if (posListener != null)
            btnCarouselPos.setOnClickListener(v -> onPositiveClick(GenericCarouselItemView.this, v));

        if (negListener != null)
            btnCarouselNeg.setOnClickListener(v -> onNegativeClick(GenericCarouselItemView.this, v));

        if(!ValidationUtils.isEmpty(backgroundLink)) {
            // DATA caches the fetched source bytes on disk; the default background is shown on
            // error and when the model is null.
            RequestOptions options =
                    new RequestOptions()
                            .signature(new ObjectKey(updatedAt))
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .error(R.drawable.carousel_default_bg)
                            .fallback(R.drawable.carousel_default_bg)
                            .fitCenter();

            // Rounds the corners of the loaded image with a 20-pixel radius.
            options = (RequestOptions) options.transform(new RoundedCorners(20));

            try {
                // Any exception while building or starting the request is swallowed, and the image
                // view stays as inflated.
                RequestBuilder requestBuilder = Glide.with(getContext()).asDrawable();
                requestBuilder.load(backgroundLink);

                requestBuilder =
                        ((RequestBuilder) requestBuilder
                                .placeholder(R.drawable.carousel_default_bg))
                                .apply(options);

                requestBuilder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Clearing backgroundLink makes a later init hide the image view. Returning
                        // false leaves Glide's normal failure handling in place.
                        backgroundLink = null;
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide set the drawable into the image view.
                        return false;
                    }
                });

                // Glide loads asynchronously, so the visibility step below reads backgroundLink
                // before any failure callback has run.
                requestBuilder.into(ivCarouselBg);

            } catch (Exception e) {

            }
        }

        // In CMS mode the labels already came from the spiel, so these checks also guard the
        // getPositiveBtn and getNegativeBtn calls made for colors.
        if(fromCMS) {

            if (hasSpielPos() && !ValidationUtils.isEmpty(posLabel))
                setupButton(btnCarouselPos, posLabel, spiel.getPositiveBtn().getColor(), spiel.getPositiveBtn().getBgColor());

            if (hasSpielNeg() && !ValidationUtils.isEmpty(negLabel))
                setupButton(btnCarouselNeg, negLabel, spiel.getNegativeBtn().getColor(), spiel.getNegativeBtn().getBgColor());

        } else {

            // Static cards set only the text; colors stay as the static layout defines them.
            if (!ValidationUtils.isEmpty(posLabel))
                setupButton(btnCarouselPos, posLabel);

            if (!ValidationUtils.isEmpty(negLabel))
                setupButton(btnCarouselNeg, negLabel);

        }

        // For example, posLabel "Subscribe" with negLabel null gives a visible positive button, a
        // hidden negative button and a hidden pipe; the pipe shows only when both labels are
        // non-empty.
        ivCarouselBg.setVisibility(ValidationUtils.isEmpty(backgroundLink) ? GONE : VISIBLE);
        btnCarouselPos.setVisibility(ValidationUtils.isEmpty(posLabel) ? GONE : VISIBLE);
        btnCarouselNeg.setVisibility(ValidationUtils.isEmpty(negLabel) ? GONE : VISIBLE);
        txtPipe.setVisibility(!ValidationUtils.isEmpty(negLabel) && !ValidationUtils.isEmpty(posLabel) ? VISIBLE : GONE);

    }

    public boolean isFromCampaign() {
        return isFromCampaign;
    }

    /**
     * The new listener is attached to the bound positive button. If the views are not bound yet,
     * init runs to inflate and bind them.
     */
    public void setCallToActionListener(OnClickListener posListener) {
        // Stored before the check, so an init run from here attaches the new listener.
        this.posListener = posListener;
        if (btnCarouselPos == null) init(getContext(), null);
        else if (posListener != null)
            btnCarouselPos.setOnClickListener(v -> onPositiveClick(GenericCarouselItemView.this, v));
    }

    public void setFromCampaign(boolean fromCampaign) {
        isFromCampaign = fromCampaign;
    }

    public void setMessage(String message) {
        // Skips unbound views, as in edit mode; unlike init, the text is not parsed as HTML.
        if(txtCarouselDesc != null)
            txtCarouselDesc.setText(message);
    }

    /**
     * Takes a packed ARGB int such as Color.WHITE, not a color string; the views must already be
     * bound.
     */
    public void setPositiveTextColor(int color) {
        btnCarouselPos.setTextColor(color);
    }

    public void setTitle(String title) {
        if(txtCarouselTitle != null)
            txtCarouselTitle.setText(title);
    }
}
