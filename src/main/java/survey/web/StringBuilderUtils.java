/*
 * Appends a string and then a character to the caller's builder, mutating it, and returns the full
 * contents.
 */
package survey.web;

public final class StringBuilderUtils {
    public static String appendTo(StringBuilder b, String initial, char suffix) {
        b.append(initial);
        b.append(suffix);
        return b.toString();
    }
}
