/*
 * Shows each message as a long-duration toast, using the context stored at construction.
 */
package survey.web;

import android.content.Context;
import android.widget.Toast;

public final class ToastMessageSink implements MessageSink {
    public final Context context;

    public ToastMessageSink(Context context) {this.context = context;}

    @Override
    public final void showMessage(String message) {
        // Toast.makeText needs a thread with a Looper, which in practice means calling it on the
        // main thread.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
