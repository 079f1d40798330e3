/*
 * Hosts the payment options screen. A caller starts it with an amount due, and onCreate reads the
 * amount back, creates a presenter and attaches an action bar binding to it. It then places a
 * PaymentOptionsFragment built from the amount into the layout's fragment holder. onStart asks the
 * presenter to refresh the action bar title, which relies on onCreate having created it.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.fragment.PaymentOptionsFragment;
import ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.presenter.PaymentOptionsActivityPresenter;

/**
 *
 * Activity for holding the payment options to the user.
 */
public final class PaymentOptionsActivity extends AppCompatActivity {

    private String amountDue;

    private PaymentOptionsActivityPresenter presenter;

    /**
     * Static entry point that forwards to the Companion instance. The extra key it writes matches
     * AMOUNT_DUE.
     */
    public static final void startActivity(Activity activity, String amountDue) {
        Companion.startActivity(activity, amountDue);
    }

    public static final class Companion {
        public final void startActivity(Activity activity, String amountDue) {
            Intent intent = new Intent(activity, PaymentOptionsActivity.class);
            intent.putExtra("AMOUNT_DUE", amountDue);
            activity.startActivity(intent);
        }

        private Companion() { }

        /**
         * The marker argument is unused, and the Companion field below passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    /**
     * Callback when the back button from action bar is clicked.
     */
    public final void onBtnBackClick(View view) {
        PaymentOptionsActivity.this.onBackPressed();
    }

    private final void onShowPaymentOptions() {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        PaymentOptionsFragment.Companion companion = PaymentOptionsFragment.Companion;
        String amountDue = this.amountDue;
        fragmentTransaction.replace(R.id.fl_fragment_holder, companion.create(amountDue));
        // commitNow applies the replace synchronously, so the fragment is attached when onCreate
        // returns. Using replace means a recreated activity swaps out the restored fragment
        // instead of stacking a second one.
        fragmentTransaction.commitNow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_holder);

        // Null when the caller omitted the extra, and passed to the fragment unchanged.
        String stringExtra = getIntent().getStringExtra("AMOUNT_DUE");
        this.amountDue = stringExtra;
        this.presenter = new PaymentOptionsActivityPresenter();
        PaymentOptionsActivityPresenter presenter = this.presenter;
        // The binding object is not stored, so whatever it sets up happens in its constructor with
        // this activity and the presenter.
        new PaymentOptionsActivity_SpActionBarBinding(this, presenter);
        this.onShowPaymentOptions();
    }

    @Override
    public void onStart() {
        super.onStart();

        PaymentOptionsActivityPresenter presenter = this.presenter;
        presenter.updateActionBarTitle();
    }

    // companion object
    public static final Companion Companion = new Companion(null);

    public static final String AMOUNT_DUE = "AMOUNT_DUE";
}
