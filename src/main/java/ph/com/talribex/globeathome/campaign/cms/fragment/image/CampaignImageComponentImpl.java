/*
 * Fills the campaign image page from a CampaignImageRequirement and drives the share and save
 * flows on the views held by CampaignImageComponent. setupDisplay sets button text and loads the
 * background and main image through Glide. If the image URL ends in .json, it plays a looping
 * Lottie animation instead, then applies the optional button styles. setupFacebook disables
 * Continue and makes the Facebook button either trigger a hidden ShareButton or open the store
 * listing. The isFacebookClick flag is shared state that stops a second tap from starting another
 * share while one is pending.
 */
package ph.com.talribex.globeathome.campaign.cms.fragment.image;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import com.facebook.share.widget.ShareButton;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.backtoschool.AppUtil;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIComponentImpl;
import ph.com.talribex.globeathome.campaign.cms.model.requirement.CampaignImageRequirement;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.http.model.campaign.list.CampaignStyleButton;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class CampaignImageComponentImpl extends AbstractDIComponentImpl<CampaignImageComponent> implements ICampaignImage.View {

  private final Context context;
  private final FragmentManager fragmentManager;
  private final FragmentActivity activity;
  /**
   * Set from a Facebook tap until the share callback reports success, cancel or error. While it is
   * set, further taps are ignored.
   */
  private boolean isFacebookClick = false;

  public CampaignImageComponentImpl(CampaignImageComponent component, Context context, FragmentManager fragmentManager, FragmentActivity activity) {
    super(component);
    this.context = context;
    this.fragmentManager = fragmentManager;
    this.activity = activity;
  }

  @Override
  public void setupDisplay(CampaignImageRequirement requirement) {
    // The other-link button is shown, underlined and carrying the link text, only when its view
    // exists and the requirement has a non-empty link text. Otherwise it is hidden.
    if (getComponent().btnOpt != null && requirement.getOtherBtn() != null
        && !ValidationUtils.isEmpty(requirement.getOtherBtn().getLinkText())) {
      getComponent().btnOpt.setPaintFlags(getComponent().btnOpt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
      getComponent().btnOpt.setText(requirement.getOtherBtn().getLinkText());
      getComponent().btnOpt.setVisibility(View.VISIBLE);
    } else if (getComponent().btnOpt != null) {
      getComponent().btnOpt.setVisibility(View.GONE);
    }
    getComponent().btnContinue.setText(requirement.getButtonText());
    // Keying the signature on the update time makes Glide treat an updated campaign as a new
    // image, while an unchanged one reuses the cached source data. A new updateAt value misses the
    // old cache entry.
    RequestOptions options = new RequestOptions().signature(new com.bumptech.glide.signature.ObjectKey(requirement.getUpdateAt())).diskCacheStrategy(DiskCacheStrategy.DATA).dontAnimate();
    if (!ValidationUtils.isEmpty(requirement.getImageBackground()) && getComponent().imageBackground != null) {
      Glide.with(context)
          .asBitmap()
          .load(requirement.getImageBackground())
          .apply(options)
          .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(getComponent().imageBackground.getWidth(),
              getComponent().imageBackground.getHeight()) {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
              try {
                Drawable backgroundBitmap = new BitmapDrawable(context.getResources(), resource);
                // The load finishes asynchronously, so the view may have been cleared by unbind by
                // then; the null check and the catch cover that.
                if (getComponent().imageBackground != null) {
                  getComponent().imageBackground.setBackground(backgroundBitmap);
                }
              } catch (Exception e) {
              }
            }
          });
    }
    if (!ValidationUtils.isEmpty(requirement.getImageUrl())) {
      // A .json URL is played as an endlessly repeating Lottie animation and the ImageView is
      // hidden. If the layout has no Lottie view, nothing is shown for that URL.
      if (requirement.getImageUrl().endsWith(".json")) {
        if (getComponent().lottieAnimationView != null) {
          getComponent().lottieAnimationView.setVisibility(View.VISIBLE);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getComponent().lottieAnimationView.enableMergePathsForKitKatAndAbove(true);
          }
          getComponent().lottieAnimationView.setAnimationFromUrl(requirement.getImageUrl());
          getComponent().lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
          getComponent().lottieAnimationView.playAnimation();
          getComponent().imageView.setVisibility(View.GONE);
        }
      } else {
        if (getComponent().lottieAnimationView != null) {
          getComponent().lottieAnimationView.setVisibility(View.GONE);
        }
        Glide.with(context)
            .load(requirement.getImageUrl())
            .apply(options)
            .into(getComponent().imageView);
      }
    }
    // Styles run last, so a style's hidden flag overrides the visibility set above for the
    // other-link button.
    setupButtonStyle(requirement);
  }

  private void setupButtonStyle(CampaignImageRequirement requirement) {
    if (requirement.getStyle() != null) {
      CampaignStyleButton otherBtnStyle = requirement.getStyle().getOtherButton();
      setStyle(getComponent().btnOpt, otherBtnStyle);

      CampaignStyleButton btnStyle = requirement.getStyle().getPositiveButton();
      setStyle(getComponent().btnContinue, btnStyle);
    }
  }

  /**
   * A null style leaves the button untouched. Each colour is applied only if it passes the hex
   * check, and each step has its own catch so that one failure does not stop the rest. The button
   * gets a new rounded background even when no colour is valid.
   */
  private void setStyle(Button target, CampaignStyleButton style) {
    if (style != null) {
      try {
        target.setVisibility(style.isHidden() ? View.GONE : View.VISIBLE);
      } catch (Exception e) {
      }
      // Remove default underline on button when a color is set.
      if (target != null && (ValidationUtils.isValidHexColor(style.getFillColor()) || (style.isBorderEnabled() && ValidationUtils.isValidHexColor(style.getBorderColor()))) && (target.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) > 0) {
        target.setPaintFlags(target.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
      }
      try {
        if (ValidationUtils.isValidHexColor(style.getTextColor())) {
          target.setTextColor(Color.parseColor(style.getTextColor()));
        }
      } catch (Exception e) {
      }
      GradientDrawable shape = new GradientDrawable();
      shape.setCornerRadius(style.getCorner());
      try {
        if (ValidationUtils.isValidHexColor(style.getFillColor())) {
          shape.setColor(Color.parseColor(style.getFillColor()));
        }
      } catch (Exception e) {
      }
      try {
        if (style.isBorderEnabled() && ValidationUtils.isValidHexColor(style.getBorderColor())) {
          shape.setStroke(style.getBorder(), Color.parseColor(style.getBorderColor()));
        }
      } catch (Exception e) {
      }
      try {
        target.setBackground(shape);
      } catch (Exception e) {
      }
    }
  }

  @Override
  public void setupFacebook(CallbackManager callbackManager) {
    // Without a Facebook button or a callback manager, Continue stays enabled and nothing is
    // wired.
    if (getComponent().btnFacebook == null || callbackManager == null) {
      return;
    }
    // Continue stays disabled until a share succeeds or is cancelled, or until the save dialog
    // path enables it.
    getComponent().btnContinue.setEnabled(false);
    final String appTag = "\n#GlobeAtHome";
    com.facebook.share.model.ShareHashtag content = new com.facebook.share.model.ShareHashtag.Builder()
        .setHashtag(appTag)
        .build();

    // The shared photo is one of two bundled drawables, chosen by whether the current user's
    // account type equals PREPAID.
    Bitmap image = BitmapFactory.decodeResource(context.getResources(),
        LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId()).equals("PREPAID")
            ? R.drawable.prebts
            : R.drawable.postbts);

    SharePhoto photo = new SharePhoto.Builder()
        .setBitmap(image)
        .setCaption("")
        .build();

    SharePhotoContent post = new SharePhotoContent.Builder()
        .addPhoto(photo)
        .setShareHashtag(content)
        .build();

    // The ShareButton is built in code and is not added to the layout. The visible Facebook button
    // triggers it through performClick, which reuses the share flow and the callback registered
    // here.
    ShareButton buttonShare = new ShareButton(context);
    buttonShare.setShareContent(post);
    buttonShare.registerCallback(callbackManager, new FacebookCallback<com.facebook.share.Sharer.Result>() {
      @Override
      @SuppressLint("SetTextI18n")
      public void onSuccess(com.facebook.share.Sharer.Result result) {
        // Success clears the tap lock, enables Continue, and fills the component's success dialog
        // with share text and an icon before showing it.
        isFacebookClick = false;
        getComponent().btnContinue.setEnabled(true);
        if (getComponent().tvTitle != null) {
          getComponent().tvTitle.setText("Successfully shared on facebook");
        }
        if (getComponent().ivLogo != null) {
          Glide.with(context)
              .load(R.drawable.icn_bts_socmed_facebook_48x)
              .apply(new RequestOptions().dontAnimate())
              .into(getComponent().ivLogo);
        }
        if (getComponent().successDialog != null) {
          getComponent().successDialog.show();
        }
      }

      @Override
      public void onCancel() {
        isFacebookClick = false;
        getComponent().btnContinue.setEnabled(true);
      }

      @Override
      public void onError(com.facebook.FacebookException error) {
        // An error clears the tap lock but does not enable Continue. It shows the network dialog
        // for network errors and a generic error otherwise.
        isFacebookClick = false;
        if (ResponseUtil.isNetworkError(error)) {
          DialogUtils.showNetworkError(context, fragmentManager, () -> {
          });
        } else {
          DialogUtils.showErrorWithTitleAndMessage(
              context.getString(R.string.request_error_default),
              "Please open you Facebook app and try again.",
              context,
              fragmentManager);
        }
      }
    }, 1223);
    getComponent().btnFacebook.setOnClickListener(v -> {
      shareToFacebook(buttonShare, v);
    });
  }

  /**
   * When the Facebook app package is missing, the flag is reset and the store is opened. It tries
   * the market scheme first and falls back to the web store page if no app handles that.
   */
  private void shareToFacebook(ShareButton shareButton, View v) {
    if (isFacebookClick) {
      return;
    }
    isFacebookClick = true;
    if (AppUtil.isPackageInstalled("com.facebook.katana", context.getPackageManager())) {
      shareButton.performClick();
    } else {
      isFacebookClick = false;
      try {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.facebook.katana")));
      } catch (ActivityNotFoundException e) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.katana")));
      }
    }
  }

  @Override
  @SuppressLint("SetTextI18n")
  public void showSuccessDialogOnSave() {
    // Needs the dialog, its title and its positive button. If any of them is null, the save ends
    // without a dialog and Continue stays as it was.
    if (getComponent().successDialog == null || getComponent().tvTitle == null || getComponent().btnPositive == null) {
      return;
    }
    getComponent().tvTitle.setText("Successfully saved image");
    if (getComponent().ivLogo != null) {
      Glide.with(context)
          .load(R.drawable.icn_bts_socmed_save_48x)
          .apply(new RequestOptions().dontAnimate())
          .into(getComponent().ivLogo);
    }
    getComponent().btnContinue.setEnabled(true);
    // Replaces the positive listener set by the component. After a save, the dialog's button
    // dismisses it and clicks Continue, which leads to the same continue event.
    getComponent().btnPositive.setOnClickListener(v -> continueFromSuccessDialog(v));
    getComponent().successDialog.show();
  }

  private void continueFromSuccessDialog(View v) {
    getComponent().successDialog.dismiss();
    getComponent().btnContinue.performClick();
  }
}
