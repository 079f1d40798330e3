package ph.com.talribex.globeathome.login.verify.hack;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ph.com.talribex.globeathome.kyc.service.KycService;

/**
 * Factory for the lazy KycService delegate. Each presenter gets its own new service instance.
 */
public final class ModemCredsPresenter$kycService$2 extends Lambda<KycService> implements Function0<KycService> {
  public static final ModemCredsPresenter$kycService$2 INSTANCE = new ModemCredsPresenter$kycService$2();

  public ModemCredsPresenter$kycService$2() {
    super(0);
  }

  @Override
  public final KycService invoke() {
    return new KycService();
  }
}
