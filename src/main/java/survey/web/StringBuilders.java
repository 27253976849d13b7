/*
 * Creates a new string builder that already holds the given text.
 */
package survey.web;

public final class StringBuilders {
    public static StringBuilder startBuilder(String initial) {
        StringBuilder r = new StringBuilder();
        r.append(initial);
        return r;
    }
}
