/*
 * Builds Firebase Remote Config settings by running the caller's lambda on a fresh builder and
 * then calling build().
 */
package config.remote

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object RemoteConfigBuilder {
    @JvmStatic
    fun build(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings {
        val builder = FirebaseRemoteConfigSettings.Builder()
        builder.init()
        return builder.build()
    }
}
