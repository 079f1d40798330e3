/*
 * Source-retained marker for types that names a view holder class through viewHolder(). The
 * compiler discards it, so only source tools or annotation processors can read it.
 */
package ph.com.talribex.globeathome.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface AutoRecyclerViewAdapter {
    public abstract Class<?> viewHolder();
}
