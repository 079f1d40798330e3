/*
 * Checked exception with a fixed message; it carries nothing but its type.
 */
package ph.com.talribex.globeathome.http.error;

public class HasBookRepairStatusError extends Exception{
    public HasBookRepairStatusError() { super("HasBookRepairStatusError!!!");}
}
