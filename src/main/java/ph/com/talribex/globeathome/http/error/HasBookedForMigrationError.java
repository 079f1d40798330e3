/*
 * Checked exception with a fixed message and no data beyond its type.
 */
package ph.com.talribex.globeathome.http.error;

public class HasBookedForMigrationError extends Exception{
    public HasBookedForMigrationError() { super("HasBookedForMigrationError!!!");}
}
