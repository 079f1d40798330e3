package app.core;

/**
 * A value the app hands to the SDK (user id, custom parameters ...). It is never started or
 * stopped: each onResult stores the value.
 */
public abstract class BaseCallback<T> extends ObservableBase<T> {

    public BaseCallback(Config config) {
        super(config);
    }

    public abstract ConfigKey getKey();

    @Override
    public ConfigKey getDefaults() {
        return getKey();
    }

    public void onResult(T value) {
        setValue(value);
    }
}
