package n.a.n2

import kotlin.coroutines.CoroutineContext

/**
 * The old values of n thread context elements of one context, saved in fold order by append and
 * read back in the same order by take after start has rewound to the start.
 */
class ThreadState(private val context: CoroutineContext, n: Int) {
    private val values = arrayOfNulls<Any>(n)
    private var i = 0

    fun append(value: Any?) {
        values[i++] = value
    }

    fun context(): CoroutineContext = context

    fun start() {
        i = 0
    }

    fun take(): Any? = values[i++]
}
