package storage

/**
 * Where the topic and question pictures (BASE) and the database types' flags (FLAGS) are served
 * from: the system properties "storage.url" and "flags.url", by default the pictures bundled in the
 * assets folder images/. A run may point them at a folder (file:///...) or a server on 127.0.0.1.
 */
object StoragePaths {
    val BASE: String = System.getProperty("storage.url") ?: "file:///android_asset/images"
    val FLAGS: String = System.getProperty("flags.url") ?: "file:///android_asset/images/flags/"
}
