package ph.com.talribex.globeathome.login.verify.hack;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Factory for the lazy disposable delegate. Each call returns a new empty container, and the Lazy
 * keeps the first one for the presenter's life.
 */
public final class ModemCredsPresenter$compositeDisposable$2 extends Lambda<CompositeDisposable> implements Function0<CompositeDisposable> {
  public static final ModemCredsPresenter$compositeDisposable$2 INSTANCE = new ModemCredsPresenter$compositeDisposable$2();

  public ModemCredsPresenter$compositeDisposable$2() {
    super(0);
  }

  @Override
  public final CompositeDisposable invoke() {
    return new CompositeDisposable();
  }
}
