@file:JvmName("x")

package n.a.n2

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlinx.coroutines.ThreadContextElement

// Marks a context that holds no thread context elements
@JvmField
val a_4 = t_2("ZERO")

// Yields 0 when there are no thread context elements, the element itself when there is one, else their count
@JvmField
val b_3: (Any?, Element) -> Any? =
    { countOrElement, element ->
        if (element is ThreadContextElement<*>) {
            // A non-Int accumulator means one element was already seen, so it counts as 1 and this
            // one makes 2.
            val count = countOrElement as? Int ?: 1
            if (count == 0) element else count + 1
        } else countOrElement
    }

/**
 * Keeps the first ThreadContextElement met in the fold; later ones are passed over.
 */
@JvmField
val c_3: (ThreadContextElement<*>?, Element) -> ThreadContextElement<*>? =
    { found, element ->
        found ?: if (element is ThreadContextElement<*>) element else null
    }

@JvmField
val d_5: (a0, Element) -> a0 =
    { state, element ->
        if (element is ThreadContextElement<*>)
            state.a(element.updateThreadContext(state.b()))
        state
    }

@JvmField
val e: (a0, Element) -> a0 =
    { state, element ->
        if (element is ThreadContextElement<*>)
            (element as ThreadContextElement<Any?>).restoreThreadContext(state.b(), state.d())
        state
    }

fun c(context: CoroutineContext, countOrElement: Any?): Any? {
    // A null countOrElement means the count is worked out here by folding the whole context.
    val state = countOrElement ?: b(context)
    return when {
        state === 0 -> a_4
        state is Int -> context.fold(a0(context, state), d_5)
        else -> (state as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

fun a(context: CoroutineContext, oldState: Any?) {
    when {
        // The marker from c for a context with no elements means there is nothing to restore.
        oldState === a_4 -> return
        oldState is a0 -> {
            oldState.c()
            context.fold(oldState, e)
        }
        else -> (context.fold(null, c_3) as ThreadContextElement<Any?>)
            .restoreThreadContext(context, oldState)
    }
}

fun b(context: CoroutineContext): Any =
    context.fold(0, b_3)!!
