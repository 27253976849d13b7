package app.coroutine;

import ee.p_2;

import td.s_2;

import app.coroutine.c_2;
import app.coroutine.d_2;

/**
 * Static forwarders only; each passes its arguments unchanged to c_2 or d_2.
 */
public final class CoroutineUtils extends d_2 {

    public static <R, T> wd.d_2<s_2> createCoroutine(
            p_2<? super R, ? super wd.d_2<? super T>, ? extends Object> receiver, R receiverValue,
            wd.d_2<? super T> completion) {
        return c_2.a(receiver, receiverValue, completion);
    }

    public static <T> wd.d_2<T> intercept(wd.d_2<? super T> completion) {
        return c_2.b(completion);
    }

    public static Object getCoroutineSuspended() {
        return d_2.c();
    }

}
