package com.zalbedex.dataClasses

/**
 * A position in pixels, for example of a view inside a parent. Made from view offsets (Int) or
 * from screen locations (Float). size is the side of a square region there (an FTD difference).
 */
data class Point(var x: Float, var y: Float, var size: Float = 0f) {
    constructor(x: Int, y: Int) : this(x.toFloat(), y.toFloat())
}
