/*
 * Puts static entry points on e0_2's companion object, each of which passes its arguments
 * unchanged to a method of the same name on g0_2, h0_2 or j0_2 and returns that result. The vararg
 * methods spread their pairs back out, so the callee receives the same pairs in the same order.
 * The class itself extends j0_2 and adds no members of its own.
 */
package ve

/**
 * Static entry points for the map helpers defined in [g0_2], [h0_2] and [j0_2].
 */
class e0_2 : j0_2() {
    companion object {
        @JvmStatic
        fun a(i: Int): Int = g0_2.a(i)

        @JvmStatic
        fun <K, V> b(pair: ue.l_2<K, V>): Map<K, V> = g0_2.b(pair)

        @JvmStatic
        fun <K, V> d(): Map<K, V> = h0_2.d()

        @JvmStatic
        fun <K, V> e(vararg pairs: ue.l_2<K, V>): HashMap<K, V> = h0_2.e(*pairs)

        @JvmStatic
        fun <K, V> f(vararg pairs: ue.l_2<K, V>): Map<K, V> = h0_2.f(*pairs)

        @JvmStatic
        fun <K, V> g(vararg pairs: ue.l_2<K, V>): Map<K, V> = h0_2.g(*pairs)

        @JvmStatic
        fun <K, V> k(iterable: Iterable<ue.l_2<K, V>>): Map<K, V> = h0_2.k(iterable)

        @JvmStatic
        fun <K, V> m(map: Map<out K, V>): Map<K, V> = h0_2.m(map)

        @JvmStatic
        fun <K, V> o(map: Map<out K, V>): Map<K, V> = h0_2.o(map)

        @JvmStatic
        fun <K, V> p(map: Map<out K, V>): of.g_2<Map.Entry<K, V>> = j0_2.p(map)
    }
}
