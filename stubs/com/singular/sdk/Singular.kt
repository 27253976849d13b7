// Stand-in for the Singular attribution SDK (not on Maven Central): it keeps its configuration; nothing
// is sent anywhere.
package com.singular.sdk

import android.content.Context

class SingularConfig(val apiKey: String, val secret: String) {
    var customUserId: String? = null
        private set
    var sessionTimeoutSec = 0L
        private set

    fun withCustomUserId(userId: String): SingularConfig = apply { customUserId = userId }

    fun withSessionTimeoutInSec(timeout: Long): SingularConfig = apply { sessionTimeoutSec = timeout }
}

object Singular {
    var config: SingularConfig? = null
        private set

    fun init(context: Context, singularConfig: SingularConfig): Boolean {
        config = singularConfig
        return true
    }
}
