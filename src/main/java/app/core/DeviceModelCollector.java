/*
 * Reports a readable device model name built from the platform's manufacturer and model strings.
 * It capitalizes words and avoids repeating a manufacturer prefix that the model already starts
 * with.
 */
package app.core;

import android.os.Build;
import android.text.TextUtils;

public class DeviceModelCollector extends StringCollector<String> {

    @Override
    public ConfigKey getType() {
        return SessionParams.deviceModelParam;
    }

    public DeviceModelCollector(CollectorContext context, Config config) {
        super(context, config);
    }

    public final String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        manufacturer = (manufacturer != null) ? manufacturer : "";
        model = (model != null) ? model : "";

        // startsWith is case-sensitive. Manufacturer "acme" with model "acme x1" gives "Acme X1",
        // while model "Phone 5" gives "Acme Phone 5" with the model left as it is. An empty
        // manufacturer always takes this first branch.
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        }
        return capitalizeWords(manufacturer) + " " + model;
    }

    /**
     * Uppercases the first letter after each whitespace. A non-letter keeps the flag set, so "3d
     * view" becomes "3D View". Letters that are already uppercase are never lowercased.
     */
    public final String capitalizeWords(String string) {
        if (TextUtils.isEmpty(string)) {
            return string;
        }

        char[] chars = string.toCharArray();
        StringBuilder builder = new StringBuilder();
        boolean isToCapitalize = true; // Indicate that we want to capitalize the first letter
        for (char c : chars) {
            if (isToCapitalize && Character.isLetter(c)) {
                c = Character.toUpperCase(c);
                isToCapitalize = false;
            } else if (Character.isWhitespace(c)) {
                isToCapitalize = true;
            }
            builder.append(c);
        }

        return builder.toString();
    }

    @Override
    public String collectValue() {
        String model = getDeviceModel();
        Logger.d(String.format("Collectors > Model: %s", model));
        return model;
    }
}
