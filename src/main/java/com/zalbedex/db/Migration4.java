package com.zalbedex.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Upgrades schema version 4 to 5 by adding the per-language title map to topic_table. The defaults
 * match the CREATE statement.
 */
class Migration4 extends Migration {

    public Migration4() {
        super(4, 5);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `topic_table` ADD COLUMN `title_map` TEXT NOT NULL DEFAULT ''");
    }
}
