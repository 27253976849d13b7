/*
 * Holds the same four point fields, which Gson names by short keys.
 */
package com.zalbedex.db.models

import com.google.gson.annotations.SerializedName as c_2

class PointModelDummy {
    @c_2("a")
    var x = 0f

    @c_2("b")
    var y = 0f

    @c_2("c")
    var imageSize = 200f

    @c_2("d")
    var isFound = false
}
