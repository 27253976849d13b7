package app.db.question

/** The partner games whose reward was claimed (game_table); dao.KingimGameRepositoryImpl implements it. */
interface KingimGameRepository {
    /** Records the game with this id as rewarded. */
    suspend fun insert(gameId: String)
}
