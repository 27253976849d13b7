package config

/** Build settings. A debug run is started with -Dapp.debug=true. */
object Configuration {
    fun isDebugMode(): Boolean = java.lang.Boolean.getBoolean("app.debug")
}
