/*
 * Wraps one General record, like DatabaseDev, under the property General.
 */
package com.zalbedex.network.model.firebase

data class DatabaseProd(val General: General)
