/*
 * Marker annotation with no elements; SOURCE retention drops it at compile time.
 */
package ph.com.talribex.globeathome.http.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MigrationStatusType {
}
