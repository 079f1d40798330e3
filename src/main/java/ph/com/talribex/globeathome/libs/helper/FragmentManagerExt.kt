/*
 * Both helpers build a KFragmentTransaction from this manager and the two flags, run the caller's
 * lambda on it to configure it, and only then call add or replace on it.
 */
package ph.com.talribex.globeathome.libs.helper

import androidx.fragment.app.FragmentManager

fun FragmentManager.add(
        animate: Boolean = false,
        addToBackStack: Boolean = true,
        properties: (KFragmentTransaction.() -> Unit)
) {
    KFragmentTransaction(this, animate, addToBackStack).apply {
        properties()
    }.add()
}

fun FragmentManager.replace(
        animate: Boolean = false,
        addToBackStack: Boolean = true,
        properties: (KFragmentTransaction.() -> Unit)
) {
    KFragmentTransaction(this, animate, addToBackStack).apply {
        properties()
    }.replace()
}
