@file:JvmName("ThreadContext")

package n.a.n2

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlinx.coroutines.ThreadContextElement

// Marks a context that holds no thread context elements
@JvmField
val ZERO = Symbol("ZERO")

// Yields 0 when there are no thread context elements, the element itself when there is one, else their count
@JvmField
val countAll: (Any?, Element) -> Any? =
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
val findOne: (ThreadContextElement<*>?, Element) -> ThreadContextElement<*>? =
    { found, element ->
        found ?: if (element is ThreadContextElement<*>) element else null
    }

@JvmField
val updateState: (ThreadState, Element) -> ThreadState =
    { state, element ->
        if (element is ThreadContextElement<*>)
            state.append(element.updateThreadContext(state.context()))
        state
    }

@JvmField
val restoreState: (ThreadState, Element) -> ThreadState =
    { state, element ->
        if (element is ThreadContextElement<*>)
            (element as ThreadContextElement<Any?>).restoreThreadContext(state.context(), state.take())
        state
    }

fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    // A null countOrElement means the count is worked out here by folding the whole context.
    val state = countOrElement ?: threadContextElements(context)
    return when {
        state === 0 -> ZERO
        state is Int -> context.fold(ThreadState(context, state), updateState)
        else -> (state as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    when {
        // The marker from updateThreadContext for a context with no elements means there is
        // nothing to restore.
        oldState === ZERO -> return
        oldState is ThreadState -> {
            oldState.start()
            context.fold(oldState, restoreState)
        }
        else -> (context.fold(null, findOne) as ThreadContextElement<Any?>)
            .restoreThreadContext(context, oldState)
    }
}

fun threadContextElements(context: CoroutineContext): Any =
    context.fold(0, countAll)!!
