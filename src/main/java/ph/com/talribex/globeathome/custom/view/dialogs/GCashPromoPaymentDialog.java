/*
 * Shows a full-screen result screen after a promo payment that the back key and outside taps
 * cannot close, in one of four layouts: success, payment failure, provisioning failure or pending.
 * The layout is chosen from an int type kept in the fragment arguments. Callers build it through
 * one of the newInstance factories, which put the type, an optional promo JSON string and an
 * optional CustomMessage into the arguments, and may attach a click listener directly to the
 * instance. onCreateView binds the views, reads the arguments back and runs the matching setter to
 * switch icons and texts. It then wires the single button either to the caller's listener or to
 * navigateToHome, which opens a dashboard or landing screen as a fresh task.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.compool.ComPoolManager;
import ph.com.talribex.globeathome.compool.GroupDataActivity;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.http.model.CustomMessage;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.myoffer.MyOffersManager;
import ph.com.talribex.globeathome.landing.myoffer.OfferType;
import ph.com.talribex.globeathome.landing.paymentoptions.PaymentHelper;

public class GCashPromoPaymentDialog extends DialogFragment {
    /**
     * Simple class name, used as the screen name for analytics logging and as the event source in
     * navigateToHome.
     */
    public static final String TAG = GCashPromoPaymentDialog.class.getSimpleName();

    /**
     * Argument key for the promo serialized as a JSON string; Gson parses it back into PromoData
     * in onCreateView.
     */
    public static final String PROMO_DATA = "PROMO_DATA";
    public static final String DIALOG_TYPE = "DIALOG_TYPE";
    /**
     * Argument key for a Serializable CustomMessage; only the FAIL_PROVISION layout reads it.
     */
    public static final String CUSTOM_MSG = "CUSTOM_MSG";
    @BindView(R.id.iv_sucess)
    public ImageView ivSuccess;
    @BindView(R.id.iv_provision_fail)
    public ImageView ivProvisionFail;
    @BindView(R.id.iv_pending)
    public ImageView ivPending;
    @BindView(R.id.iv_fail)
    public ImageView ivFail;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ll_promo_container)
    public LinearLayout llPromoContainer;
    @BindView(R.id.tv_promo_name)
    public TextView tvPromoName;
    @BindView(R.id.tv_notes)
    public TextView tvNotes;
    @BindView(R.id.tv_promo_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_promo_validity)
    public TextView tvValidity;
    @BindView(R.id.btn_home)
    public Button btnHome;
    /**
     * Promo parsed from the PROMO_DATA argument; it stays null when that argument is absent,
     * because Gson returns null for a null JSON string.
     */
    private PromoData mPromoData;
    private Context mContext;
    private Gson mGson = new Gson();
    /**
     * Set directly by the factories rather than stored in the arguments; when null, the button
     * falls back to navigateToHome.
     */
    private View.OnClickListener mPositiveListener;
    /**
     * Defaults to SUCCESS, is overwritten from the arguments in onCreateView, and is read again by
     * navigateToHome to pick the target screen.
     */
    private int dialogType = DialogType.SUCCESS;

    /**
     * Factory for results without promo details; the listener replaces the default home navigation
     * on the button.
     */
    public static GCashPromoPaymentDialog newInstance(@DialogType int dialogType, @NonNull View.OnClickListener positiveListener) {
        Bundle title = new Bundle();
        title.putInt(DIALOG_TYPE, dialogType);
        GCashPromoPaymentDialog fragment = new GCashPromoPaymentDialog();
        fragment.mPositiveListener = positiveListener;
        fragment.setArguments(title);
        return fragment;
    }

    /**
     * Like the factory above, but also stores a CustomMessage whose heading and description
     * replace the default texts of the FAIL_PROVISION layout.
     */
    public static GCashPromoPaymentDialog newInstance(@DialogType int dialogType, @NonNull View.OnClickListener positiveListener, CustomMessage customMsg) {
        Bundle title = new Bundle();
        title.putInt(DIALOG_TYPE, dialogType);
        title.putSerializable(CUSTOM_MSG, customMsg);
        GCashPromoPaymentDialog fragment = new GCashPromoPaymentDialog();
        fragment.mPositiveListener = positiveListener;
        fragment.setArguments(title);
        return fragment;
    }

    /**
     * Factory carrying the promo JSON and no listener, so the button navigates through
     * navigateToHome.
     */
    public static GCashPromoPaymentDialog newInstance(String promoData, @DialogType int dialogType) {
        Bundle title = new Bundle();
        title.putString(PROMO_DATA, promoData);
        title.putInt(DIALOG_TYPE, dialogType);
        GCashPromoPaymentDialog fragment = new GCashPromoPaymentDialog();
        fragment.setArguments(title);
        return fragment;
    }

    /**
     * Factory carrying both the promo JSON and a caller listener that takes over the button.
     */
    public static GCashPromoPaymentDialog newInstance(String promoData, @DialogType int dialogType, @NonNull View.OnClickListener positiveListener) {
        Bundle title = new Bundle();
        title.putString(PROMO_DATA, promoData);
        title.putInt(DIALOG_TYPE, dialogType);
        GCashPromoPaymentDialog fragment = new GCashPromoPaymentDialog();
        fragment.mPositiveListener = positiveListener;
        fragment.setArguments(title);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Turns off dismissal by back press and outside touch, so the button is the only way to
        // leave the dialog.
        this.setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a bare Dialog with no title and an empty placeholder layout; DialogFragment swaps
        // in the view returned by onCreateView. The transparent background and MATCH_PARENT size
        // let that view fill the screen without a frame.
        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must happen before the setters below touch the view fields, which are null until
        // then.
        View view = inflater.inflate(R.layout.dialog_gcash_promo_payment, container, false);
        ButterKnife.bind(this, view);

        // Logs a screen view, keyed by TAG, each time the view is created.
        PostAnalyticsManager.INSTANCE.logScreen(requireContext(), TAG);

        CustomMessage customMsg = null;

        Bundle arg = getArguments();

        if (arg != null) {
            // Both reads share one try, so an exception while parsing the promo JSON also leaves
            // customMsg null; a missing PROMO_DATA gives a null mPromoData rather than an
            // exception.
            try {
                mPromoData = mGson.fromJson(getArguments().getString(PROMO_DATA), PromoData.class);
                customMsg = (CustomMessage) getArguments().getSerializable(CUSTOM_MSG);
            } catch (Exception e) {
            }
            try {
                // Bundle.getInt returns 0 for a missing key, so arguments without DIALOG_TYPE
                // produce the SUCCESS layout.
                dialogType = getArguments().getInt(DIALOG_TYPE);
            } catch (Exception e) {
            }

        }

        // OFFLINE (-1) and any value not listed fall through to default and show the success
        // layout; for example, a type of 7 renders like SUCCESS.
        switch (dialogType) {
            case DialogType.SUCCESS:
            default:
                setSuccess();
                break;
            case DialogType.FAIL_GCASH:
                setFailGCash();
                break;
            case DialogType.FAIL_PROVISION:
                setFailProvision(customMsg);
                break;
            case DialogType.PENDING_PROVISION:
                setPendingProvision();
                break;
        }

        // With no caller listener, the button runs navigateToHome, which picks the destination
        // from dialogType and mPromoData.
        if (mPositiveListener == null) {
            btnHome.setOnClickListener(clickedView -> navigateToHome(clickedView));
        } else {
            btnHome.setOnClickListener(mPositiveListener);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Applies the full-screen size again once the dialog has started, on top of the size
            // set in onCreateDialog.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

        }
    }

    /**
     * Dismisses only when a caller listener exists; otherwise it does nothing.
     */
    @OnClick(R.id.btn_home)
    public void onClickGotoHome() {
        if (mPositiveListener != null) {
            try {
                // Dismisses the fragment and then its dialog; any exception from either call, such
                // as a null dialog, is swallowed.
                dismiss();
                getDialog().dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A successful payment goes to the group-data screen when ComPoolManager.isSurf4All accepts
     * the promo, and to the dashboard otherwise; every other dialog type goes to the landing
     * screen.
     */
    private void navigateToHome(View view) {
        Intent intent;
        if (dialogType == DialogType.SUCCESS) {
            if (ComPoolManager.INSTANCE.isSurf4All(mPromoData)) {
                intent = new Intent(getContext(), GroupDataActivity.class);
                intent.putExtra("EXTRA_ORIGIN", "ORIGIN_SUBSCRIPTION");
                // NEW_TASK together with CLEAR_TASK starts the target as the root of a fresh task,
                // so the payment flow is no longer on the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                if (getActivity() != null) {
                    // finishAffinity also closes the current activity and those below it with the
                    // same affinity; the early return skips the analytics event and the dismiss
                    // calls below.
                    getActivity().finishAffinity();
                }
                return;
            } else {
                intent = new Intent(getContext(), DashboardActivity.class);
            }
        } else {
            intent = new Intent(getContext(), LandingActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        // Logged after startActivity, and only on the dashboard and landing paths.
        PostAnalyticsManager.INSTANCE.analyzeEvent(view, getContext(), TAG);

        try {
            dismiss();
            getDialog().dismiss();
        } catch (Exception ignored) {
        }
    }

    @SuppressLint("SetTextI18n")
    private void setAlreadyAvailedProvision() {
        llPromoContainer.setVisibility(View.GONE);
        ivFail.setVisibility(View.VISIBLE);
        ivPending.setVisibility(View.VISIBLE);
        tvNotes.setVisibility(View.GONE);
        tvNotes.setText("");
        btnHome.setText("GO TO HOME");
        tvTitle.setText(requireActivity().getString(R.string.already_availed));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvNotes.setText(Html.fromHtml("If your <a href=\"https://help.gcash.com/hc/en-us\">GCash</a> account has been charged, please contact <a href=\"https://help.gcash.com/hc/en-us\">GCash</a> for assistance.", Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvNotes.setText(Html.fromHtml("If your <a href=\"https://help.gcash.com/hc/en-us\">GCash</a> account has been charged, please contact <a href=\"https://help.gcash.com/hc/en-us\">GCash</a> for assistance."));
        }

        Linkify.addLinks(tvNotes, Linkify.ALL);
        tvNotes.setMovementMethod(LinkMovementMethod.getInstance());
        tvNotes.setLinksClickable(true);
    }

    @SuppressLint("SetTextI18n")
    private void setSuccess() {
        llPromoContainer.setVisibility(View.VISIBLE);
        ivSuccess.setVisibility(View.VISIBLE);
        ivFail.setVisibility(View.GONE);
        ivPending.setVisibility(View.GONE);
        ivProvisionFail.setVisibility(View.GONE);
        tvNotes.setVisibility(View.GONE);
        tvNotes.setText("");
        tvTitle.setText("Success!");
        // Uses the same isSurf4All check as navigateToHome, so the button label matches the screen
        // it opens.
        btnHome.setText(ComPoolManager.INSTANCE.isSurf4All(mPromoData) ? "GO TO MY GROUP DATA DASHBOARD" : "GO TO DASHBOARD");

        PaymentHelper paymentHelper = PaymentHelper.createInstance(getContext(), mPromoData);
        tvPromoName.setText(paymentHelper.getName());

        // For REGULAR_PROMO offers the description slot shows the validity text and tvValidity
        // keeps its layout state; other offer types show the description plus a separate validity
        // line.
        if (MyOffersManager.INSTANCE.getOfferType() == OfferType.REGULAR_PROMO) {
            tvDesc.setText(paymentHelper.getValidity(), TextView.BufferType.SPANNABLE);
        } else {
            tvDesc.setText(paymentHelper.getDescription(), TextView.BufferType.SPANNABLE);

            // Hidden first so that only a nonzero validity shows it; for example, validity 0 keeps
            // it hidden, while validity 30 shows the text from getValidityDays.
            tvValidity.setVisibility(View.GONE);
            if (mPromoData.getValidity() == 0) {
                tvValidity.setVisibility(View.GONE);
            } else {
                tvValidity.setText(paymentHelper.getValidityDays());
                tvValidity.setVisibility(View.VISIBLE);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void setFailGCash() {
        llPromoContainer.setVisibility(View.GONE);
        ivSuccess.setVisibility(View.GONE);
        ivFail.setVisibility(View.VISIBLE);
        ivProvisionFail.setVisibility(View.GONE);
        ivPending.setVisibility(View.GONE);
        tvNotes.setVisibility(View.VISIBLE);
        tvNotes.setText("");

        tvTitle.setText("Your payment failed to process.");
        tvNotes.setText("Please try again. If this problem persists, please get in touch with your payment provider.");
    }

    @SuppressLint("SetTextI18n")
    private void setFailProvision(CustomMessage customMsg) {
        llPromoContainer.setVisibility(View.GONE);
        ivSuccess.setVisibility(View.GONE);
        ivFail.setVisibility(View.GONE);
        ivPending.setVisibility(View.GONE);
        tvNotes.setVisibility(View.VISIBLE);
        btnHome.setText("GO TO HOME");
        tvNotes.setText("");

        if (customMsg != null) {
            ivProvisionFail.setVisibility(View.VISIBLE);
            btnHome.setText("DISMISS");
            tvTitle.setText(customMsg.getHeading());
            tvNotes.setText(customMsg.getDescription());
        } else {
            ivProvisionFail.setVisibility(View.GONE);
            tvTitle.setText("We were unable to process your request.");


            // Html.fromHtml with a flags argument exists only from API 24 (N); older devices use
            // the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvNotes.setText(Html.fromHtml("If your GCash account has been charged, please contact <a href=\"https://help.gcash.com/hc/en-us\">GCash</a> for assistance.", Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvNotes.setText(Html.fromHtml("If your GCash account has been charged, please contact <a href=\"https://help.gcash.com/hc/en-us\">GCash</a> for assistance."));
            }

            // Linkify also marks plain web addresses, email addresses and phone numbers alongside
            // the HTML anchor, and LinkMovementMethod makes those spans respond to taps.
            Linkify.addLinks(tvNotes, Linkify.ALL);
            tvNotes.setMovementMethod(LinkMovementMethod.getInstance());
            tvNotes.setLinksClickable(true);
        }

    }

    @SuppressLint("SetTextI18n")
    private void setPendingProvision() {
        llPromoContainer.setVisibility(View.GONE);
        ivSuccess.setVisibility(View.GONE);
        ivFail.setVisibility(View.GONE);
        ivProvisionFail.setVisibility(View.GONE);
        ivPending.setVisibility(View.VISIBLE);
        tvNotes.setVisibility(View.VISIBLE);
        btnHome.setText("GO TO HOME");
        tvTitle.setText("Pending Payment");


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvNotes.setText(Html.fromHtml("We will process your payment and inform you once it’s done.", Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvNotes.setText(Html.fromHtml("We will process your payment and inform you once it’s done."));
        }

        Linkify.addLinks(tvNotes, Linkify.ALL);
        tvNotes.setMovementMethod(LinkMovementMethod.getInstance());
        tvNotes.setLinksClickable(true);
    }

    /**
     * Source-retained IntDef, so lint checks that factory callers pass one of these constants; the
     * chosen value is stored in the arguments under DIALOG_TYPE.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            DialogType.OFFLINE,
            DialogType.SUCCESS,
            DialogType.FAIL_GCASH,
            DialogType.FAIL_PROVISION,
            DialogType.PENDING_PROVISION
    })
    public @interface DialogType {
        int OFFLINE = -1;
        int SUCCESS = 0;
        int FAIL_GCASH = 1;
        int FAIL_PROVISION = 2;
        int PENDING_PROVISION = 3;
    }
}
