/*
 * Contract for form parts that validate their components when asked.
 */
package ph.com.talribex.globeathome.formbuilder;

public interface FormViewValidation{
    void validateComponents();
}
