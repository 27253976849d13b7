/*
 * Provides the concrete Room database for five tables: game_table, question_table, topic_table,
 * level_table and statistics_table, at schema version 5. Room calls createOpenHelper and
 * createInvalidationTracker while building the database. The helper's delegate then handles table
 * creation, destructive drops, migration hooks and schema validation each time the file is opened.
 * Each accessor builds its DAO or repository object on first use and caches it in a volatile field
 * shared by every caller of this instance; those objects run their queries through this database.
 * clearAllTables, the invalidation tracker and dropAllTables each name the same five tables.
 */
package com.zalbedex.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.question.HintRepository;
import dao.HintRepositoryImpl;
import app.db.question.KingimGameRepository;
import dao.KingimGameRepositoryImpl;
import app.db.question.LevelDao;
import dao.LevelDaoImpl;
import app.db.question.QuestionDao;
import app.db.question.QuestionRoomDao;
import app.db.question.TopicDao;
import app.db.question.TopicDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends KingimDatabase by overriding its five accessors and Room's setup hooks; the class is
 * final, so these hooks cannot be replaced by subclassing.
 */
public final class KingimDatabase_Impl extends KingimDatabase {
  /**
   * Cache for questionDao(); volatile, so a thread that sees a non-null value also sees a fully
   * built QuestionRoomDao.
   */
  private volatile QuestionDao _questionDao;

  /**
   * Backs levelDao() and holds the KingimGameRepositoryImpl once created; it is written at most
   * once.
   */
  private volatile KingimGameRepository _levelDao;

  /**
   * Backs topicDao() and holds its LevelDaoImpl once created.
   */
  private volatile LevelDao _topicDao;

  /**
   * Backs progressDao() and holds its TopicDaoImpl once created.
   */
  private volatile TopicDao _progressDao;

  /**
   * Backs gameDao() and holds its HintRepositoryImpl once created.
   */
  private volatile HintRepository _gameDao;

  @Override
  public KingimGameRepository levelDao() {
    // Fast path with no locking: once the field is set, every later call returns that same object.
    if (_levelDao != null) {
      return _levelDao;
    } else {
      // Locks on the database object itself, the monitor all five accessors share, so first-time
      // creation of different objects happens one at a time.
      synchronized(this) {
        // Second check inside the lock: a thread that waited here while another thread built the
        // object reuses it instead of building a second one.
        if(_levelDao == null) {
          // The implementation receives this database, so its queries use the same open helper and
          // invalidation tracker.
          _levelDao = new KingimGameRepositoryImpl(this);
        }
        return _levelDao;
      }
    }
  }

  /**
   * Same double-checked pattern as levelDao(); the LevelDaoImpl is built at most once per database
   * instance.
   */
  @Override
  public LevelDao topicDao() {
    if (_topicDao != null) {
      return _topicDao;
    } else {
      synchronized(this) {
        if(_topicDao == null) {
          _topicDao = new LevelDaoImpl(this);
        }
        return _topicDao;
      }
    }
  }

  /**
   * Same double-checked pattern; every caller of this database instance shares one
   * QuestionRoomDao.
   */
  @Override
  public QuestionDao questionDao() {
    if (_questionDao != null) {
      return _questionDao;
    } else {
      synchronized(this) {
        if(_questionDao == null) {
          _questionDao = new QuestionRoomDao(this);
        }
        return _questionDao;
      }
    }
  }

  /**
   * Same double-checked pattern; the HintRepositoryImpl is created on the first call and then
   * reused.
   */
  @Override
  public HintRepository gameDao() {
    if (_gameDao != null) {
      return _gameDao;
    } else {
      synchronized(this) {
        if(_gameDao == null) {
          _gameDao = new HintRepositoryImpl(this);
        }
        return _gameDao;
      }
    }
  }

  /**
   * Same double-checked pattern; the TopicDaoImpl is created on the first call and then reused.
   */
  @Override
  public TopicDao progressDao() {
    if (_progressDao != null) {
      return _progressDao;
    } else {
      synchronized(this) {
        if(_progressDao == null) {
          _progressDao = new TopicDaoImpl(this);
        }
        return _progressDao;
      }
    }
  }

  /**
   * Empties all five tables but keeps their structure, then compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes and VACUUM below block on disk I/O.
    super.assertNotMainThread();
    // Getting the writable database can itself create or migrate the file before any delete runs.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction. If any delete throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back every table.
      super.beginTransaction();
      // No table declares foreign keys, so the order of these deletes does not affect whether they
      // succeed.
      _db.execSQL("DELETE FROM `game_table`");
      _db.execSQL("DELETE FROM `question_table`");
      _db.execSQL("DELETE FROM `topic_table`");
      _db.execSQL("DELETE FROM `level_table`");
      _db.execSQL("DELETE FROM `statistics_table`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction ends before the checkpoint and VACUUM, because VACUUM cannot run inside an
      // open transaction.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions are copied into the main
      // database file. The returned cursor is closed at once because only the side effect is
      // wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // When this call is nested in a caller's still-open transaction, VACUUM is skipped. The rows
      // are deleted either way, but the file is not shrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Lists the five tables whose writes are reported to observers, so queries watching any of them
   * can be told to re-run.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table here has a shadow content table, so no table name needs mapping to
    // another.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema declares no views, so no view depends on these tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "game_table","question_table","topic_table","level_table","statistics_table");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Version 5 is compared with the version stored in the file to choose between creating,
    // migrating or accepting it. The two strings after the delegate are the identity hash, which
    // must equal the value written into room_master_table, and a legacy hash that Room also
    // accepts.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets this statement run on a file where some tables already exist.
        // game_table is keyed by its text id alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS `game_table` (`id` TEXT NOT NULL, `package_name` TEXT NOT NULL, `image` TEXT NOT NULL, `reward_amount` INTEGER NOT NULL, `titles` TEXT NOT NULL, `available` INTEGER NOT NULL, `is_rewarded` INTEGER NOT NULL, `is_supported` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // DEFAULT clauses supply values when an insert omits those columns; every other column is
        // NOT NULL without a default and needs a value on each insert. The key order
        // question_local, topic_id, question_id gives these columns key positions 1, 2 and 3 in
        // the validation below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `question_table` (`question_local` TEXT NOT NULL, `question_id` INTEGER NOT NULL, `level_num` INTEGER NOT NULL, `topic_id` INTEGER NOT NULL, `folder` TEXT NOT NULL, `language` INTEGER NOT NULL, `has_solved_image` INTEGER NOT NULL DEFAULT 0, `fast_txt` TEXT NOT NULL DEFAULT '', `answer_txt` TEXT NOT NULL, `original_random_letters` TEXT NOT NULL, `edited_random_letters` TEXT NOT NULL, `last_try` TEXT NOT NULL, `answer_txt_map` TEXT NOT NULL DEFAULT '', `orig_rnd_letters_map` TEXT NOT NULL DEFAULT '', `edit_rnd_letters_map` TEXT NOT NULL DEFAULT '', `last_try_map` TEXT NOT NULL DEFAULT '', `is_zoom_out_hint_used` INTEGER NOT NULL, `is_reveal_more_of_mask_hint_used` INTEGER NOT NULL, `is_remove_unnecessary_letters_hint_used` INTEGER NOT NULL, `ftd_hints_count` INTEGER NOT NULL, `ftd_strikes_count` INTEGER NOT NULL, `question_txt` TEXT NOT NULL, `image` TEXT NOT NULL, `status` INTEGER NOT NULL, `unlock_type` INTEGER NOT NULL DEFAULT 1, `unlock_type_data` TEXT NOT NULL DEFAULT '', `unlock_rewarded_counter` INTEGER NOT NULL DEFAULT 0, `is_locked` INTEGER NOT NULL DEFAULT 1, `solving_time` INTEGER NOT NULL, `copy_rights_txt` TEXT NOT NULL, `copy_rights_link` TEXT NOT NULL, `mc_answers` TEXT NOT NULL, `correct_answer_index` INTEGER NOT NULL, `answers_count` INTEGER NOT NULL, `image_type` INTEGER NOT NULL, `category` TEXT NOT NULL, `ftd_points` TEXT NOT NULL, `tap_points` TEXT NOT NULL, `zoom_point_x` REAL NOT NULL, `zoom_point_y` REAL NOT NULL, `zoom_point_image_size` REAL NOT NULL, `zoom_point_is_found` INTEGER NOT NULL, `visible_point_x` REAL NOT NULL, `visible_point_y` REAL NOT NULL, `visible_point_image_size` REAL NOT NULL, `visible_point_is_found` INTEGER NOT NULL, PRIMARY KEY(`question_local`, `topic_id`, `question_id`))");
        // Two-part key: a topic_id may repeat across different topic_local values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `topic_table` (`topic_local` TEXT NOT NULL, `topic_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `title_map` TEXT NOT NULL DEFAULT '', `folder` TEXT NOT NULL, `type` INTEGER NOT NULL, `min_solved_to_unlock` INTEGER NOT NULL, `is_purchased` INTEGER NOT NULL, `is_locked` INTEGER NOT NULL, `is_started` INTEGER NOT NULL, `is_unlocked` INTEGER NOT NULL, `is_finished` INTEGER NOT NULL, `total_questions_in_topic` INTEGER NOT NULL, PRIMARY KEY(`topic_local`, `topic_id`))");
        // Three-part key, so one row exists per level_local, topic_id and level_num combination.
        db.execSQL("CREATE TABLE IF NOT EXISTS `level_table` (`level_local` TEXT NOT NULL, `topic_id` INTEGER NOT NULL, `level_num` INTEGER NOT NULL, `try_count` INTEGER NOT NULL, `score` INTEGER NOT NULL, `last_time_tried` INTEGER NOT NULL, `is_purchased` INTEGER NOT NULL, `is_started` INTEGER NOT NULL, `is_unlocked` INTEGER NOT NULL, `is_finished` INTEGER NOT NULL, `questions_until_level` INTEGER NOT NULL, `total_number_of_questions` INTEGER NOT NULL, PRIMARY KEY(`level_local`, `topic_id`, `level_num`))");
        // Keyed by topic_id alone, so the table holds at most one statistics row per topic.
        db.execSQL("CREATE TABLE IF NOT EXISTS `statistics_table` (`topic_id` INTEGER NOT NULL, `reveal_one_difference_hint_count` INTEGER NOT NULL, `reveal_letter_hint_count` INTEGER NOT NULL, `reveal_answer_hint_count` INTEGER NOT NULL, `reveal_more_of_the_pic` INTEGER NOT NULL, `remove_one_answer_hint_count` INTEGER NOT NULL, `remove_unnecessary_letters_hint_count` INTEGER NOT NULL, `zoom_out_hint_count` INTEGER NOT NULL, `tap_hint_count` INTEGER NOT NULL, `ftd_wrong_clicks` INTEGER NOT NULL, PRIMARY KEY(`topic_id`))");
        // room_master_table holds one row, id 42, whose identity_hash records the schema the file
        // was built with.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites that row if it already exists. RoomOpenHelper compares the
        // stored value with the hashes passed to it each time the file opens, so a changed CREATE
        // statement with an unchanged hash fails only at validation, and a hash that matches
        // neither makes opening fail.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b48ee29f4426d529b6484e1af0642714')");
      }

      // Called when Room falls back to destructive migration: it drops every table and lets
      // callbacks react, and Room then re-creates the tables with createAllTables.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // IF EXISTS keeps the drop from failing when an older file never had this table.
        db.execSQL("DROP TABLE IF EXISTS `game_table`");
        db.execSQL("DROP TABLE IF EXISTS `question_table`");
        db.execSQL("DROP TABLE IF EXISTS `topic_table`");
        db.execSQL("DROP TABLE IF EXISTS `level_table`");
        db.execSQL("DROP TABLE IF EXISTS `statistics_table`");
        // mCallbacks is null when the builder registered no callbacks, which is why each loop here
        // is guarded.
        if (mCallbacks != null) {
          // Callbacks run in registration order, after all five tables have been dropped.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file, so callbacks see the empty tables already
      // in place.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Stored before anything else, so Room and the callbacks below can reach the open
        // database.
        mDatabase = db;
        // Prepares change tracking on this connection before user callbacks run.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
      }

      // Runs after any migration step has been applied.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
        // Removes any triggers Room uses to keep FTS tables in sync; none of the five tables here
        // is an FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares the expected schema of every table with the one found in the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The initial capacity equals the column count. Each Column gives the name, type affinity,
        // not-null flag, position in the primary key (0 for columns outside the key), default
        // text, and where the definition came from. Here id is the only key column, at position 1.
        final HashMap<String, TableInfo.Column> _columnsGameModel = new HashMap<String, TableInfo.Column>(8);
        _columnsGameModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsGameModel.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, 1));
        _columnsGameModel.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsGameModel.put("reward_amount", new TableInfo.Column("reward_amount", "INTEGER", true, 0, null, 1));
        _columnsGameModel.put("titles", new TableInfo.Column("titles", "TEXT", true, 0, null, 1));
        _columnsGameModel.put("available", new TableInfo.Column("available", "INTEGER", true, 0, null, 1));
        _columnsGameModel.put("is_rewarded", new TableInfo.Column("is_rewarded", "INTEGER", true, 0, null, 1));
        _columnsGameModel.put("is_supported", new TableInfo.Column("is_supported", "INTEGER", true, 0, null, 1));
        // Empty sets: the expected schema has no foreign keys or indices, so an index found on the
        // live table makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameModel = new TableInfo("game_table", _columnsGameModel, _foreignKeysGameModel, _indicesGameModel);
        // TableInfo.read asks SQLite for the table's columns, keys and indices as they exist in
        // the file.
        final TableInfo _existingGameModel = TableInfo.read(db, "game_table");
        // Validation stops at the first mismatching table, checked in the order game, question,
        // topic, level, statistics, and reports only that table.
        if (!_infoGameModel.equals(_existingGameModel)) {
          // The message names the table and model class and prints both the expected and found
          // layouts. RoomOpenHelper turns a false result into an exception, so the database does
          // not open.
          return new RoomOpenHelper.ValidationResult(false, "game_table(com.zalbedex.db.models.GameModel).\n"
                  + " Expected:\n" + _infoGameModel + "\n"
                  + " Found:\n" + _existingGameModel);
        }
        // 46 entries, one for each column in the CREATE statement for question_table.
        final HashMap<String, TableInfo.Column> _columnsQuestionModel = new HashMap<String, TableInfo.Column>(46);
        _columnsQuestionModel.put("question_local", new TableInfo.Column("question_local", "TEXT", true, 1, null, 1));
        // Worked example: question_id is second in the CREATE column list but third in PRIMARY
        // KEY(question_local, topic_id, question_id), so its key position is 3 and topic_id's is
        // 2.
        _columnsQuestionModel.put("question_id", new TableInfo.Column("question_id", "INTEGER", true, 3, null, 1));
        _columnsQuestionModel.put("level_num", new TableInfo.Column("level_num", "INTEGER", true, 0, null, 1));
        _columnsQuestionModel.put("topic_id", new TableInfo.Column("topic_id", "INTEGER", true, 2, null, 1));
        _columnsQuestionModel.put("folder", new TableInfo.Column("folder", "TEXT", true, 0, null, 1));
        _columnsQuestionModel.put("language", new TableInfo.Column("language", "INTEGER", true, 0, null, 1));
        // The default text mirrors the SQL DEFAULT clause: 0 here, and '' including its quotes for
        // the text columns below.
        _columnsQuestionModel.put("has_solved_image", new TableInfo.Column("has_solved_image", "INTEGER", true, 0, "0", 1));
        _columnsQuestionModel.put("fast_txt", new TableInfo.Column("fast_txt", "TEXT", true, 0, "''", 1));
        _columnsQuestionModel.put("answer_txt", new TableInfo.Column("answer_txt", "TEXT", true, 0, null, 1));
        _columnsQuestionModel.put("original_random_letters", new TableInfo.Column("original_random_letters", "TEXT", true, 0, null, 1));
        _columnsQuestionModel.put("edited_random_letters", new TableInfo.Column("edited_random_letters", "TEXT", true, 0, null, 1));
        _columnsQuestionModel.put("last_try", new TableInfo.Column("last_try", "TEXT", true, 0, null, 1));
        _columnsQuestionModel.put("answer_txt_map", new TableInfo.Column("answer_txt_map", "TEXT", true, 0, "''", 1));
        _columnsQuestionModel.put("orig_rnd_letters_map", new TableInfo.Column("orig_rnd_letters_map", "TEXT", true, 0, "''", 1));
        _columnsQuestionModel.put("edit_rnd_letters_map", new TableInfo.Column("edit_rnd_letters_map", "TEXT", true, 0, "''", 1));
        _columnsQuestionModel.put("last_try_map", new TableInfo.Column("last_try_map", "TEXT", true, 0, "''", 1));
        _columnsQuestionModel.put("is_zoom_out_hint_used", new TableInfo.Column("is_zoom_out_hint_used", "INTEGER", true, 0, null, 1));
        _columnsQuestionModel.put("is_reveal_more_of_mask_hint_used", new TableInfo.Column("is_reveal_more_of_mask_hint_used", "INTEGER", true, 0, null, 1));
        _columnsQuestionModel.put("is_remove_unnecessary_letters_hint_used", new TableInfo.Column("is_remove_unnecessary_letters_hint_used", "INTEGER", true, 0, null, 1));
        _columnsQuestionModel.put("ftd_hints_count", new TableInfo.Column("ftd_hints_count", "INTEGER", true, 0, null, 1));
        _columnsQuestionModel.put("ftd_strikes_count", new TableInfo.Column("ftd_strikes_count", "INTEGER", true, 0, null, 1));
        _columnsQuestionModel.put("question_txt", new TableInfo.Column("question_txt", "TEXT", true, 0, null, 1));
        _columnsQuestionModel.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsQuestionModel.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        // unlock_type and is_locked default to 1, unlike the other integer defaults in this table,
        // which default to 0; both match DEFAULT 1 in the CREATE statement.
        _columnsQuestionModel.put("unlock_type", new TableInfo.Column("unlock_type", "INTEGER", true, 0, "1", 1));
        _columnsQuestionModel.put("unlock_type_data", new TableInfo.Column("unlock_type_data", "TEXT", true, 0, "''", 1));
        _columnsQuestionModel.put("unlock_rewarded_counter", new TableInfo.Column("unlock_rewarded_counter", "INTEGER", true, 0, "0", 1));
        _columnsQuestionModel.put("is_locked", new TableInfo.Column("is_locked", "INTEGER", true, 0, "1", 1));
        _columnsQuestionModel.put("solving_time", new TableInfo.Column("solving_time", "INTEGER", true, 0, null, 1));
        _columnsQuestionModel.put("copy_rights_txt", new TableInfo.Column("copy_rights_txt", "TEXT", true, 0, null, 1));
        _columnsQuestionModel.put("copy_rights_link", new TableInfo.Column("copy_rights_link", "TEXT", true, 0, null, 1));
        _columnsQuestionModel.put("mc_answers", new TableInfo.Column("mc_answers", "TEXT", true, 0, null, 1));
        _columnsQuestionModel.put("correct_answer_index", new TableInfo.Column("correct_answer_index", "INTEGER", true, 0, null, 1));
        _columnsQuestionModel.put("answers_count", new TableInfo.Column("answers_count", "INTEGER", true, 0, null, 1));
        _columnsQuestionModel.put("image_type", new TableInfo.Column("image_type", "INTEGER", true, 0, null, 1));
        _columnsQuestionModel.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsQuestionModel.put("ftd_points", new TableInfo.Column("ftd_points", "TEXT", true, 0, null, 1));
        _columnsQuestionModel.put("tap_points", new TableInfo.Column("tap_points", "TEXT", true, 0, null, 1));
        // REAL columns hold floating-point values; the type string must match the affinity in the
        // CREATE statement.
        _columnsQuestionModel.put("zoom_point_x", new TableInfo.Column("zoom_point_x", "REAL", true, 0, null, 1));
        _columnsQuestionModel.put("zoom_point_y", new TableInfo.Column("zoom_point_y", "REAL", true, 0, null, 1));
        _columnsQuestionModel.put("zoom_point_image_size", new TableInfo.Column("zoom_point_image_size", "REAL", true, 0, null, 1));
        _columnsQuestionModel.put("zoom_point_is_found", new TableInfo.Column("zoom_point_is_found", "INTEGER", true, 0, null, 1));
        _columnsQuestionModel.put("visible_point_x", new TableInfo.Column("visible_point_x", "REAL", true, 0, null, 1));
        _columnsQuestionModel.put("visible_point_y", new TableInfo.Column("visible_point_y", "REAL", true, 0, null, 1));
        _columnsQuestionModel.put("visible_point_image_size", new TableInfo.Column("visible_point_image_size", "REAL", true, 0, null, 1));
        _columnsQuestionModel.put("visible_point_is_found", new TableInfo.Column("visible_point_is_found", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionModel = new TableInfo("question_table", _columnsQuestionModel, _foreignKeysQuestionModel, _indicesQuestionModel);
        final TableInfo _existingQuestionModel = TableInfo.read(db, "question_table");
        if (!_infoQuestionModel.equals(_existingQuestionModel)) {
          return new RoomOpenHelper.ValidationResult(false, "question_table(com.zalbedex.db.models.QuestionModel).\n"
                  + " Expected:\n" + _infoQuestionModel + "\n"
                  + " Found:\n" + _existingQuestionModel);
        }
        // Thirteen columns; topic_local and topic_id form the key at positions 1 and 2.
        final HashMap<String, TableInfo.Column> _columnsTopicModel = new HashMap<String, TableInfo.Column>(13);
        _columnsTopicModel.put("topic_local", new TableInfo.Column("topic_local", "TEXT", true, 1, null, 1));
        _columnsTopicModel.put("topic_id", new TableInfo.Column("topic_id", "INTEGER", true, 2, null, 1));
        _columnsTopicModel.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        // title_map is the only column in this table with a default, '' as in the CREATE
        // statement.
        _columnsTopicModel.put("title_map", new TableInfo.Column("title_map", "TEXT", true, 0, "''", 1));
        _columnsTopicModel.put("folder", new TableInfo.Column("folder", "TEXT", true, 0, null, 1));
        _columnsTopicModel.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsTopicModel.put("min_solved_to_unlock", new TableInfo.Column("min_solved_to_unlock", "INTEGER", true, 0, null, 1));
        _columnsTopicModel.put("is_purchased", new TableInfo.Column("is_purchased", "INTEGER", true, 0, null, 1));
        _columnsTopicModel.put("is_locked", new TableInfo.Column("is_locked", "INTEGER", true, 0, null, 1));
        _columnsTopicModel.put("is_started", new TableInfo.Column("is_started", "INTEGER", true, 0, null, 1));
        _columnsTopicModel.put("is_unlocked", new TableInfo.Column("is_unlocked", "INTEGER", true, 0, null, 1));
        _columnsTopicModel.put("is_finished", new TableInfo.Column("is_finished", "INTEGER", true, 0, null, 1));
        _columnsTopicModel.put("total_questions_in_topic", new TableInfo.Column("total_questions_in_topic", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopicModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopicModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopicModel = new TableInfo("topic_table", _columnsTopicModel, _foreignKeysTopicModel, _indicesTopicModel);
        final TableInfo _existingTopicModel = TableInfo.read(db, "topic_table");
        if (!_infoTopicModel.equals(_existingTopicModel)) {
          return new RoomOpenHelper.ValidationResult(false, "topic_table(com.zalbedex.db.models.TopicModel).\n"
                  + " Expected:\n" + _infoTopicModel + "\n"
                  + " Found:\n" + _existingTopicModel);
        }
        // Three-part key: level_local at position 1, topic_id at 2 and level_num at 3, following
        // the PRIMARY KEY clause.
        final HashMap<String, TableInfo.Column> _columnsLevelModel = new HashMap<String, TableInfo.Column>(12);
        _columnsLevelModel.put("level_local", new TableInfo.Column("level_local", "TEXT", true, 1, null, 1));
        _columnsLevelModel.put("topic_id", new TableInfo.Column("topic_id", "INTEGER", true, 2, null, 1));
        _columnsLevelModel.put("level_num", new TableInfo.Column("level_num", "INTEGER", true, 3, null, 1));
        _columnsLevelModel.put("try_count", new TableInfo.Column("try_count", "INTEGER", true, 0, null, 1));
        _columnsLevelModel.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, 1));
        _columnsLevelModel.put("last_time_tried", new TableInfo.Column("last_time_tried", "INTEGER", true, 0, null, 1));
        _columnsLevelModel.put("is_purchased", new TableInfo.Column("is_purchased", "INTEGER", true, 0, null, 1));
        _columnsLevelModel.put("is_started", new TableInfo.Column("is_started", "INTEGER", true, 0, null, 1));
        _columnsLevelModel.put("is_unlocked", new TableInfo.Column("is_unlocked", "INTEGER", true, 0, null, 1));
        _columnsLevelModel.put("is_finished", new TableInfo.Column("is_finished", "INTEGER", true, 0, null, 1));
        _columnsLevelModel.put("questions_until_level", new TableInfo.Column("questions_until_level", "INTEGER", true, 0, null, 1));
        _columnsLevelModel.put("total_number_of_questions", new TableInfo.Column("total_number_of_questions", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLevelModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLevelModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLevelModel = new TableInfo("level_table", _columnsLevelModel, _foreignKeysLevelModel, _indicesLevelModel);
        final TableInfo _existingLevelModel = TableInfo.read(db, "level_table");
        if (!_infoLevelModel.equals(_existingLevelModel)) {
          return new RoomOpenHelper.ValidationResult(false, "level_table(com.zalbedex.db.models.LevelModel).\n"
                  + " Expected:\n" + _infoLevelModel + "\n"
                  + " Found:\n" + _existingLevelModel);
        }
        // topic_id is the single key column, position 1, and the other nine columns are non-null
        // integers with no defaults.
        final HashMap<String, TableInfo.Column> _columnsStatisticsModel = new HashMap<String, TableInfo.Column>(10);
        _columnsStatisticsModel.put("topic_id", new TableInfo.Column("topic_id", "INTEGER", true, 1, null, 1));
        _columnsStatisticsModel.put("reveal_one_difference_hint_count", new TableInfo.Column("reveal_one_difference_hint_count", "INTEGER", true, 0, null, 1));
        _columnsStatisticsModel.put("reveal_letter_hint_count", new TableInfo.Column("reveal_letter_hint_count", "INTEGER", true, 0, null, 1));
        _columnsStatisticsModel.put("reveal_answer_hint_count", new TableInfo.Column("reveal_answer_hint_count", "INTEGER", true, 0, null, 1));
        _columnsStatisticsModel.put("reveal_more_of_the_pic", new TableInfo.Column("reveal_more_of_the_pic", "INTEGER", true, 0, null, 1));
        _columnsStatisticsModel.put("remove_one_answer_hint_count", new TableInfo.Column("remove_one_answer_hint_count", "INTEGER", true, 0, null, 1));
        _columnsStatisticsModel.put("remove_unnecessary_letters_hint_count", new TableInfo.Column("remove_unnecessary_letters_hint_count", "INTEGER", true, 0, null, 1));
        _columnsStatisticsModel.put("zoom_out_hint_count", new TableInfo.Column("zoom_out_hint_count", "INTEGER", true, 0, null, 1));
        _columnsStatisticsModel.put("tap_hint_count", new TableInfo.Column("tap_hint_count", "INTEGER", true, 0, null, 1));
        _columnsStatisticsModel.put("ftd_wrong_clicks", new TableInfo.Column("ftd_wrong_clicks", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatisticsModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatisticsModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatisticsModel = new TableInfo("statistics_table", _columnsStatisticsModel, _foreignKeysStatisticsModel, _indicesStatisticsModel);
        final TableInfo _existingStatisticsModel = TableInfo.read(db, "statistics_table");
        if (!_infoStatisticsModel.equals(_existingStatisticsModel)) {
          return new RoomOpenHelper.ValidationResult(false, "statistics_table(com.zalbedex.db.models.StatisticsModel).\n"
                  + " Expected:\n" + _infoStatisticsModel + "\n"
                  + " Found:\n" + _existingStatisticsModel);
        }
        // Reached only when all five tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b48ee29f4426d529b6484e1af0642714", "2c3d3ffb9a836e11e1386d3ab7e09ed4");
    // The file name comes from the builder's configuration; with the framework helper, a null name
    // gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration chooses the SQLite implementation; the callback connects
    // the delegate above to each open.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keys are the DAO interfaces and values are the converter classes their implementations need.
    // Room checks this map against the converters supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(QuestionDao.class, QuestionRoomDao.getRequiredConverters());
    _typeConvertersMap.put(KingimGameRepository.class, KingimGameRepositoryImpl.getRequiredConverters());
    _typeConvertersMap.put(LevelDao.class, LevelDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TopicDao.class, TopicDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HintRepository.class, HintRepositoryImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Builds four new migration objects on each call; Room adds them to the migrations it can
    // chain when opening an older file.
    return Arrays.asList(new Migration1(),new Migration2(),new Migration3(),new Migration4());
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no auto-migration here needs a spec instance, so the builder does not have to supply
    // any.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
