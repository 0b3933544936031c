@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.withCoroutineContext

/**
 * Invokes this block with [completion] on the current thread and resumes [completion]
 * right away unless the block suspended.
 */
public fun <T> ContinuationBlock<Continuation<T>, Any?>.startCoroutine(
    completion: Continuation<T>
) {
    // Debug probes may wrap the continuation, so every later resume goes to the returned one,
    // never to the original.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        invoke(actualCompletion)
    } catch (e: Throwable) {
        // A throw from the block reaches the completion as a failure instead of escaping to the
        // caller.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // When suspended, the block resumes the completion itself later, so resuming here would resume
    // it twice.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Invokes this block with [receiver] and [completion] on the current thread and resumes
 * [completion] right away unless the block suspended.
 */
public fun <R, T> BiFunction<R, Continuation<T>, Any?>.startCoroutine(
    receiver: R,
    completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        invoke(receiver, actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Like [startCoroutine], but the block runs with the thread context of [completion]'s context installed.
 */
public fun <T> ContinuationBlock<Continuation<T>, Any?>.startCoroutineInContext(
    completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        // The thread context elements of the completion's context stay installed only while the
        // block runs.
        withCoroutineContext(completion.context, null) {
            invoke(actualCompletion)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Like [startCoroutine] with a receiver, but the block runs with the thread context
 * of [completion]'s context installed.
 */
public fun <R, T> BiFunction<R, Continuation<T>, Any?>.startCoroutineInContext(
    receiver: R,
    completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        withCoroutineContext(completion.context, null) {
            invoke(receiver, actualCompletion)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Runs [block] with this scope as its continuation and returns its result, or
 * [COROUTINE_SUSPENDED] if it suspended or still waits for children. A failed completion is rethrown.
 */
public fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(
    receiver: R,
    block: BiFunction<R, Continuation<T>, Any?>
): Any? {
    val result = try {
        block.invoke(receiver, this)
    } catch (e: Throwable) {
        // The exception is wrapped so it becomes this scope's failed final state rather than
        // escaping directly.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // Children still running means the scope finishes later and resumes the caller, so this call
    // reports suspension.
    return when (val state = makeCompletingOnce(result)) {
        COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
        is CompletedExceptionally -> throw recoverStackTrace(state.cause, uCont)
        else -> state.unboxState()
    }
}

/**
 * Like [startUndispatchedOrReturn], but a timeout of this very scope is only rethrown
 * when the block itself failed; otherwise the block's result is returned.
 */
public fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturnIgnoreTimeout(
    receiver: R,
    block: BiFunction<R, Continuation<T>, Any?>
): Any? {
    var result = try {
        block.invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    return when (val state = makeCompletingOnce(result)) {
        COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
        is CompletedExceptionally -> {
            val cause = state.cause
            // Any failure other than this scope's own timeout is rethrown unchanged.
            if (cause !is TimeoutCancellationException || cause.coroutine !== this) {
                throw recoverStackTrace(state.cause, uCont)
            }
            // Under this scope's own timeout, the block's own exception wins over the timeout.
            if (result is CompletedExceptionally) {
                throw recoverStackTrace(result.cause, uCont)
            }
            // The block's value is returned even though the scope completed with its timeout.
            result
        }
        else -> state.unboxState()
    }
}
