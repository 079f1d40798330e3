/*
 * Boolean configuration callback that passes each result to the base class and then logs it,
 * formatting with the US locale so the text does not vary with device settings.
 */
package app.core;

import java.util.Locale;

public class InterceptDisabledCallback extends BaseCallback<Boolean> {

  public InterceptDisabledCallback(Config config) {
    super(config);
  }

  @Override
  public ConfigKey getKey() {
    // Its value is keyed by SessionParams.interceptDisabledParam.
    return SessionParams.interceptDisabledParam;
  }

  @Override
  public void onResult(Boolean value) {
    super.onResult(value);
    Logger.info(String.format(Locale.US, "Collectors > Intercept Disabled : %s", value));
  }
}
