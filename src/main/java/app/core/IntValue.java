package app.core;

/**
 * A collector's context together with its collection interval in milliseconds (null or 0:
 * collect once).
 */
public class IntValue extends CollectorContext {

    public Integer value;

    public IntValue(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
