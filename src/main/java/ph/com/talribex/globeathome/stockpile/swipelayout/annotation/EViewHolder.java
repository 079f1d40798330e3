/*
 * Gives an item class the layouts for its main and right panels; kept at runtime because the
 * adapter reads it through reflection.
 */
package ph.com.talribex.globeathome.stockpile.swipelayout.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface EViewHolder {

  int mainViewLayoutId() default -1;

  int rightViewLayoutId() default -1;

}
