/*
 * Shows a non-cancellable success dialog after a promo is activated. A factory stores the promo as
 * a JSON string in the fragment arguments, and onCreateView parses it with Gson into PromoData.
 * The parsed promo feeds PaymentHelper, which supplies the name and description texts; the opt-in
 * keyword decides which label texts appear or whether their layout is hidden. Two views get click
 * handlers: the voucher link always opens VoucherListActivity, and the view looked up by numeric
 * id either goes to the dashboard or runs a listener given to the second factory.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import androidx.fragment.app.DialogFragment;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.landing.myoffer.MyOffersManager;
import ph.com.talribex.globeathome.landing.myoffer.OfferType;
import ph.com.talribex.globeathome.landing.paymentoptions.PaymentHelper;
import ph.com.talribex.globeathome.premiumsubscriptions.VoucherListActivity;

public class LoadActivationSuccessDialog extends DialogFragment {

    /**
     * One parser instance, used only to read the PROMO_DATA argument back into a PromoData.
     */
    private Gson mGson = new Gson();

    /**
     * Filled in onCreateView from the arguments, then read by the keyword checks further down the
     * same method.
     */
    private PromoData mPromoData;

    /**
     * Kept only in this field, not in the arguments; when non-null it replaces the default
     * dashboard navigation.
     */
    private View.OnClickListener mPositiveListener;

    /**
     * Opt-in keywords compared with case-sensitive equals against getOptinKeyword.
     */
    private static final String HOMESURF15 = "HOMESURF15";
    private static final String HOMESURF199 = "HOMESURF199";
    private static final String HOMESURF349 = "HOMESURF349";
    private static final String HOMESURF599 = "HOMESURF599";

    private static final String DISPLAY_HOMESURF199 = "HomeSURF199";
    private static final String DISPLAY_HOMESURF599 = "HomeSURF599";

    /**
     * Stores the JSON under key PROMO_DATA and leaves the positive listener null, so the default
     * dashboard navigation is used.
     */
    public static LoadActivationSuccessDialog newInstance(String promoData) {
        LoadActivationSuccessDialog instance = new LoadActivationSuccessDialog();

        Bundle bundle = new Bundle();
        bundle.putString("PROMO_DATA", promoData);

        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Same argument bundle as the one-argument factory, plus a listener written straight into the
     * field before the instance is returned.
     */
    public static LoadActivationSuccessDialog newInstance(
            String promoData,
            View.OnClickListener positiveListener) {

        LoadActivationSuccessDialog instance = new LoadActivationSuccessDialog();
        instance.mPositiveListener = positiveListener;

        Bundle bundle = new Bundle();
        bundle.putString("PROMO_DATA", promoData);

        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With cancelable false, back presses and outside touches do not close the dialog, so it
        // closes only through the wired views or by a caller.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_load_activation_success, container, false);

        PostAnalyticsManager.INSTANCE.logScreen(getContext(), getClass().getSimpleName());

        if (getArguments() != null) {
            // The stored string must be JSON that Gson can map onto PromoData.
            mPromoData = mGson.fromJson(getArguments().getString("PROMO_DATA"), PromoData.class);
        }

        // PaymentHelper is built from the parsed promo and supplies the name, description,
        // validity and validity-day texts used below.
        PaymentHelper paymentHelper = PaymentHelper.createInstance(getContext(), mPromoData);

        ((TextView) view.findViewById(R.id.tv_promo_name)).setText(paymentHelper.getName());

        // For REGULAR_PROMO the description view shows the validity text. For any other offer type
        // it shows the description instead, and the hidden validity view is made visible with the
        // day count. SPANNABLE lets styled text keep its spans.
        if (MyOffersManager.INSTANCE.getOfferType() == OfferType.REGULAR_PROMO) {
            ((TextView) view.findViewById(R.id.tv_promo_desc)).setText(paymentHelper.getValidity(), TextView.BufferType.SPANNABLE);
        } else {
            ((TextView) view.findViewById(R.id.tv_promo_desc)).setText(paymentHelper.getDescription(), TextView.BufferType.SPANNABLE);
            ((TextView) view.findViewById(R.id.tv_promo_validity)).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_promo_validity)).setText(paymentHelper.getValidityDays());
        }

        LinearLayout garenaLayout = view.findViewById(R.id.ll_garena);
        TextView lolLabel = view.findViewById(R.id.tv_lol_label);
        TextView aovLabel = view.findViewById(R.id.tv_aov_label);

        view.findViewById(R.id.tv_claim_vouchers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then opens the voucher list in the current task.
                dismiss();

                Intent intent = new Intent(getContext(), VoucherListActivity.class);
                startActivity(intent);
            }
        });

        // Example: keyword "HOMESURF349" fills both labels from the hs349 strings and keeps the
        // layout visible. "HOMESURF199", or a differently cased "homesurf15", falls to the else
        // branch and hides the whole layout.
        if (mPromoData.getOptinKeyword().equals(HOMESURF15)) {
            aovLabel.setText(getString(R.string.aov_hs15));
            lolLabel.setText(getString(R.string.lol_hs15));

        } else if (mPromoData.getOptinKeyword().equals(HOMESURF349)) {
            aovLabel.setText(getString(R.string.aov_hs349));
            lolLabel.setText(getString(R.string.lol_hs349));
        } else if (mPromoData.getOptinKeyword().equals(HOMESURF599)) {
            aovLabel.setText(getString(R.string.aov_hs599));
            lolLabel.setText(getString(R.string.lol_hs599));
        } else {
            garenaLayout.setVisibility(View.GONE);
        }

        // Captured outside the anonymous listener, because getClass() inside it would return the
        // anonymous class, not this dialog.
        final String className = getClass().getSimpleName();

        // Default action: dismiss, log the click under the dialog's name, then start
        // DashboardActivity with CLEAR_TASK and NEW_TASK. That leaves the dashboard as the only
        // activity in a fresh task, so Back cannot return here.
        if (mPositiveListener == null) {
            view.findViewById(2131296473).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();

                    PostAnalyticsManager.INSTANCE.analyzeEvent(v, getContext(), className);

                    Intent intent = new Intent(getContext(), DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        } else {
            // The caller's listener is attached as is; this path does not dismiss the dialog, so
            // the listener must do that if needed.
            view.findViewById(2131296473).setOnClickListener(mPositiveListener);
        }

        return view;
    }

}
