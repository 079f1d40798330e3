/*
 * Source-retained type annotation with a layoutId element. When no layout resource is supplied,
 * that element defaults to -1.
 */
package ph.com.talribex.globeathome.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface SpRecyclerViewHolder {
    int layoutId() default -1;
}
