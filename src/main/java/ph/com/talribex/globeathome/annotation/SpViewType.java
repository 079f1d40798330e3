/*
 * Ties each supported view kind to the fully qualified class name of its Android widget, which
 * getCannonicalName returns. RECYCLER_VIEW points to the androidx package.
 */
package ph.com.talribex.globeathome.annotation;

public enum SpViewType {

    TEXT_VIEW ("android.widget.TextView"),
    RECYCLER_VIEW("androidx.recyclerview.widget.RecyclerView"),
    IMAGE_VIEW("android.widget.ImageView");

    /**
     * Fixed per constant at declaration and never changed afterwards.
     */
    private final String cannonicalName;

    SpViewType(String cannonicalName) {
        this.cannonicalName = cannonicalName;
    }

    public final String getCannonicalName() {
        return this.cannonicalName;
    }
}
