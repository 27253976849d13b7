package com.zalbedex.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Upgrades schema version 2 to 3 by adding the solved-image flag and the fact text to
 * question_table. The defaults match the CREATE statement.
 */
class Migration2 extends Migration {

    public Migration2() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `has_solved_image` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `fast_txt` TEXT NOT NULL DEFAULT ''");
    }
}
