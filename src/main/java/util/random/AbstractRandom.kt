/*
 * Backs RandomUtils' draws with a java.util.Random that subclasses supply; nextBits passes one
 * nextInt() value and the bit count to RandomBits.highBits.
 */
package util.random

import java.util.Random

abstract class AbstractRandom : RandomUtils() {

    override fun nextBits(bitCount: Int): Int {
        return RandomBits.highBits(random.nextInt(), bitCount)
    }

    override fun nextInt2(): Int {
        return random.nextInt()
    }

    override fun nextIntBounded(ceiling: Int): Int {
        return random.nextInt(ceiling)
    }

    abstract val random: Random
}
