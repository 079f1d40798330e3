package app.core;

import java.util.ArrayList;

/**
 * The custom parameters the app last gave (MedalliaDigital.setCustomParameters), in the app's
 * order.
 */
public class CustomParametersCollector extends BaseCallback<ArrayList<CustomParameter>> {

    public CustomParametersCollector(Config config) {
        super(config);
    }

    @Override
    public ConfigKey getKey() {
        return SessionParams.customParametersParam;
    }

    public ArrayList<CustomParameter> getCustomParameters() {
        return getValue() != null ? getValue() : new ArrayList<CustomParameter>();
    }
}
