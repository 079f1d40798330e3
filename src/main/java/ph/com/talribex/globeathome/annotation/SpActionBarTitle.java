/*
 * Source-retained method annotation with a textViewResourceId element. When omitted, that element
 * defaults to -1, marking no id chosen.
 */
package ph.com.talribex.globeathome.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.SOURCE)
public @interface SpActionBarTitle {
    int textViewResourceId() default -1;
}
