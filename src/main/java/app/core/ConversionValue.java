package app.core;

/**
 * A conversion (a goal the user reached) as it is reported, in JSON.
 */
public interface ConversionValue {
    String toJson();
}
