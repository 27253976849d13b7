/*
 * Adds the seed to the string's hash, then multiplies; int overflow wraps around without error.
 */
package survey.web;

public final class HashUtil {
    public static int mixHash(String s, int seed, int multiplier) {
        return (seed + s.hashCode()) * multiplier;
    }
}
