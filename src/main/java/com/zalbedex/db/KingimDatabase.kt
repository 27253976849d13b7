/*
 * Declares an abstract Room database with five abstract accessors, each returning the DAO or
 * repository type its signature names, for a subclass to implement.
 */
package com.zalbedex.db

import androidx.room.RoomDatabase
import app.db.question.HintRepository
import app.db.question.KingimGameRepository
import app.db.question.LevelDao
import app.db.question.QuestionDao
import app.db.question.TopicDao
import androidx.room.migration.AutoMigrationSpec as MigrationSpec

abstract class KingimDatabase : RoomDatabase() {
    abstract fun levelDao(): KingimGameRepository
    abstract fun topicDao(): LevelDao
    abstract fun questionDao(): QuestionDao
    abstract fun gameDao(): HintRepository
    abstract fun progressDao(): TopicDao

    /**
     * Implements AutoMigrationSpec, imported here as MigrationSpec, without overriding any of its
     * hooks.
     */
    class RoomCallback : MigrationSpec
}
