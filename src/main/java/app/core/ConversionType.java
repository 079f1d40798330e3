package app.core;

/**
 * What a conversion is counted on: an app event or a screen.
 */
public enum ConversionType {
    Event("event"),
    Screen("screen");

    public String key;

    ConversionType(String key) {
        this.key = key;
    }

    /**
     * Exact key match; null and unknown keys give null.
     */
    public static ConversionType fromKey(String key) {
        for (ConversionType type : values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return key;
    }
}
