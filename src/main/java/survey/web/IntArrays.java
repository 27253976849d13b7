/*
 * Holds the constants 1 to 4, with helpers that turn a one-based value into an index and copy a
 * leading slice.
 */
package survey.web;

public final class IntArrays {
    public static final int[] values = new int[] {1, 2, 3, 4};

    /** Zero-based position of a one-based constant. */
    public static int ordinal(int value) {
        if (value == 0) {
            // Zero is rejected with a NullPointerException, so ordinal(3) returns 2.
            throw null;
        }
        return value - 1;
    }

    public static int[] copyPrefix(int prefixLength) {
        // A negative length throws NegativeArraySizeException here.
        int[] dst = new int[prefixLength];
        // A length above 4 makes arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(values, 0, dst, 0, prefixLength);
        return dst;
    }
}
