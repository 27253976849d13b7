package survey.web;

/** Holds the shared controller and response listener. */
public final class SharedState {
    /**
     * All fields are static, so the instance itself holds no state.
     */
    public static final SharedState instance = new SharedState();
    /**
     * Shared by the whole process and null until assigned.
     */
    public static SurveyController controller;
    public static ResponseListener listener;
}
