/*
 * Checked exception with a fixed message and no fields of its own.
 */
package ph.com.talribex.globeathome.http.error;

public class HasMigratableStatusError extends Exception{
    public HasMigratableStatusError() { super("HasMigratableStatusError!!!");}
}
