/*
 * Defines random int draws where subclasses supply raw bits and ints, and nextIntRange maps them
 * onto the range between origin and bound. The companion is itself a RandomUtils that forwards
 * each call to a default from RandomProviderFactory, and it serializes as a holder that resolves
 * back to the companion.
 */
package util.random

import platform.RandomProviderFactory
import java.io.Serializable

abstract class RandomUtils {
    abstract fun nextBits(bitCount: Int): Int

    open fun nextIntRange(origin: Int, bound: Int): Int {
        RandomBits.requireRange(origin, bound)

        val n = bound - origin
        if (n > 0 || n == Int.MIN_VALUE) {
            // A power-of-two span takes RandomBits.log2(n) bits directly. Any other span draws
            // non-negative 31-bit values and retries when v - v % n + (n - 1) overflows past
            // Int.MAX_VALUE, which rejects the last incomplete block of n values.
            val offset =
                if ((n and -n) == n) nextBits(RandomBits.log2(n))
                else {
                    // reject values that would bias the remainder
                    var v: Int
                    do {
                        v = nextInt2() ushr 1
                    } while (v - (v % n) + (n - 1) < 0)
                    v % n
                }
            return origin + offset
        } else {
            // range does not fit into an Int: draw until a value lands inside it
            var r: Int
            do {
                r = nextInt2()
            } while (origin > r || bound <= r)
            return r
        }
    }

    abstract fun nextInt2(): Int
    abstract fun nextIntBounded(ceiling: Int): Int

    companion object : RandomUtils(), Serializable {
        val defaultImpl: RandomUtils = RandomProviderFactory.instance.createDefault()

        private object SerializedHolder : Serializable {
            private const val serialVersionUID: Long = 0

            private fun readResolve(): Any = Companion
        }

        // keeps the companion a singleton across serialization
        private fun writeReplace(): Any = SerializedHolder

        override fun nextBits(bitCount: Int): Int {
            return defaultImpl.nextBits(bitCount)
        }

        override fun nextInt2(): Int {
            return defaultImpl.nextInt2()
        }

        override fun nextIntBounded(ceiling: Int): Int {
            return defaultImpl.nextIntBounded(ceiling)
        }

        override fun nextIntRange(origin: Int, bound: Int): Int {
            return defaultImpl.nextIntRange(origin, bound)
        }
    }
}
