/*
 * Collects a modem username and password and returns them to the calling activity. Text typed into
 * the two selectors is pushed into a presenter, and its username and password values are observed
 * so Submit is enabled only while validateInputs returns true. Submit returns the presenter's
 * current values with RESULT_OK and finishes, and the instruction link opens
 * Huawei2caInstructionsDialog. onCreate runs init, viewSetup and setObserver in that order, and
 * the presenter is created on first use.
 */
package ph.com.talribex.globeathome.login.verify.hack;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.widgets.EmailComplaintsSelector;

/**
 * The Modem credentials page activity
 */
public final class ModemCredsActivity extends AppCompatActivity {

    /**
     * The Companion.
     */
    public static final Companion Companion;
    /**
     * The constant EXTRA_OPT_PREFIL_USERNAME.
     */
    public static final String EXTRA_OPT_PREFIL_USERNAME = "EXTRA_OPT_PREFIL_USERNAME";

    /**
     * The constant EXTRA_OPT_PREFIL_PASS.
     */
    public static final String EXTRA_OPT_PREFIL_PASS = "EXTRA_OPT_PREFIL_PASS";

    /**
     * The constant MODEM_CREDS_REQUEST.
     */
    public static final int MODEM_CREDS_REQUEST = 56001;
    /**
     * Holds the reference to the presenter property; it is filled in the static block and
     * getPresenter reads entry 0.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * The lazy delegate calls PresenterFactory on the first getPresenter call and returns that
     * same instance afterwards, so the observers, text listeners and Submit handler share one
     * presenter.
     */
    private final Lazy presenterDelegate = LazyKt.lazy(PresenterFactory.INSTANCE);

    private final ModemCredsPresenter getPresenter() {
        Lazy lazy = this.presenterDelegate;
        KProperty property = $$delegatedProperties[0];
        return (ModemCredsPresenter) lazy.getValue();
    }

    /**
     * Either value changing re-runs validateInputs, so editing one field re-checks both before
     * Submit's enabled state is set.
     */
    private final void setObserver() {
        getPresenter().getUserName().observe(this, new Observer<String>() {
            @Override
            public final void onChanged(String t) {
                Button button = (Button) ModemCredsActivity.this.findViewById(R.id.cmdSubmit);
                button.setEnabled(ModemCredsActivity.this.getPresenter().validateInputs());
            }
        });
        getPresenter().getPassword().observe(this, new Observer<String>() {
            @Override
            public final void onChanged(String t) {
                Button button = (Button) ModemCredsActivity.this.findViewById(R.id.cmdSubmit);
                button.setEnabled(ModemCredsActivity.this.getPresenter().validateInputs());
            }
        });
    }

    /**
     * Sets the action bar title and underlines the instruction text so it reads as a link; its
     * click handler is set in viewSetup.
     */
    private final void init() {
        TextView textView = (TextView) this.findViewById(R.id.tv_action_bar_title);
        textView.setText(this.getString(R.string.modem_verification));
        textView = (TextView) this.findViewById(R.id.tv_modem_creds_instruction);
        // underline the instruction link
        textView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_modem_creds);
        // Text listeners and prefill are set up in viewSetup before setObserver starts watching
        // the presenter's values.
        this.init();
        this.viewSetup();
        this.setObserver();
    }

    private final void viewSetup() {
        // Each selector's text listener forwards every change to the presenter, which then feeds
        // both validation and the returned result.
        int selectorUserName = R.id.selectorUserName;
        ((EmailComplaintsSelector) this.findViewById(selectorUserName)).setOnTextChangedListener(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                ModemCredsActivity.this.getPresenter().setUserName(it);
                return Unit.INSTANCE;
            }
        });
        ((EmailComplaintsSelector) this.findViewById(selectorUserName)).getInputType().setSingleLine(true);
        int selectorPassword = R.id.selectorPassword;
        ((EmailComplaintsSelector) this.findViewById(selectorPassword)).setOnTextChangedListener(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                ModemCredsActivity.this.getPresenter().setPassword(it);
                return Unit.INSTANCE;
            }
        });
        // Prefill happens only when the caller supplies the EXTRA_OPT_PREFIL_* extras; otherwise
        // the fields keep their layout contents.
        if (getIntent().getStringExtra(ModemCredsActivity.EXTRA_OPT_PREFIL_USERNAME) != null) {
            EditText userNameInput = ((EmailComplaintsSelector) this.findViewById(selectorUserName)).getInputType();
            String userName = getIntent().getStringExtra(ModemCredsActivity.EXTRA_OPT_PREFIL_USERNAME);

            userNameInput.setText(userName);
        }

        ((EmailComplaintsSelector) this.findViewById(selectorPassword)).getInputType().setSingleLine(true);
        EmailComplaintsSelector passwordSelector = (EmailComplaintsSelector) this.findViewById(selectorPassword);
        // The password selector shows its text masked by the shared PasswordTransformationMethod
        // instance.
        PasswordTransformationMethod transformationMethod = PasswordTransformationMethod.getInstance();
        passwordSelector.setInputTransformationMethod(transformationMethod);

        if (getIntent().getStringExtra(ModemCredsActivity.EXTRA_OPT_PREFIL_PASS) != null) {
            EditText passwordInput = ((EmailComplaintsSelector) this.findViewById(selectorPassword)).getInputType();
            String password = getIntent().getStringExtra(ModemCredsActivity.EXTRA_OPT_PREFIL_PASS);

            passwordInput.setText(password);
        }

        ((Button) this.findViewById(R.id.cmdSubmit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The result carries the presenter's values rather than reading the inputs again,
                // under the key names ConnectModemActivity reads from its own Intent.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("extra_opt_username", ModemCredsActivity.this.getPresenter().getUserName().getValue());
                resultIntent.putExtra("extra_opt_pass", ModemCredsActivity.this.getPresenter().getPassword().getValue());
                ModemCredsActivity.this.setResult(RESULT_OK, resultIntent);
                ModemCredsActivity.this.finish();
            }
        });
        ((ImageView) this.findViewById(R.id.iv_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ModemCredsActivity.this.onBackPressed();
            }
        });
        ((TextView) this.findViewById(R.id.tv_modem_creds_instruction)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DialogFragment dialog = new Huawei2caInstructionsDialog();
                // Not cancelable, so back and outside touches do nothing; only its Got it button,
                // which calls dismiss, closes it.
                dialog.setCancelable(false);
                // The tag huawei2ca names this dialog in the support fragment manager.
                dialog.show(ModemCredsActivity.this.getSupportFragmentManager(), "huawei2ca");
            }
        });
    }

    static {
        // Builds a reflective reference to the presenter property and stores it as entry 0 of
        // $$delegatedProperties.
        PropertyReference1Impl presenterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ModemCredsActivity.class), "presenter", "getPresenter()Lph/com/talribex/globeathome/login/verify/hack/ModemCredsPresenter;");
        Reflection.property1(presenterProperty);
        $$delegatedProperties = new KProperty[]{presenterProperty};
        Companion = new Companion(null);
    }

    /**
     * The Companion.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The static block calls this with a null marker, and it goes through to the private
         * constructor; Companion has no other members.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Zero-argument function that returns a new ModemCredsPresenter each time it is invoked; the
     * lazy delegate invokes it only once.
     */
    private static final class PresenterFactory extends Lambda<ModemCredsPresenter> implements Function0<ModemCredsPresenter> {
        public static final PresenterFactory INSTANCE = new PresenterFactory();

        public PresenterFactory() {
            super(0);
        }

        @Override
        public final ModemCredsPresenter invoke() {
            return new ModemCredsPresenter();
        }
    }
}
