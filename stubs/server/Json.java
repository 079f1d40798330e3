package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's state is plain JSON as Gson reads it (maps, lists, strings, numbers, booleans);
 * these are the few helpers the endpoints use on it.
 */
public final class Json {

    public static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .disableHtmlEscaping()
            .create();

    private Json() {
    }

    /** A map from alternating keys and values. */
    public static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    /** The map under key, created (empty) when absent. */
    public static Map<String, Object> child(Map<String, Object> parent, String key) {
        Map<String, Object> child = map(parent.get(key));
        if (child == null) {
            child = new LinkedHashMap<>();
            parent.put(key, child);
        }
        return child;
    }

    /** The list under key, created (empty) when absent. */
    @SuppressWarnings("unchecked")
    public static List<Object> list(Map<String, Object> parent, String key) {
        Object value = parent.get(key);
        if (!(value instanceof List)) {
            value = new ArrayList<>();
            parent.put(key, value);
        }
        return (List<Object>) value;
    }

    /** The maps of the list under key. */
    static List<Map<String, Object>> maps(Map<String, Object> parent, String key) {
        List<Map<String, Object>> maps = new ArrayList<>();
        for (Object item : list(parent, key)) {
            if (item instanceof Map) {
                maps.add(map(item));
            }
        }
        return maps;
    }

    /** A value as text: numbers without a trailing ".0", null as null. */
    static String text(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? null : String.valueOf(value);
    }

    public static String str(Map<String, Object> map, String key) {
        return map == null ? null : text(map.get(key));
    }

    static double num(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0 : Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value instanceof Boolean ? (Boolean) value : "true".equalsIgnoreCase(String.valueOf(value));
    }

    /** The first map of the list under key whose field equals value (as text), or null. */
    static Map<String, Object> find(Map<String, Object> parent, String key, String field, String value) {
        for (Map<String, Object> item : maps(parent, key)) {
            if (value != null && value.equals(text(item.get(field)))) {
                return item;
            }
        }
        return null;
    }
}
