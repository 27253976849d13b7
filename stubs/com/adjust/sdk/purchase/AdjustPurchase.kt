// Stand-in for the Adjust purchase-verification SDK (not on Maven Central): it keeps its configuration;
// it verifies nothing.
package com.adjust.sdk.purchase

class ADJPConfig(val appToken: String, val environment: String)

object AdjustPurchase {
    var config: ADJPConfig? = null
        private set

    fun init(adjpConfig: ADJPConfig) {
        config = adjpConfig
    }
}
