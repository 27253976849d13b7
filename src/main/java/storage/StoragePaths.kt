package storage

/**
 * Where the topic and question pictures are served from.
 */
object StoragePaths {
    const val BASE = "https://data.studio.example/prod/games/android"
}
