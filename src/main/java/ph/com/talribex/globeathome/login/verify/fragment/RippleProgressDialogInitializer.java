/*
 * Factory passed to kotlin.lazy for the confirmation dialog's progress dialog. The lazy delegate
 * calls invoke on first access and caches the result, and each invoke builds a new
 * RippleProgressDialog.
 */
package ph.com.talribex.globeathome.login.verify.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog;

public final class RippleProgressDialogInitializer extends Lambda<RippleProgressDialog> implements Function0<RippleProgressDialog> {
    public static final RippleProgressDialogInitializer INSTANCE = new RippleProgressDialogInitializer();

    public RippleProgressDialogInitializer() {
        super(0);
    }

    @Override
    public final RippleProgressDialog invoke() {
        return new RippleProgressDialog();
    }
}
