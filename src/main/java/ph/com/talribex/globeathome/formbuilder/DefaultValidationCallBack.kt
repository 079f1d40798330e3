/*
 * No-op validation callback that ignores the result; FormView uses it as its default.
 */
package ph.com.talribex.globeathome.formbuilder

internal object DefaultValidationCallBack : (Boolean) -> Unit {

    override fun invoke(isValid: Boolean) {
        //Empty
    }

}
