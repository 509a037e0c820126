/*
 * Starts a coroutine or resumes a continuation through its context's interceptor, sending a Unit
 * start signal with resumeCancellableWith so that dispatch and cancellation handling apply. Each
 * entry point catches any throwable from that start and passes it to resumeWithFailure, which
 * delivers it as a failed Result to the given continuation and then rethrows it to the caller.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

@InternalCoroutinesApi
internal fun startCoroutineCancellableUnit(completion: Continuation<Unit>, continuation: Continuation<*>) {
    try {
        completion.intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        // The failure goes to continuation, not to completion, which is the one being resumed.
        resumeWithFailure(continuation, e)
    }
}

// Reports the failure to the continuation and rethrows it.
internal fun resumeWithFailure(continuation: Continuation<*>, e: Throwable) {
    continuation.resumeWith(Result.failure(e))
    throw e
}

@InternalCoroutinesApi
internal fun <T> (suspend () -> T).startCoroutineIntercepted(completion: Continuation<T>) {
    try {
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithFailure(completion, e)
    }
}

@InternalCoroutinesApi
internal fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(
            Result.success(Unit),
            onCancellation
        )
    } catch (e: Throwable) {
        resumeWithFailure(completion, e)
    }
}
