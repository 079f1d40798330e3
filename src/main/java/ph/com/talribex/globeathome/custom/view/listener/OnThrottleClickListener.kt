/*
 * View extension that installs an OnThrottleClickListener with the given delay, 750 by default,
 * and forwards each onThrottleClick view to task.
 */
package ph.com.talribex.globeathome.custom.view.listener

import android.view.View

inline fun View.setOnThrottleClickListener(
    delay : Long = 750L,

    crossinline task: ((View) -> Unit)
) {
    this.setOnClickListener(object : OnThrottleClickListener(delay) {
        override fun onThrottleClick(v: View) {
            task(v)
        }
    })
}
