/*
 * Starts suspend blocks without dispatching, so their first part runs at once on the calling
 * thread. The two startCoroutine overloads install the completion context's thread-local elements
 * for that part and restore them afterwards. They then route any immediate value or exception into
 * the completion, while a suspended block resumes the completion itself later.
 * startCoroutineUndispatched does the same for a ScopeCoroutine but returns the result to its
 * caller instead of resuming anyone, and the file-level suppression is what gives it access to
 * kotlinx internals such as makeCompletingOnce.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

public fun <T> (suspend () -> T).startCoroutine(completion: Continuation<T>) {
    // probeCoroutineCreated gives debug probes a chance to wrap completion, and every later resume
    // goes through the continuation it returns.
    val actual = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(actual)
        } finally {
            // Restoring in finally leaves the caller thread's context unchanged even when the
            // block throws.
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // The failure is delivered to the completion and not rethrown, so startCoroutine itself
        // returns normally.
        actual.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actual.resumeWith(Result.success(result as T))
    }
}

public fun <R, T> (suspend R.() -> T).startCoroutine(receiver: R, completion: Continuation<T>) {
    val actual = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actual)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actual.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actual.resumeWith(Result.success(result as T))
    }
}

// Runs the block in place; returns COROUTINE_SUSPENDED while it or its children are still running.
internal fun <T, R> ScopeCoroutine<T>.startCoroutineUndispatched(receiver: R, block: suspend R.() -> T): Any? {
    val result = runCatching { block.startCoroutineUninterceptedOrReturn(receiver, this) }.getOrElse(::CompletedExceptionally)
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // makeCompletingOnce moves the scope's job toward completion with the block's value, but it
    // reports that it is waiting for children instead of finishing while any child is still
    // active.
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}
