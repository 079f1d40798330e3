package app.core;

/**
 * A tracker of a number; getLevel gives the current reading.
 */
public abstract class NumberCollector<T extends Number> extends Tracker<T> {

    public NumberCollector(Config config) {
        super(config);
    }

    public abstract T getLevel();
}
