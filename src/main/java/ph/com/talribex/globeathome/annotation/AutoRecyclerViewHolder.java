/*
 * Source-retained marker for types that has no elements. The compiler drops it, so it has no
 * effect at runtime.
 */
package ph.com.talribex.globeathome.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface AutoRecyclerViewHolder {
}
