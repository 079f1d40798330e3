package app.core;

/**
 * A device collector whose value is text (a name, a version, a formatted size).
 */
public abstract class StringCollector<T> extends Collector<T> {

    public StringCollector(CollectorContext context, Config config) {
        super(context, config);
    }
}
