/*
 * Supplies the lazy progress-dialog delegate in ConfirmVerificationActivity with a shared
 * no-argument factory; each invoke builds a new RippleProgressDialog, and super(0) declares its
 * arity as zero.
 */
package ph.com.talribex.globeathome.login.verify;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog;

public final class ProgressDialogInitializer extends Lambda<RippleProgressDialog>
        implements Function0<RippleProgressDialog> {
    public static final ProgressDialogInitializer INSTANCE = new ProgressDialogInitializer();

    @Override
    public final RippleProgressDialog invoke() {
        return new RippleProgressDialog();
    }

    public ProgressDialogInitializer() {
        super(0);
    }
}
