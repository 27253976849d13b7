/*
 * Posts a callback to the main looper of the given context, so the callback runs later on the main
 * thread.
 */
package survey.web;

import android.content.Context;
import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainThread {
    public static final void runOnMain(Context context, Function0<Unit> callback) {
        // Returns at once, and the callback runs on a later pass of the looper, even when the
        // caller is already on the main thread.
        new Handler(context.getMainLooper()).post(() -> MainThread.invokeCallback(callback));
    }

    public static final void invokeCallback(Function0 callback) {
        callback.invoke();
    }
}
