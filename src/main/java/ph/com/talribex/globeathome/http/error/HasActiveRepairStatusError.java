/*
 * Checked exception with a fixed message and no fields of its own.
 */
package ph.com.talribex.globeathome.http.error;

public class HasActiveRepairStatusError extends Exception{
    public HasActiveRepairStatusError() { super("HasActiveRepairStatusError!!!");}
}
