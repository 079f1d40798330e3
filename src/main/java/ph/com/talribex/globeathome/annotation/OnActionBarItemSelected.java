/*
 * Source-retained method annotation with one resourceId element. That element defaults to -1 when
 * no id is given, which marks it unset.
 */
package ph.com.talribex.globeathome.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.SOURCE)
public @interface OnActionBarItemSelected {
    int resourceId() default -1;
}
