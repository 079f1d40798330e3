package n.a.n2

import kotlin.coroutines.CoroutineContext

/**
 * The old values of n thread context elements of one context, saved in fold order by a and read
 * back in the same order by d after c has rewound to the start.
 */
class a0(private val context: CoroutineContext, n: Int) {
    private val values = arrayOfNulls<Any>(n)
    private var i = 0

    fun a(value: Any?) {
        values[i++] = value
    }

    fun b(): CoroutineContext = context

    fun c() {
        i = 0
    }

    fun d(): Any? = values[i++]
}
