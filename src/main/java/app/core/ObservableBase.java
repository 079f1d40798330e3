package app.core;

import java.util.Observable;

/**
 * One collected value under its Config name. Observers are told each time the value changes, with
 * this object as the argument; setting an equal value tells no one.
 */
public abstract class ObservableBase<T> extends Observable {

    public Config config;
    public T value;
    public boolean enabled;
    public Session session;

    public ObservableBase(Config config) {
        this.config = config;
    }

    public Config getConfig() {
        return config;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        boolean changed = (value == null) ? this.value != null : !value.equals(this.value);
        this.value = value;
        if (changed) {
            setChanged();
            notifyObservers(this);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    /**
     * The settings applied when the session's configuration has none for this value.
     */
    public abstract ConfigKey getDefaults();
}
