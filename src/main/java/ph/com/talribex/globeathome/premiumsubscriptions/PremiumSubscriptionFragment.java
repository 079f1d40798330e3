/*
 * Shows one premium subscription page whose sections are all optional: title, icon, step title,
 * step description, validity details, an activate button and a note. Values arrive through
 * setters, usually from the Builder, and are read only in onCreateView, so they must be set before
 * the view is created. Each section is made visible only when its value is present; otherwise its
 * visibility stays as the layout sets it. Taps on the activate button are reported through the
 * listener interface.
 */
package ph.com.talribex.globeathome.premiumsubscriptions;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.utils.BrowserIntent;
import ph.com.talribex.globeathome.utils.ClickableUrl;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class PremiumSubscriptionFragment extends Fragment {

  /**
   * Implemented by the host to act when the activate button is tapped.
   */
  public interface OnActivatePremiumSubscriptionListener {
    void onActivatePremiumSubscription();
  }

  @BindView(R.id.tvTitle) public TextView tvTitle;
  @BindView(R.id.ivIcon) public ImageView ivIcon;
  @BindView(R.id.tv_step_title) public TextView tvStepTitle;
  @BindView(R.id.tv_step_desc) public TextView tvStepDescription;
  @BindView(R.id.tv_validity_details) public TextView tvValidityDetails;
  @BindView(R.id.btn_activate_now) public Button btnActivateNow;
  @BindView(R.id.tv_note) public TextView tvNote;

  /**
   * These fields hold page content until onCreateView applies it; changing them afterwards does
   * not update the views.
   */
  private String title;
  private int iconId;
  private String stepTitle;
  private StepDescription stepDescription;
  private String validityDetails;
  private String noteText;
  private OnActivatePremiumSubscriptionListener onActivatePremiumSubscriptionListener;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_premium_subscription, container, false);
    ButterKnife.bind(this, view);

    if (!ValidationUtils.isEmpty(title)) {
      tvTitle.setText(title);
      tvTitle.setVisibility(View.VISIBLE);
    }

    // Android resource ids are positive, so the unset default of 0 skips the icon.
    if (iconId > 0) {
      Glide.with(getActivity())
          .load(iconId)
          .into(ivIcon);
      ivIcon.setVisibility(View.VISIBLE);
    }

    if (!ValidationUtils.isEmpty(stepTitle)) {
      tvStepTitle.setText(stepTitle);
      tvStepTitle.setVisibility(View.VISIBLE);
    }

    // Text is required. The link form is used only when keyword and url are both non-empty as
    // well; otherwise the text is shown plain.
    if (stepDescription != null && !ValidationUtils.isEmpty(stepDescription.text)) {
      if (!ValidationUtils.isEmpty(stepDescription.keyword) && !ValidationUtils.isEmpty(stepDescription.url)) {
        // Hands the text, the keyword, a click target built from the url and a resolved color to
        // TextUtils, which writes the result into tvStepDescription.
        TextUtils.applyLinkOnTextAndMakeItBold(stepDescription.text,
                stepDescription.keyword,
                new ClickableUrl(getActivity(), new BrowserIntent(stepDescription.url),
                        false, true),
                tvStepDescription,
                ContextCompat.getColor(getActivity(), R.color.button_cta_enabled));
      } else {
        tvStepDescription.setText(stepDescription.text);
      }
      tvStepDescription.setVisibility(View.VISIBLE);
    }

    if (!ValidationUtils.isEmpty(validityDetails)) {
      // Parsed as HTML, so markup in the string is rendered rather than shown literally.
      tvValidityDetails.setText(Html.fromHtml(validityDetails));
      tvValidityDetails.setVisibility(View.VISIBLE);
    }

    // Without a listener the button is neither wired nor made visible here.
    if (onActivatePremiumSubscriptionListener != null) {
      btnActivateNow.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The field is read at tap time, so the listener set before onCreateView is the one
          // called.
          onActivatePremiumSubscriptionListener.onActivatePremiumSubscription();
        }
      });
      btnActivateNow.setVisibility(View.VISIBLE);
    }

    if (!ValidationUtils.isEmpty(noteText)) {
      tvNote.setText(noteText);
      tvNote.setVisibility(View.VISIBLE);
    }

    return view;
  }

  public void setIconWithResourceId(int iconId) {
    this.iconId = iconId;
  }

  public void setNoteText(String noteText) {
    this.noteText = noteText;
  }

  public void setOnActivatePremiumSubscriptionListener(
      OnActivatePremiumSubscriptionListener onActivatePremiumSubscriptionListener) {
    this.onActivatePremiumSubscriptionListener = onActivatePremiumSubscriptionListener;
  }

  public void setStepDescription(StepDescription stepDescription) {
    this.stepDescription = stepDescription;
  }

  public void setStepTitle(String stepTitle) {
    this.stepTitle = stepTitle;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setValidityDetails(String validityDetails) {
    this.validityDetails = validityDetails;
  }

  /**
   * Collects values and copies them into a new fragment in build; each build makes a fresh
   * fragment, so one builder can produce several pages.
   */
  public static class Builder {
    /**
     * Feeds the fragment's title, not its step title; it is set through setStepTitleDescription.
     */
    private String stepTitleDescription;
    /**
     * Stays 0 unless set; build passes it on, and the fragment treats 0 as no icon.
     */
    private int iconId;
    private String stepTitle;
    private StepDescription stepDescription;
    private String validityDetails;
    private String noteText;
    private OnActivatePremiumSubscriptionListener onActivatePremiumSubscriptionListener;

    public PremiumSubscriptionFragment build() {
      PremiumSubscriptionFragment premiumSubscriptionFragment = new PremiumSubscriptionFragment();
      premiumSubscriptionFragment.setTitle(stepTitleDescription);
      premiumSubscriptionFragment.setIconWithResourceId(iconId);
      premiumSubscriptionFragment.setStepTitle(stepTitle);
      premiumSubscriptionFragment.setStepDescription(stepDescription);
      premiumSubscriptionFragment.setValidityDetails(validityDetails);
      premiumSubscriptionFragment.setOnActivatePremiumSubscriptionListener(onActivatePremiumSubscriptionListener);
      premiumSubscriptionFragment.setNoteText(noteText);
      return premiumSubscriptionFragment;
    }

    public Builder setIconWithResourceId(int iconId) {
      this.iconId = iconId;
      return this;
    }

    public Builder setNoteText(String noteText) {
      this.noteText = noteText;
      return this;
    }

    public Builder setOnActivatePremiumSubscriptionListener(OnActivatePremiumSubscriptionListener onActivatePremiumSubscriptionListener) {
      this.onActivatePremiumSubscriptionListener = onActivatePremiumSubscriptionListener;
      return this;
    }

    public Builder setStepDescription(StepDescription stepDescription) {
      this.stepDescription = stepDescription;
      return this;
    }

    public Builder setStepTitle(String stepTitle) {
      this.stepTitle = stepTitle;
      return this;
    }

    public Builder setStepTitleDescription(String stepTitleDescription) {
      this.stepTitleDescription = stepTitleDescription;
      return this;
    }

    public Builder setValidityDetails(String validityDetails) {
      this.validityDetails = validityDetails;
      return this;
    }
  }

  /**
   * Plain holder for the step description: text is what is shown, and keyword and url together
   * turn part of it into a link.
   */
  public static class StepDescription {
    public String url;
    public String keyword;
    public String text;
  }
}
