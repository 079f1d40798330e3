package app.core;

/**
 * A device value read on demand through collectValue. start reads it at once and again every
 * interval (the IntValue context) until stop; an interval of 0 or null reads it once. A
 * collector does nothing while disabled.
 */
public abstract class Collector<T> extends ObservableBase<T> {

    public CollectorContext collectorContext;
    public boolean started;
    public final Runnable collectTask = new SafeRunnable() {
        @Override
        public void runSafely() {
            collect();
            schedule();
        }
    };

    public Collector(CollectorContext context, Config config) {
        super(config);
        this.collectorContext = context;
    }

    public abstract T collectValue();

    public abstract ConfigKey getType();

    @Override
    public ConfigKey getDefaults() {
        return getType();
    }

    public void setInterval(IntValue interval) {
        this.collectorContext = interval;
        if (started) {
            cancel();
            schedule();
        }
    }

    public final int getIntervalMillis() {
        if (collectorContext instanceof IntValue) {
            Integer interval = ((IntValue) collectorContext).getValue();
            return interval != null ? interval : 0;
        }
        return 0;
    }

    public void start() {
        started = true;
        if (!isEnabled()) {
            return;
        }
        collect();
        cancel();
        schedule();
    }

    public void stop() {
        cancel();
    }

    /**
     * After a pause only collectors with an interval read again; values read once are kept.
     */
    public void resume() {
        if (!started || !isEnabled() || getIntervalMillis() <= 0) {
            return;
        }
        collect();
        cancel();
        schedule();
    }

    public final void collect() {
        try {
            setValue(collectValue());
        } catch (Exception e) {
            Logger.e("Collectors > " + config + " : " + e.getMessage());
        }
    }

    public final void schedule() {
        int interval = getIntervalMillis();
        if (started && isEnabled() && interval > 0) {
            ThreadManager.getInstance().mainHandler.postDelayed(collectTask, interval);
        }
    }

    public final void cancel() {
        ThreadManager.getInstance().mainHandler.removeCallbacks(collectTask);
    }
}
