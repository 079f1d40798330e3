/*
 * Promo dialog shown at most once, as recorded in GlobeAtHomeBasePreferences. isAllowedToDisplay
 * requires the stored flag to be false, the current time to fall inside a fixed start-to-end
 * window, and the account type to equal PREPAID ignoring case. The overridden dismiss sets that
 * flag, so every way of closing marks the promo as shown: the close icon, the dismiss button,
 * subscribing, opening the mechanics, or a rebuilt dialog closing itself. newInstance sets the
 * account type and subscribe listener, which must be set before isAllowedToDisplay or the view is
 * used.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;
import java.util.Date;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;
import ph.com.talribex.globeathome.custom.view.SimpleBtn;
import ph.com.talribex.globeathome.utils.MiscUtils;

public class ElyxionPromoDialog extends DialogFragment {
    public interface OnSubscribeToHomeSurfPromoListener {
        void onSubscribeToHomeSurfPromo();
    }

    public static final String IS_ALREADY_DISPLAYED = "IS_ELYXION_ALREADY_DISPLAYED";
    /**
     * Together these fix the window used by getStartDate and getExpiryDate; MONTH is a zero-based
     * Calendar month index.
     */
    private static final int YEAR = 2018;
    private static final int MONTH = 3;
    private static final int START_DAY = 17;
    private static final int END_DAY = 26;
    /**
     * Shared by the close icon and the dismiss button, both routed through the overridden dismiss
     * so the flag is written.
     */
    private View.OnClickListener onDissmissHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    private String accountType;
    private Date expiryDate;
    private Date startDate;

    private OnSubscribeToHomeSurfPromoListener onSubscribeToHomeSurfPromoListener;

    public ElyxionPromoDialog() {
        // Required constructor
    }

    private boolean isAlreadyDisplayed() {
        return GlobeAtHomeBasePreferences.readBool(IS_ALREADY_DISPLAYED);
    }

    private boolean isPrepaidAccountUser() {
        return accountType.equalsIgnoreCase("PREPAID");
    }

    /**
     * Both bounds are exclusive: a current time exactly at the start or expiry instant counts as
     * outside the window.
     */
    private boolean isPromoDateValid() {
        Calendar today = Calendar.getInstance();
        Date currentDate = today.getTime(); // System date

        Date promoStartDate = getStartDate();
        Date promoExpiryDate = getExpiryDate();

        return currentDate.getTime() < promoExpiryDate.getTime() && currentDate.getTime() > promoStartDate.getTime();
    }

    public static ElyxionPromoDialog newInstance(String accountType,
                                                 OnSubscribeToHomeSurfPromoListener onSubscribeToHomeSurfPromoListener) {
        ElyxionPromoDialog elyxionPromoDialog = new ElyxionPromoDialog();
        elyxionPromoDialog.setAccountType(accountType);
        elyxionPromoDialog.setOnSubscribeToHomeSurfPromoListener(onSubscribeToHomeSurfPromoListener);
        return elyxionPromoDialog;
    }

    /**
     * The flag is written after every dismiss, including the one onCreateView makes for a rebuilt
     * dialog, so that case also counts as displayed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        GlobeAtHomeBasePreferences.write(IS_ALREADY_DISPLAYED, true);
    }

    public Date getExpiryDate() {
        // Calendar.set leaves seconds and milliseconds at the current time's values, so the expiry
        // falls within a minute after midnight of END_DAY; getStartDate does the same for
        // START_DAY.
        Calendar calendarExpiry = Calendar.getInstance();
        calendarExpiry.set(YEAR, MONTH, END_DAY, 0, 0);

        return calendarExpiry.getTime();
    }

    public Date getStartDate() {
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.set(YEAR, MONTH, START_DAY, 0, 0);

        return calendarStart.getTime();
    }

    /**
     * Evaluated left to right with short-circuiting, so the date and account checks run only while
     * the flag is unset; isPrepaidAccountUser needs accountType set.
     */
    public boolean isAllowedToDisplay() {
        return !isAlreadyDisplayed() &&
                isPromoDateValid() &&
                isPrepaidAccountUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_elyxion_promo, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);

        View ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(onDissmissHandler);

        View viewTextPromo = view.findViewById(R.id.tv_view_promo_mechanics);
        viewTextPromo.setOnClickListener(new View.OnClickListener() {
            // Captured at click time, before dismiss, and read later when the non-zero-rated
            // dialog's callback runs openPromoMechanics.
            private FragmentActivity activity;

            private void openPromoMechanics(SimpleBtn btn) {
                MiscUtils.openUrl(activity, "http://broadband.example/exo.html");
            }

            @Override
            public void onClick(View v) {
                activity = getActivity();
                // The mechanics page opens only through the callback given to
                // DialogUtils.showNonZeroRatedDialog; this dialog closes at once without waiting
                // for that choice.
                DialogUtils.showNonZeroRatedDialog(getContext(), btn -> openPromoMechanics(btn));
                dismiss();
            }
        });

        View rlSubscribeToPromo = view.findViewById(R.id.btn_subscribe_homesurf_promo);
        rlSubscribeToPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss and must be non-null here; a dialog without one
                // closes itself at the end of onCreateView.
                onSubscribeToHomeSurfPromoListener.onSubscribeToHomeSurfPromo();
                dismiss();
            }
        });

        View btnDissmiss = view.findViewById(R.id.btn_dissmiss);
        btnDissmiss.setOnClickListener(onDissmissHandler);

        // A dialog that the system rebuilds (the phone turned) has no listener to subscribe with.
        if (onSubscribeToHomeSurfPromoListener == null) {
            dismiss();
        }

        return view;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setOnSubscribeToHomeSurfPromoListener(OnSubscribeToHomeSurfPromoListener onSubscribeToHomeSurfPromoListener) {
        this.onSubscribeToHomeSurfPromoListener = onSubscribeToHomeSurfPromoListener;
    }
}
