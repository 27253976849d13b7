package config.remote

import com.google.firebase.remoteconfig.b_2

object RemoteConfigBuilder {
    /**
     * A new builder is made on every call, so settings from one block never carry into the next.
     */
    @JvmStatic
    fun build(init: b_2.b_3.() -> Unit): b_2 {
        val builder = b_2.b_3()
        builder.init()
        return builder.c()
    }
}
