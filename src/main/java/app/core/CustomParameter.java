package app.core;

/**
 * One custom parameter the app gave: a name and its value as the app passed it.
 */
public class CustomParameter {

    public String name;
    public Object value;

    public CustomParameter(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
