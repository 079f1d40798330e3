/*
 * An empty public class with no fields, methods or behavior.
 */
package ph.com.talribex.globeathome;

public class DataBindingTriggerClass {}
