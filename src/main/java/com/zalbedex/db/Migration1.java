/*
 * Upgrades a Room database from schema version 1 to 2 by adding four NOT NULL columns to
 * question_table.
 */
package com.zalbedex.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration1 extends Migration {

    public Migration1() {
        // Room runs this migration only when moving a database from version 1 to version 2.
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // SQLite needs a non-null default when adding a NOT NULL column, so rows that already
        // exist get is_locked 1 and unlock_type 1.
        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `is_locked` INTEGER NOT NULL DEFAULT 1");
        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `unlock_type_data` TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `unlock_rewarded_counter` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `unlock_type` INTEGER NOT NULL DEFAULT 1");
    }
}
