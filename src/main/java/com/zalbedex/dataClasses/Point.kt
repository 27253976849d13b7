package com.zalbedex.dataClasses

/**
 * A position in pixels, for example of a view inside a parent. Made from view offsets (Int) or
 * from screen locations (Float).
 */
data class Point(var x: Float, var y: Float) {
    constructor(x: Int, y: Int) : this(x.toFloat(), y.toFloat())
}
