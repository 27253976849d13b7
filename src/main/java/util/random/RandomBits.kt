package util.random

internal object RandomBits {
    /** The upper bitCount bits of value, as a non-negative number (0 when bitCount is 0). */
    fun highBits(value: Int, bitCount: Int): Int = value.ushr(32 - bitCount) and (-bitCount).shr(31)

    fun requireRange(origin: Int, bound: Int) =
        require(bound > origin) { "Random range is empty: [$origin, $bound)." }

    fun log2(value: Int): Int = 31 - Integer.numberOfLeadingZeros(value)
}
