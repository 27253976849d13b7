package survey.web;

/**
 * Receives callbacks about web inputs
 */
public interface WebInputListener {
    /**
     * Notifies the listener that an editor action was performed.
     */
    void onEditorAction();

    /**
     * Notifies the listener that a completion was committed.
     */
    void onCompletion();
}
