/*
 * Lets Java code create, intercept and suspend Kotlin coroutines by calling the Kotlin intrinsics
 * directly.
 */
package app.coroutine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * Static forwarders only; each passes its arguments unchanged to IntrinsicsKt.
 */
public final class CoroutineUtils {

    public static <R, T> Continuation<Unit> createCoroutine(
            Function2<? super R, ? super Continuation<? super T>, ? extends Object> receiver, R receiverValue,
            Continuation<? super T> completion) {
        // The returned continuation starts the body on resume(Unit), and nothing in it is
        // dispatched through an interceptor.
        return IntrinsicsKt.createCoroutineUnintercepted(receiver, receiverValue, completion);
    }

    public static <T> Continuation<T> intercept(Continuation<? super T> completion) {
        // Wraps the continuation with the interceptor in its context, or returns it unchanged if
        // there is none.
        return IntrinsicsKt.intercepted(completion);
    }

    public static Object getCoroutineSuspended() {
        // A suspend body returns this marker to signal that it has suspended rather than finished.
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

}
