/*
 * Hides the soft keyboard for the focused view of the given activity; when nothing has focus, or
 * any step throws, the call quietly does nothing.
 */
package ph.com.talribex.globeathome.utils.kt

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    fun hideKeyboard(context: Activity) {
        try {
            val inputMethodManager = context.getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // With no focused view there is no window token to use, so the thrown exception is
            // caught below and the method returns without hiding anything.
            val view = context.currentFocus  ?: throw NullPointerException()
            inputMethodManager.hideSoftInputFromWindow(
                view.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (e: Exception) {
            // TODO: handle exception
        }
    }
}
