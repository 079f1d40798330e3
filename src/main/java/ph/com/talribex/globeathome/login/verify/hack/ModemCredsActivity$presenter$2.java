package ph.com.talribex.globeathome.login.verify.hack;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Factory handed to LazyKt.lazy. The single shared INSTANCE creates a fresh presenter on each
 * call, and lazy calls it once per activity.
 */
public final class ModemCredsActivity$presenter$2 extends Lambda<ModemCredsPresenter> implements Function0<ModemCredsPresenter> {
    public static final ModemCredsActivity$presenter$2 INSTANCE = new ModemCredsActivity$presenter$2();

    public ModemCredsActivity$presenter$2() {
        // Arity 0: invoke takes no arguments.
        super(0);
    }

    @Override
    public final ModemCredsPresenter invoke() {
        return new ModemCredsPresenter();
    }
}
