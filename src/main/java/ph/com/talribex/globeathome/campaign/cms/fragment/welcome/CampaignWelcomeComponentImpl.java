/*
 * Applies a campaign requirement to the welcome page's views and shows the dismiss warning.
 * setupDisplay is the entry point. It sets up the opt, continue and dismiss buttons and builds one
 * set of Glide options keyed on the requirement's update time. It then shows either a Lottie
 * animation, for a .json URL, or a Glide bitmap in the main image, loads the background, and
 * restyles the buttons last. Both image loads finish asynchronously, so their callbacks check the
 * bound views again before touching them. The views come from the wrapped component, and its
 * dialog is shown through the fragment manager given at construction.
 */
package ph.com.talribex.globeathome.campaign.cms.fragment.welcome;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIComponentImpl;
import ph.com.talribex.globeathome.campaign.cms.model.requirement.CampaignWelcomeRequirement;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignStyleButton;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class CampaignWelcomeComponentImpl extends AbstractDIComponentImpl<CampaignWelcomeComponent>
        implements ICampaignWelcome.View{

    public static final String TAG = CampaignWelcomeComponentImpl.class.getSimpleName();

    /**
     * Used for Glide requests, for Lottie loading and for the resources of the background
     * BitmapDrawable.
     */
    private final Context context;
    private final FragmentManager fragmentManager;

    public CampaignWelcomeComponentImpl(CampaignWelcomeComponent component, Context context, FragmentManager fragmentManager){

        super(component);

        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Lottie callback for the composition downloaded from result, which is the URL. It runs after
     * the download, when the view may already be cleared, hence the null check. It loops the
     * animation forever and hides the static image so only one of the two shows.
     */
    private void onLottieLoaded(String result, LottieComposition lottieComposition) {

        Log.i(TAG, "setupLottie :: result :: "+result);

        if (getComponent().lottieAnimationView == null) {
            return;
        }

        // A failure while setting the composition is swallowed; looping and playback are still
        // attempted.
        try {
            getComponent().lottieAnimationView.setComposition(lottieComposition);
        } catch (Exception ignored) {
            // ignored
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getComponent().lottieAnimationView.enableMergePathsForKitKatAndAbove(true);
        }

        getComponent().lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
        getComponent().lottieAnimationView.playAnimation();
        getComponent().lottieAnimationView.setVisibility(View.VISIBLE);
        if (getComponent().imageView != null) {
            getComponent().imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the sound icon between the off and on drawables. Any failure, including running out of
     * memory while loading the drawable, is swallowed so the page stays up.
     */
    @Override
    public void muteSound(boolean isMute) {

        if (getComponent().imageSound != null) {
            try {
                getComponent().imageSound.setImageResource(isMute ? R.drawable.sound_off : R.drawable.sound);
            } catch (Exception | OutOfMemoryError exception) {
                // ignored
            }
        }
    }

    /**
     * Applies one CMS button style; a null style leaves the button as the layout and setupDisplay
     * left it. Each step sits in its own try, so a bad value skips only that step.
     */
    private void setStyle(Button button, CampaignStyleButton campaignStyleButton){

        if(campaignStyleButton != null) {

            // visibility
            try {
                button.setVisibility(campaignStyleButton.isHidden()? View.GONE : View.VISIBLE);
            } catch (Exception exception) {
                // ignored
            }

            // Removes the underline only when the button will get a visible background (a valid
            // fill color, or an enabled border with a valid color) and the underline bit is set.
            // The & ~ clears just that bit and keeps the other paint flags.
            if((ValidationUtils.isValidHexColor(campaignStyleButton.getFillColor()) || (campaignStyleButton.isBorderEnabled() && ValidationUtils.isValidHexColor(campaignStyleButton.getBorderColor())))
                    &&  (Paint.UNDERLINE_TEXT_FLAG & button.getPaintFlags()) > 0) {
                button.setPaintFlags(button.getPaintFlags() &~ Paint.UNDERLINE_TEXT_FLAG);
            }

            // text color
            try {
                if(ValidationUtils.isValidHexColor(campaignStyleButton.getTextColor())) {
                    button.setTextColor(Color.parseColor(campaignStyleButton.getTextColor()));
                }
            } catch (Exception exception) {
                // ignored
            }

            // A fresh drawable for each button, with its corner radius taken straight from the
            // style; with no valid fill color, no color is set on it.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(campaignStyleButton.getCorner());

            try {
                if(ValidationUtils.isValidHexColor(campaignStyleButton.getFillColor())){
                    drawable.setColor(Color.parseColor(campaignStyleButton.getFillColor()));
                }
            } catch (Exception exception) {
                // ignored
            }

            try {
                // The stroke is added only when the border is enabled and its color is a valid hex
                // value; getBorder gives the stroke width.
                if(campaignStyleButton.isBorderEnabled() && ValidationUtils.isValidHexColor(campaignStyleButton.getBorderColor())){
                    drawable.setStroke(campaignStyleButton.getBorder(), Color.parseColor(campaignStyleButton.getBorderColor()));
                }
            } catch (Exception exception) {
                // ignored
            }

            try {
                button.setBackground(drawable);
            } catch (Exception e){
                // ignored
            }
        }
    }

    /**
     * Maps the style's other, positive and negative entries onto the opt, continue and dismiss
     * buttons; with no style block, no button is restyled.
     */
    private void setupButtonStyle(CampaignWelcomeRequirement requirement) {

        // styles for the opt, continue and dismiss buttons
        if( requirement.getStyle() != null) {

            CampaignStyleButton otherButton = requirement.getStyle().getOtherButton();
            setStyle(getComponent().btnOpt, otherButton);

            CampaignStyleButton positiveButton = requirement.getStyle().getPositiveButton();
            setStyle(getComponent().btnContinue, positiveButton);

            CampaignStyleButton negativeButton = requirement.getStyle().getNegativeButton();
            setStyle(getComponent().btnDismiss, negativeButton);
        }
    }

    /**
     * Loads the background URL as a bitmap with the same options as the main image and sets it as
     * the container's background. It is skipped when the URL is empty or the container is null.
     */
    private void setupBackground(CampaignWelcomeRequirement requirement, RequestOptions requestOptions) {

        Log.i(TAG, "setupBackground");

        if(!ValidationUtils.isEmpty(requirement.getImageBackground()) && getComponent().imageBackground != null){

            try {

                RequestBuilder<Bitmap> bitmapGlideRequest = Glide.with(context).asBitmap().load(requirement.getImageBackground()).apply(requestOptions);

                // Both callbacks return false, so Glide still passes the result or failure on to
                // the target below.
                bitmapGlideRequest.listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });

                // Receives the decoded bitmap. The container is a RelativeLayout, not an
                // ImageView, so the bitmap is wrapped in a drawable and set as its background.
                SimpleTarget i = new SimpleTarget<Bitmap>() {

                    // Checks the container again because this runs from a posted task, possibly
                    // after the view fields were cleared.
                    private  void setBackgroundDrawable(Drawable drawable){

                        try {
                            if(getComponent().imageBackground != null) {
                                getComponent().imageBackground.setBackground(drawable);
                            }
                        } catch (Exception ex){
                            Log.e(TAG, ex.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Log.i(TAG, "SimpleTarget<Bitmap> :: onLoadFailed");
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        Log.i(TAG, "SimpleTarget<Bitmap> :: onResourceReady");

                        if(resource != null) {
                            try {

                                final Drawable d = new BitmapDrawable(context.getResources(), resource);
                                // Posting puts the background change on the view's message queue,
                                // so it runs on the UI thread after the current work.
                                getComponent().imageBackground.post(() -> {
                                    setBackgroundDrawable(d);
                                });
                            } catch (Exception ex){
                                Log.e(TAG, ex.getLocalizedMessage());
                            }
                        }
                    }
                };

                bitmapGlideRequest.into(i);

            } catch (Exception ex){
                Log.e(TAG, ex.getLocalizedMessage());
            }
        }
    }

    /**
     * Shows the animation view at once and starts fetching the composition from the URL. Playback
     * begins in onLottieLoaded once the download completes.
     */
    private void setupLottie(CampaignWelcomeRequirement requirement, String imageUrl) {

        Log.i(TAG, "setupLottie");

        getComponent().lottieAnimationView.setVisibility(View.VISIBLE);
        LottieCompositionFactory.fromUrl(context, imageUrl).addListener(lottieComposition -> onLottieLoaded(imageUrl, lottieComposition));
        if(getComponent().imageView != null) {
            getComponent().imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the whole page from one requirement. The opt button takes one of three forms,
     * mirroring the layout choice in CampaignWelcomeFragment.onProvideRootView: the page button's
     * link text, a fixed "Learn more" for the MIGRATION code, or hidden.
     */
    @Override
    public void setupDisplay(CampaignWelcomeRequirement requirement) {

        Log.i(TAG, "setupDisplay");

        if(getComponent().btnOpt != null){

            if (requirement.getPageButton() != null && !ValidationUtils.isEmpty(requirement.getPageButton().getLinkText())) {

                // OR-ing in the flag underlines the text without clearing other paint flags;
                // setupButtonStyle may strip the underline again later.
                getComponent().btnOpt.setPaintFlags(getComponent().btnOpt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                getComponent().btnOpt.setText(requirement.getPageButton().getLinkText());
                getComponent().btnOpt.setVisibility(View.VISIBLE);

            } else if("MIGRATION".equals(requirement.getCode())){

                // Keeps "Learn more" in its written case instead of the button's all-caps style.
                getComponent().btnOpt.setAllCaps(false);
                getComponent().btnOpt.setPaintFlags(getComponent().btnOpt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                getComponent().btnOpt.setText("Learn more");
                getComponent().btnOpt.setVisibility(View.VISIBLE);

            }else {
                getComponent().btnOpt.setVisibility(View.GONE);
            }
        }

        getComponent().btnContinue.setText(requirement.getButtonTextPositive());
        getComponent().btnDismiss.setText(requirement.getButtonTextNegative());
        // Dismiss is visible only when the requirement asks for it, but its text is set either
        // way.
        getComponent().btnDismiss.setVisibility(requirement.isDismissShouldShow() ? View.VISIBLE : View.GONE);

        // The signature ties cached images to the requirement's update time. A changed campaign
        // gets new cache keys and refetches, while an unchanged one reuses the cached source data.
        // dontAnimate drops Glide's fade-in. The same options serve the main image and the
        // background.
        RequestOptions requestOptions = new RequestOptions()
                .signature(new ObjectKey(requirement.getUpdateAt()))
                .diskCacheStrategy(DiskCacheStrategy.DATA).dontAnimate();

        if(!ValidationUtils.isEmpty(requirement.getImageUrl())){

            // Routing is by case-sensitive suffix alone: "promo.json" goes to Lottie, while
            // "promo.png" or "promo.JSON" is loaded through Glide as a bitmap.
            if(requirement.getImageUrl().endsWith(".json")){

                setupLottie(requirement, requirement.getImageUrl());

            } else {

                // Hides the animation view so it can't show alongside the static image.
                if(getComponent().lottieAnimationView != null) {
                    getComponent().lottieAnimationView.setVisibility(View.GONE);
                }

                try {

                    if(getComponent().imageView != null) {

                        RequestBuilder<Bitmap> bitmapGlideRequest = Glide
                                .with(context)
                                .asBitmap()
                                .load(requirement.getImageUrl());

                        bitmapGlideRequest.apply(requestOptions).into(getComponent().imageView);
                    }

                } catch (Exception ex){
                    Log.e(TAG, ex.getLocalizedMessage());
                }
            }

        } else {

            // With no image URL, both image views are hidden, leaving only the background and the
            // buttons.
            if(getComponent().lottieAnimationView != null) {
                getComponent().lottieAnimationView.setVisibility(View.GONE);
            }
            if(getComponent().imageView != null) {
                getComponent().imageView.setVisibility(View.GONE);
            }
        }

        // Button styling runs last so its underline removal overrides the underline set on the opt
        // button above.
        setupBackground(requirement, requestOptions);
        setupButtonStyle(requirement);
    }

    /**
     * Shows the component's single cached dialog, tagged with this class's simple name.
     */
    @Override
    public void showWarningDialog() {
        getComponent().getDismissDialog().show(fragmentManager, getClass().getSimpleName());
    }
}
