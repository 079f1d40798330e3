/*
 * Holds one conversion value read from a single-entry JSON object and writes it back as JSON with
 * value and conversion fields.
 */
package app.core;

import java.util.Iterator;

import org.json.JSONObject;

public class ConversionData implements ConversionValue{

    public String value;
    public ConversionType conversion;

    public ConversionData(JSONObject data) {
        try {
            Iterator<String> keys = data.keys();
            // Only the first key is read, so any further keys are ignored; an empty object leaves
            // both fields null.
            if(keys != null && keys.hasNext()) {
                String key = keys.next();
                this.value = data.getString(key);
                this.conversion = ConversionType.fromKey(key);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public String toJson() {
        // The empty string is what is returned if building the JSON throws.
        String json = "";
        try {

            json = "{" +
                    "\"value\":" + JsonUtils.quote(value) + "," +
                    "\"conversion\":" + JsonUtils.quote(conversion != null ? conversion.toString() : null) +
                    "}";
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }

        return json;
    }
}
