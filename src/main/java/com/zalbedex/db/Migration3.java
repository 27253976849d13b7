package com.zalbedex.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Upgrades schema version 3 to 4 by adding the per-language maps of answers, letters and last
 * tries to question_table. The defaults match the CREATE statement.
 */
class Migration3 extends Migration {

    public Migration3() {
        super(3, 4);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `answer_txt_map` TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `orig_rnd_letters_map` TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `edit_rnd_letters_map` TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `last_try_map` TEXT NOT NULL DEFAULT ''");
    }
}
