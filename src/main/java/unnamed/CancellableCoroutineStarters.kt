/*
 * Starts suspend lambdas and continuations on their dispatcher through cancellable resumption,
 * resuming each with Unit after intercepting it. Any exception thrown while creating or starting
 * the coroutine is caught and delivered to the completion as a failure, so it does not escape to
 * the caller. The receiver variant also forwards an optional onCancellation callback to the
 * cancellable resume.
 */
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

public fun <T> (suspend () -> T).startCoroutine(
    completion: Continuation<T>
) {
    try {
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }
}

public fun <R, T> (suspend R.() -> T).startCoroutineWithReceiver(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }
}

/**
 * Resumes an already created continuation; a start failure goes to fatalCompletion, which the
 * caller supplies and which need not be this continuation's own completion.
 */
public fun Continuation<Unit>.startInterceptedContinuation(fatalCompletion: Continuation<*>) {
    try {
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        fatalCompletion.resumeWith(Result.failure(e))
    }
}
