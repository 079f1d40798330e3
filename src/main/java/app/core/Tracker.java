package app.core;

/**
 * A value the app or the SDK sets, or one that arrives by itself (broadcasts). start begins
 * collecting when enabled, stop ends it, resume begins it again only for a tracker that was
 * started before.
 */
public abstract class Tracker<T> extends ObservableBase<T> {

    public boolean started;
    public boolean collecting;

    public Tracker(Config config) {
        super(config);
    }

    public abstract ConfigKey getType();

    @Override
    public ConfigKey getDefaults() {
        return getType();
    }

    public void start() {
        started = true;
        if (isEnabled() && !collecting) {
            collecting = true;
            startCollecting();
        }
    }

    public void stop() {
        if (collecting) {
            collecting = false;
            stopCollecting();
        }
    }

    public void resume() {
        if (started) {
            start();
        }
    }

    public void startCollecting() {
    }

    public void stopCollecting() {
    }
}
