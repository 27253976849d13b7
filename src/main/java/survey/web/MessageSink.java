package survey.web;

/**
 * Displays messages to the user.
 */
public interface MessageSink {

    /**
     * Implementations decide how and for how long the message appears.
     */
    void showMessage(String message);
}
