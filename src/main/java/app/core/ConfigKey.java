package app.core;

/**
 * Settings of one collected value: whether it is collected, how often (milliseconds; 0 collects
 * once) and its Session scope. A null field means "not set" when applied over a collector.
 */
public class ConfigKey {

    public Boolean enabled;
    public Integer interval;
    public Session session;

    public ConfigKey(boolean enabled, int interval, Session session) {
        this.enabled = enabled;
        this.interval = interval;
        this.session = session;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getInterval() {
        return interval;
    }

    public Session getSession() {
        return session;
    }
}
