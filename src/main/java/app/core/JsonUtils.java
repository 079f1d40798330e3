package app.core;

import org.json.JSONObject;

public class JsonUtils {

    /**
     * A JSON string literal for the value, or the bare word null for a null value.
     */
    public static String quote(String value) {
        if (value == null) {
            return "null";
        }
        return JSONObject.quote(value);
    }
}
