package app.extensions

/**
 * For example, input 1 with max 20 will return 5, since 1 is 5 percent of 20
 */
fun percentOf(value: Int, max: Int): Int =
    (value * (100f / max)).toInt()
