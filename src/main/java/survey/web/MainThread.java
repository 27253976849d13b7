package survey.web;

import android.content.Context;
import android.os.Handler;

import ff.a_2;
import ue.t_2;

public final class MainThread {
    /**
     * Always posts, so the callback runs later even when called on the main thread.
     */
    public static final void runOnMain(Context context, a_2<t_2> callback) {
        new Handler(context.getMainLooper()).post(() -> MainThread.invokeCallback(callback));
    }

    public static final void invokeCallback(a_2 callback) {
        callback.h();
    }
}
