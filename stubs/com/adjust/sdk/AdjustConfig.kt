// Stand-in for the Adjust SDK 4.x configuration (see Adjust.kt): holds what the app sets.
package com.adjust.sdk

import android.content.Context

class AdjustConfig(val context: Context, val appToken: String, val environment: String) {
    companion object {
        const val ENVIRONMENT_SANDBOX = "sandbox"
        const val ENVIRONMENT_PRODUCTION = "production"
    }
}
