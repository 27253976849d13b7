/*
 * Wraps one General record under the property name GeneralDev.
 */
package com.zalbedex.network.model.firebase

data class DatabaseDev(val GeneralDev: General)
