/*
 * Returns true for a non-null object; otherwise logs errorMessage as an API error and returns
 * false.
 */
package com.ironsource.mediationsdk.c

import com.ironsource.mediationsdk.logger.IronLog

object a_2 {
    @JvmStatic
    fun a(objectToValidate: Any?, errorMessage: String): Boolean =
        if (objectToValidate != null) {
            true
        } else {
            IronLog.API.error(errorMessage)
            false
        }
}
