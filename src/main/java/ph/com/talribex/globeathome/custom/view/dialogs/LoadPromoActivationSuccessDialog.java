/*
 * Shows a full-screen, non-cancellable confirmation after a promo is activated. onCreateView
 * parses the promo JSON from the arguments. It fills in the promo name and a note containing the
 * current user's formatted mobile number. It also builds an HTML description from the bold add-on
 * text, a two-decimal price and the validity. The view looked up by numeric id opens
 * LandingActivity in a cleared task by default, or runs a listener passed to the second factory.
 * onStart then stretches the dialog window to fill the screen.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Objects;

import androidx.fragment.app.DialogFragment;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class LoadPromoActivationSuccessDialog extends DialogFragment {
  private Gson mGson = new Gson();

  private PromoData mPromoData;

  /**
   * Set only by the second factory; when non-null it replaces navigateToLanding for the positive
   * view.
   */
  private View.OnClickListener mPositiveListener;

  public static LoadPromoActivationSuccessDialog newInstance(String promoData) {
    LoadPromoActivationSuccessDialog instance = new LoadPromoActivationSuccessDialog();

    Bundle bundle = new Bundle();
    bundle.putString("PROMO_DATA", promoData);

    instance.setArguments(bundle);
    return instance;
  }

  public static LoadPromoActivationSuccessDialog newInstance(
      String promoData,
      View.OnClickListener expiredDialogButton) {

    LoadPromoActivationSuccessDialog instance = new LoadPromoActivationSuccessDialog();
    instance.mPositiveListener = expiredDialogButton;

    Bundle bundle = new Bundle();
    bundle.putString("PROMO_DATA", promoData);

    instance.setArguments(bundle);
    return instance;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    setCancelable(false);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_load_promo_activation_success,
        container, false);

    // requireNonNull throws if the fragment has no context at this point.
    PostAnalyticsManager.INSTANCE.logScreen(Objects.requireNonNull(getContext()), getClass().getSimpleName());

    if (getArguments() != null) {
      mPromoData = mGson.fromJson(getArguments().getString("PROMO_DATA"),
          PromoData.class);
    }

    ((TextView) view.findViewById(R.id.tv_promo_name)).setText(mPromoData.getName());
    // Example: alloc 10 with uom "GB" gives "10GB". If the free part is 5 "GB", it becomes "10GB +
    // FREE 5GB". The free part is added only when its uom is non-empty and its amount is non-null.
    String allocation =
        mPromoData.getAlloc().toString() + mPromoData.getAllocUom();
    if (!ValidationUtils.isEmpty(mPromoData.getFreeAllocUom()) &&
        mPromoData.getFreeAlloc() != null) {
      allocation = allocation + " + " + "FREE " + mPromoData.getFreeAlloc() +
          mPromoData.getFreeAllocUom();
    }
    // The current user id is formatted as a mobile number and inserted into the
    // success_confirmation_message template.
    String number = TextUtils.getFormattedMobileNumber(LoginStatePrefs.getCurrentUserId());
    ((TextView) view.findViewById(R.id.tv_notes)).setText(getString(R.string.success_confirmation_message,
        number));
    // The add-on text is bolded and followed by a line break; the combined template is rendered as
    // HTML through getHtmlSpannedText.
    String addOnDesc =
        "<b>" +
            mPromoData.getAddOnDescription() +
            "</b>" +
            "<br/>";
    // Rounds half-even to two decimals, so 12.345 becomes 12.34 and 12.355 becomes 12.36, before
    // formatting with the "for PhP" text.
    String price = TextUtils.formatAsCurrency(mPromoData.getPrice().setScale(2, BigDecimal.ROUND_HALF_EVEN), "for PhP");
    // Example: validity 30 with uom "days" gives "valid for 30 days".
    String valid = "valid for " + mPromoData.getValidity() + " " + mPromoData.getValidityUom();
    String addOn = getString(R.string.x_for_x_valid_x, addOnDesc, price, valid);
    ((TextView) view.findViewById(R.id.tv_promo_desc)).setText(TextUtils.getHtmlSpannedText(addOn));
    final String className = getClass().getSimpleName();

    // With no caller listener, the positive view goes to the landing screen; otherwise the
    // caller's listener is attached and this dialog does not dismiss itself.
    if (mPositiveListener == null) {
      view.findViewById(2131296473).setOnClickListener(v -> {
        navigateToLanding(className, v);
      });
    } else {
      view.findViewById(2131296473).setOnClickListener(mPositiveListener);
    }

    return view;
  }

  /**
   * Dismisses, logs the click under the dialog's name, then starts LandingActivity with CLEAR_TASK
   * and NEW_TASK, so it becomes the only activity in a fresh task.
   */
  private void navigateToLanding(String className, View v) {
    dismiss();
    PostAnalyticsManager.INSTANCE.analyzeEvent(v, getContext(), className);
    Intent intent = new Intent(getContext(), LandingActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    // getDialog() is null when the fragment is not shown as a dialog, so the resize is skipped
    // then.
    if (dialog != null) {
      Window window = dialog.getWindow();
      // Applied in onStart, after super has shown the dialog, so the window exists; MATCH_PARENT
      // in both directions makes it fill the screen.
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
  }
}
