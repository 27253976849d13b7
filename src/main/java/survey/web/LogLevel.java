/*
 * Severity levels, each carrying a lowercase text label.
 */
package survey.web;

public enum LogLevel {
    INFO("info"),
    DEBUG("debug"),
    ERROR("error"),
    FATAL("fatal"),
    WARNING("warning");

    public final String label;
    LogLevel(String label) {
        this.label = label;
    }
}
