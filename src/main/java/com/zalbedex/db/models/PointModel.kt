/*
 * Holds a point's x and y, the image size they relate to, and a found flag. It is built from two
 * floats or parsed from a comma-separated string whose first three items fill x, y and imageSize
 * in that order.
 */
package com.zalbedex.db.models

import common.Logger

class PointModel {
    var x = 300F
    var y = 300F
    var imageSize = 600F
    var isFound = false

    constructor(

        x: Float,

        y: Float

    ) {

        this.x = x

        this.y = y

    }

    constructor(point: String) {

        if (point.isEmpty()) {

            return

        }

        try {

            val list =
                point.split(",".toRegex()).toTypedArray().toList()

            for ((counter, item) in list.withIndex()) {

                when (counter) {

                    0 -> {

                        this.x = item.toFloat()

                    }

                    1 -> {

                        this.y = item.toFloat()

                    }

                    2 -> {

                        this.imageSize = item.toFloat()

                    }

                }

            }

        } catch (e: Exception) {

            // A non-number stops parsing, so "10,abc,50" gives x 10 but leaves y 300 and imageSize
            // 600.
            Logger.logError(e, "PointModel-> constructor-> Point is wrong")

        }

    }
}
