/*
 * Builds the Room database kingim_database.db; a version change with no migration wipes and
 * recreates its tables, losing stored data.
 */
package modules

import android.app.Application
import androidx.room.Room
import com.zalbedex.db.KingimDatabase

object DatabaseModule {
    @JvmStatic
    fun provide(app: Application): KingimDatabase =
        Room.databaseBuilder(app, KingimDatabase::class.java, "kingim_database.db")
            .fallbackToDestructiveMigration()
            .build()
}
