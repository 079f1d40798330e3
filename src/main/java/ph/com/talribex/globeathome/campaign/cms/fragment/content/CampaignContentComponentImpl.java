/*
 * Fills the content screen from a requirement. It sets the texts, underlines the opt button as a
 * link, sets dismiss visibility, loads the video URL into an iframe page in the WebView, and
 * applies per-button style data last. Each style step is guarded on its own, so a bad value skips
 * only that step. showWarningDialog shows the component's dismiss dialog through the stored
 * fragment manager.
 */
package ph.com.talribex.globeathome.campaign.cms.fragment.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIComponentImpl;
import ph.com.talribex.globeathome.campaign.cms.model.requirement.CampaignContentRequirement;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignStyleButton;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class CampaignContentComponentImpl extends AbstractDIComponentImpl<CampaignContentComponent> implements ICampaignContent.View {

    private final Context context;
    private final FragmentManager fragmentManager;

    public CampaignContentComponentImpl(CampaignContentComponent component, Context context, FragmentManager fragmentManager) {
        super(component);
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * A null style leaves the button untouched. Otherwise visibility follows isHidden, and text
     * color and fill are applied only from valid hex strings. The border is drawn only when it is
     * enabled and has a valid color. The background is replaced whenever the style is non-null,
     * even if no color was valid.
     */
    private void setStyle(Button button, CampaignStyleButton style) {
        if (style != null) {

            try {
                button.setVisibility(style.isHidden() ? View.GONE : View.VISIBLE);
            } catch (Exception e) { }

            try {
                if (ValidationUtils.isValidHexColor(style.getFillColor())
                        || (style.isBorderEnabled() && ValidationUtils.isValidHexColor(style.getBorderColor()))) {
                    // A button that has its own fill or border drops the link underline that
                    // setupDisplay adds to the opt button; this runs after that underline is set.
                    if ((button.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) > 0) {
                        button.setPaintFlags(button.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                    }
                }
            } catch (Exception e) { }

            try {
                if (ValidationUtils.isValidHexColor(style.getTextColor())) {
                    button.setTextColor(Color.parseColor(style.getTextColor()));
                }
            } catch (Exception e) { }

            GradientDrawable gradientDrawable = new GradientDrawable();
            // GradientDrawable reads getCorner and getBorder as pixel values.
            gradientDrawable.setCornerRadius(style.getCorner());

            try {
                if (ValidationUtils.isValidHexColor(style.getFillColor())) {
                    gradientDrawable.setColor(Color.parseColor(style.getFillColor()));
                }
            } catch (Exception e) { }

            try {
                if (style.isBorderEnabled() && ValidationUtils.isValidHexColor(style.getBorderColor())) {
                    gradientDrawable.setStroke(style.getBorder(), Color.parseColor(style.getBorderColor()));
                }
            } catch (Exception e) { }

            try {
                button.setBackground(gradientDrawable);
            } catch (Exception e) { }
        }
    }

    /**
     * Maps otherButton to btnOpt, positiveButton to btnContinue and negativeButton to btnDismiss;
     * with no style block, the buttons keep their defaults.
     */
    private void setupButtonStyle(final CampaignContentRequirement requirement) {
        if (requirement.getStyle() != null) {
            CampaignStyleButton otherButton = requirement.getStyle().getOtherButton();
            setStyle(getComponent().btnOpt, otherButton);

            CampaignStyleButton primaryButton = requirement.getStyle().getPositiveButton();
            setStyle(getComponent().btnContinue, primaryButton);

            CampaignStyleButton secondaryButton = requirement.getStyle().getNegativeButton();
            setStyle(getComponent().btnDismiss, secondaryButton);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setupDisplay(CampaignContentRequirement requirement) {
        // The opt button gets underlined link text only when the requirement has a page button;
        // otherwise its text and flags stay as laid out.
        if(getComponent().btnOpt != null && requirement.getPageButton() != null) {
            getComponent().btnOpt.setPaintFlags(getComponent().btnOpt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            getComponent().btnOpt.setText(requirement.getPageButton().getLinkText());
        }

        getComponent().tvTitle.setText(requirement.getTitle());
        getComponent().tvDesc.setText(requirement.getDesc());

        getComponent().btnContinue.setText(requirement.getButtonTextPositive());
        getComponent().btnDismiss.setText(requirement.getButtonTextNegative());
        // The negative button style's isHidden can still override this visibility, because
        // setupButtonStyle runs last.
        getComponent().btnDismiss.setVisibility(requirement.isDismissShouldShow() ? View.VISIBLE : View.GONE);

        // Escape the URL so it cannot break out of the iframe's src attribute
        String url = requirement.getVideoUrl() != null ? TextUtils.htmlEncode(requirement.getVideoUrl()) : null;
        // The 56.25% bottom padding on a zero-height box gives a 16:9 frame (9 / 16 = 0.5625),
        // which the absolutely positioned iframe fills at any width.
        String html = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body width=\"100%\" height=\"100%\" style=\"margin:0;padding:0\">" +
                "<div style=\"position:relative; padding-bottom: 56.25%; padding-top: 25px; height: 0;\">" +
                "<iframe style=\"position:absolute; top: 0; left: 0; width: 100%; height: 100%;\" height=\"349\" width=\"560\" src=\"" +
                url + "\" frameborder=\"0\" allowfullscreen></iframe>" +
                "</body></html>";

        final WebSettings settings = getComponent().webView.getSettings();
        // Overview mode with a wide viewport fits the page to the device-width viewport declared
        // in its head.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        getComponent().webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false makes the WebView load each navigated link itself instead of
                // handing it to another app.
                return false;
            }
        });

        getComponent().webView.setWebChromeClient(new WebChromeClient());
        getComponent().webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        getComponent().webView.setScrollbarFadingEnabled(false);
        // A null base URL loads the page as about:blank.
        getComponent().webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

        // Styling runs last, so its visibility and underline choices win over the values set
        // above.
        setupButtonStyle(requirement);
    }

    @Override
    public void showWarningDialog() {
        getComponent().getDismissDialog().show(fragmentManager, getClass().getSimpleName());
    }
}
