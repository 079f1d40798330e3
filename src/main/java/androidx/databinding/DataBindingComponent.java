package androidx.databinding;

/**
 * The component interface the data binding compiler writes for an app; it lists the instance
 * binding adapters, and this app's layouts use none.
 */
public interface DataBindingComponent {
}
