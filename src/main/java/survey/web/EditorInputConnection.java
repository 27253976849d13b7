/*
 * Wraps an input connection so that editor actions and completion commits go to a listener and are
 * not forwarded to the wrapped target.
 */
package survey.web;

import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public final class EditorInputConnection extends InputConnectionWrapper {
    public final WebInputListener listener;

    public EditorInputConnection(InputConnection target, WebInputListener listener) {
        // Passing false makes the wrapper immutable, so a later setTarget call cannot swap the
        // target.
        super(target, false);
        this.listener = listener;
    }

    @Override
    public final boolean performEditorAction(int editorAction) {
        listener.onEditorAction();
        // Reports the action as handled even though the wrapped connection never receives it.
        return true;
    }

    @Override
    public final boolean commitCompletion(CompletionInfo text) {
        listener.onCompletion();
        return true;
    }
}
