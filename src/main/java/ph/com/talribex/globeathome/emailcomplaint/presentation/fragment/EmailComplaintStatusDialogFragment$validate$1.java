package ph.com.talribex.globeathome.emailcomplaint.presentation.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Default no-op callback for the dialog's validate action
public final class EmailComplaintStatusDialogFragment$validate$1 extends Lambda<Unit> implements Function0<Unit> {
    /**
     * This single shared instance does nothing and returns Unit.INSTANCE. The secondary link
     * therefore only dismisses until setValidate supplies another callback.
     */
    public static final EmailComplaintStatusDialogFragment$validate$1 INSTANCE = new EmailComplaintStatusDialogFragment$validate$1();

    public EmailComplaintStatusDialogFragment$validate$1() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
