/*
 * Source-retained field annotation that requires a viewType. Its resourceId defaults to -1 when
 * omitted, so tools can tell an unset id apart.
 */
package ph.com.talribex.globeathome.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.SOURCE)
public @interface InjectView {

    public abstract SpViewType viewType ();

    public abstract int resourceId() default -1;

}
