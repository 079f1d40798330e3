/*
 * Builds a two-button alert dialog whose layout depends on two app-wide checks. onClick routes
 * button taps to optional listeners, and onStart dims the screen behind the dialog. Callers create
 * it with newInstance and must call initDialog before the dialog is built. The hidden-button flag
 * and the listeners are all read after onCreateDialog has run.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import java.util.Objects;

import androidx.fragment.app.DialogFragment;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.dior.helper.DiorUtil;
import ph.com.talribex.globeathome.landing.myoffer.OfferHelper;

public class NewSkuDialog extends DialogFragment implements View.OnClickListener {


  //  UI components
  private ImageView imageIconIv;
  private Button positiveBtn;
  private Button negativeBtn;

  /**
   * When set, a listener runs instead of the dismiss, so a listener that should close the dialog
   * must dismiss it itself.
   */
  private DialogOnClickListener positiveListener;
  private DialogOnClickListener negativeListener;

  /**
   * When true, the positive button is set to GONE while the dialog is built.
   */
  private boolean isPostiveHidden = false;
  /**
   * When true, the icon's padding is cleared to zero while the dialog is built.
   */
  private boolean shouldRemoveAvatarPadding = false;

  public static NewSkuDialog newInstance() {

    Bundle args = new Bundle();
    NewSkuDialog newSkuDialog = new NewSkuDialog();

    newSkuDialog.setArguments(args);

    return newSkuDialog;
  }

  /**
   * Only stores values; onCreateDialog reads the hidden flag once, so calling this after the
   * dialog is built does not change button visibility.
   */
  public void initDialog(DialogOnClickListener positiveListener, DialogOnClickListener negativeListener, boolean isPostiveHidden) {
    this.positiveListener = positiveListener;
    this.negativeListener = negativeListener;
    this.isPostiveHidden = isPostiveHidden;
  }

  @Override
  public void onClick(View v) {

    // Positive tap with a listener runs only that listener; positive tap without one dismisses.
    // Any other view runs the negative listener if set, otherwise it dismisses.
    if (v == positiveBtn) {
      if (positiveListener != null) {
        positiveListener.onClick();
        return;
      }
    } else if (negativeListener != null) {
      negativeListener.onClick();
      return;
    }
    dismiss();
  }

  @SuppressLint("InflateParams")
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    LayoutInflater inflater = getActivity().getLayoutInflater();

    // Precedence: the isNiklaus check below wins first, then DiorUtil validity picks dialog_dior,
    // and otherwise dialog_new_sku is used.
    int layout = DiorUtil.INSTANCE.isValid()
            ? R.layout.dialog_dior
            : R.layout.dialog_new_sku;

    // Inflated with a null root, which is why InflateParams is suppressed; the AlertDialog
    // supplies the parent once the view is set.
    View view = inflater.inflate(OfferHelper.INSTANCE.isNiklaus(Objects.requireNonNull(getContext())) ? R.layout.dialog_niklaus : layout, null);

    positiveBtn = view.findViewById(R.id.btn_positive);
    positiveBtn.setOnClickListener(this);

    negativeBtn = view.findViewById(R.id.btn_negative);
    negativeBtn.setOnClickListener(this);

    imageIconIv = view.findViewById(R.id.img_icon);
    if (shouldRemoveAvatarPadding) {
      imageIconIv.setPadding(0, 0, 0, 0);
    }

    builder.setView(view);
    builder.setCancelable(false);

    Dialog dialog = builder.create();

    // requireNonNull turns a missing window into a NullPointerException. It is caught and logged
    // under "BBAPP", so the dialog is still returned with its default background.
    try {
      Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    } catch (NullPointerException e) {
      Log.e("BBAPP", e.toString());
    }

    positiveBtn.setVisibility(isPostiveHidden ? View.GONE : View.VISIBLE);

    // Cancelable is also set on the fragment, because DialogFragment applies its own flag to the
    // dialog it shows.
    setCancelable(false);

    return dialog;
  }

  @Override
  public void onStart() {
    super.onStart();
    // dimAmount 0.3 together with FLAG_DIM_BEHIND darkens the screen behind the dialog by 30
    // percent; this assumes getDialog() is non-null in onStart.
    WindowManager.LayoutParams params = Objects.requireNonNull(getDialog().getWindow()).getAttributes();
    params.dimAmount = 0.3f;
    params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    Objects.requireNonNull(getDialog().getWindow()).setAttributes(params);
  }
}
