package com.zalbedex.network.model.firebase

/**
 * Data class for firebase access.<br>
 * Holds info for available dbs.<br>
 */
data class FSDbInfo(
    var code: String = "",
    val version: Int = 1
)
