/*
 * Stores and loads topic rows in the SQLite table topic_table through Room, where each row is
 * addressed by a locale string and an integer topic id. The constructor builds all statements once
 * and keeps them in final fields. An insert adapter and an update adapter map the fourteen
 * TopicModel fields to columns, and four shared UPDATE statements each set one flag column to 1.
 * Every write method runs as a Kotlin suspend call inside an explicit database transaction. The
 * three read methods bind their query on the calling thread, then map cursor rows back into new
 * TopicModel objects.
 */
package app.questions.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalbedex.db.models.TopicModel;
import com.zalbedex.db.models.TopicTitleModel;

import converters.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TopicDaoImpl implements TopicDao {
  // Database that every adapter and shared statement below is bound to; all transactions and
  // queries in this class open on it.
  private final RoomDatabase __db;

  // Writes a whole TopicModel with INSERT OR REPLACE, so a row that conflicts on a unique or
  // primary key is replaced instead of raising a constraint error; both insertAll and insertTopic
  // go through it.
  private final EntityInsertionAdapter<TopicModel> __insertionAdapterOfTopicModel;

  // Rewrites every column of the row matched by locale and id; only updateTopic uses it.
  private final EntityDeletionOrUpdateAdapter<TopicModel> __updateAdapterOfTopicModel;

  // Each of these four statement holders caches one compiled statement and hands it out through
  // acquire and release, so repeated calls reuse it while it is free.
  private final SharedSQLiteStatement __preparedStmtOfSetStarted;

  private final SharedSQLiteStatement __preparedStmtOfSetUnlocked;

  private final SharedSQLiteStatement __preparedStmtOfSetFinished;

  private final SharedSQLiteStatement __preparedStmtOfSetPurchased;

  // Only builds the adapters and statement holders; no SQL runs here, and each createQuery string
  // is compiled when its statement is first acquired.
  public TopicDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopicModel = new EntityInsertionAdapter<TopicModel>(__db) {
      @Override
      public String createQuery() {
        // The fourteen placeholders are filled by bind below in exactly this column order, so
        // adding a column means changing this list and every index in bind together.
        return "INSERT OR REPLACE INTO `topic_table` (`topic_local`,`topic_id`,`title`,`folder`,`image_url`,`type`,`min_solved_to_unlock`,`is_purchased`,`is_locked`,`is_started`,`is_unlocked`,`is_finished`,`total_questions_in_topic`,`topic_titles`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopicModel value) {
        // Nullable text fields bind SQL NULL instead of calling bindString, which does not accept
        // a null value, so each string field needs this check.
        if (value.getTopicLocale() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTopicLocale());
        }
        // Integer fields need no null check; topicId, together with the locale in position 1, is
        // what updates and flag setters later match on.
        stmt.bindLong(2, value.getTopicId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getFolder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFolder());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        stmt.bindLong(6, value.getType());
        stmt.bindLong(7, value.getMinSolvedToUnlock());
        // Booleans go in as 1 or 0; the readers below treat any nonzero value as true, so a stored
        // 2 would also read back as true.
        final int tmp = value.isPurchased() ? 1 : 0;
        stmt.bindLong(8, tmp);
        final int tmp_1 = value.isLocked() ? 1 : 0;
        stmt.bindLong(9, tmp_1);
        final int tmp_2 = value.isStarted() ? 1 : 0;
        stmt.bindLong(10, tmp_2);
        final int tmp_3 = value.isUnlocked() ? 1 : 0;
        stmt.bindLong(11, tmp_3);
        final int tmp_4 = value.isFinished() ? 1 : 0;
        stmt.bindLong(12, tmp_4);
        stmt.bindLong(13, value.getTotalQuestionsInTopic());
        // The title list is flattened into one string by Converters; if the converter yields null,
        // column 14 is stored as NULL and the readers later pass that null back to
        // toTopicTitleList.
        final String _tmp = Converters.converter.fromTopicTitleList(value.getTopicTitles());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
      }
    };
    // Binds the same 14 values as the insert adapter for the SET list, then binds locale and id
    // again for the WHERE clause; handle returns the changed row count, which updateTopic does not
    // use.
    this.__updateAdapterOfTopicModel = new EntityDeletionOrUpdateAdapter<TopicModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw and undo only this statement; a model whose
        // locale and id match no row changes nothing and raises no error.
        return "UPDATE OR ABORT `topic_table` SET `topic_local` = ?,`topic_id` = ?,`title` = ?,`folder` = ?,`image_url` = ?,`type` = ?,`min_solved_to_unlock` = ?,`is_purchased` = ?,`is_locked` = ?,`is_started` = ?,`is_unlocked` = ?,`is_finished` = ?,`total_questions_in_topic` = ?,`topic_titles` = ? WHERE `topic_local` = ? AND `topic_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopicModel value) {
        // Positions 1 to 14 must stay in the same order as the insert adapter's bind, since they
        // map to the same columns in the SET list.
        if (value.getTopicLocale() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTopicLocale());
        }
        stmt.bindLong(2, value.getTopicId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getFolder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFolder());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        stmt.bindLong(6, value.getType());
        stmt.bindLong(7, value.getMinSolvedToUnlock());
        final int tmp = value.isPurchased() ? 1 : 0;
        stmt.bindLong(8, tmp);
        final int tmp_1 = value.isLocked() ? 1 : 0;
        stmt.bindLong(9, tmp_1);
        final int tmp_2 = value.isStarted() ? 1 : 0;
        stmt.bindLong(10, tmp_2);
        final int tmp_3 = value.isUnlocked() ? 1 : 0;
        stmt.bindLong(11, tmp_3);
        final int tmp_4 = value.isFinished() ? 1 : 0;
        stmt.bindLong(12, tmp_4);
        stmt.bindLong(13, value.getTotalQuestionsInTopic());
        final String _tmp = Converters.converter.fromTopicTitleList(value.getTopicTitles());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        // WHERE clause: primary key (topic_local, topic_id)
        if (value.getTopicLocale() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTopicLocale());
        }
        // Locale and id are bound both in the SET list at positions 1 and 2 and here, so this
        // update always writes a row's key back unchanged and cannot move it to another key. A
        // null locale matches no row, because topic_local = NULL is never true in SQL.
        stmt.bindLong(16, value.getTopicId());
      }
    };
    // Each flag statement only sets its column to 1; no method in this class writes a flag back to
    // 0 except updateTopic with a full model.
    this.__preparedStmtOfSetStarted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes the locale and placeholder 2 the topic id, matching the bind order
        // in setStarted.
        final String _query = "UPDATE topic_table SET is_started = 1 WHERE topic_local = ? AND topic_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetUnlocked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE topic_table SET is_unlocked = 1 WHERE topic_local = ? AND topic_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetFinished = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE topic_table SET is_finished = 1 WHERE topic_local = ? AND topic_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetPurchased = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE topic_table SET is_purchased = 1 WHERE topic_local = ? AND topic_id = ?";
        return _query;
      }
    };
  }

  // Replaces all stored columns of one existing topic with the values in topicModel. The return
  // value follows the Kotlin suspend convention, either the result or the suspension marker, and
  // the continuation resumes with Unit or with the thrown exception.
  @Override
  public Object updateTopic(final TopicModel topicModel,
      final Continuation<? super Unit> continuation) {
    // inTransaction is true, so Room runs the callable on its transaction dispatcher rather than
    // on the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // beginTransaction must precede the write; if handle throws, setTransactionSuccessful is
        // skipped and endTransaction in finally rolls the change back.
        __db.beginTransaction();
        try {
          __updateAdapterOfTopicModel.handle(topicModel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes all models in one transaction, so a failure on any one rolls back the whole batch, and
  // an empty list just commits an empty transaction.
  @Override
  public Object insertAll(final ArrayList<TopicModel> models,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Models are inserted in list order under INSERT OR REPLACE. For example, two models
          // both keyed ("en", 5) leave only the second one stored.
          __insertionAdapterOfTopicModel.insert(models);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Single-row form of insertAll. An existing row with the same key is replaced wholesale, so
  // flags such as is_started take whatever value the new model holds.
  @Override
  public Object insertTopic(final TopicModel topic,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTopicModel.insert(topic);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Marks one topic as started without reading or rewriting its other columns. If locale and id
  // match no row, zero rows change and the call still returns normally; a null locale binds NULL
  // and so never matches.
  @Override
  public Object setStarted(final String topicLocale, final int topicId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire returns the cached compiled statement when no other call holds it, otherwise a
        // fresh one. Without the matching release in finally, the cached one would stay taken and
        // every later call would compile a new statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetStarted.acquire();
        if (topicLocale == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, topicLocale);
        }
        _stmt.bindLong(2, topicId);
        // Parameters are bound before the transaction opens; only executeUpdateDelete runs inside
        // it.
        __db.beginTransaction();
        try {
          // The affected row count is discarded here, so callers cannot tell whether a matching
          // row existed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Runs after endTransaction, so the statement goes back to its holder whether the update
          // committed or threw.
          __preparedStmtOfSetStarted.release(_stmt);
        }
      }
    }, continuation);
  }

  // Same flow as setStarted but writes is_unlocked. is_locked is left untouched, so both flags can
  // read true after this call.
  @Override
  public Object setUnlocked(final String topicLocale, final int topicId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetUnlocked.acquire();
        if (topicLocale == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, topicLocale);
        }
        _stmt.bindLong(2, topicId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetUnlocked.release(_stmt);
        }
      }
    }, continuation);
  }

  // Same flow as setStarted but sets is_finished; is_started keeps its stored value, so a row can
  // read finished while is_started is still 0.
  @Override
  public Object setFinished(final String topicLocale, final int topicId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Each flag method uses its own statement holder, so calls to different setters do not
        // compete for one cached statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetFinished.acquire();
        if (topicLocale == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, topicLocale);
        }
        _stmt.bindLong(2, topicId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetFinished.release(_stmt);
        }
      }
    }, continuation);
  }

  // Same flow as setStarted but sets is_purchased on the single row matching locale and id.
  @Override
  public Object setPurchased(final String topicLocale, final int topicId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetPurchased.acquire();
        if (topicLocale == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, topicLocale);
        }
        _stmt.bindLong(2, topicId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetPurchased.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns every topic for a locale as a new list in whatever order SQLite yields, since the
  // query has no ORDER BY; when nothing matches, the list is empty rather than null.
  @Override
  public Object getTopics(final String localeName,
      final Continuation<? super List<TopicModel>> continuation) {
    // topic_local = ? compares exact strings; a locale bound as NULL matches no row, because NULL
    // = NULL is not true in SQL.
    final String _sql = "SELECT * from topic_table WHERE topic_local = ?";
    // Takes a pooled query object sized for one argument; it is bound here on the caller's thread
    // and handed back in the callable's finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (localeName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, localeName);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // inTransaction is false, so this plain read opens no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TopicModel>>() {
      @Override
      public List<TopicModel> call() throws Exception {
        // The cursor is read directly without copying and must be closed in the finally block
        // below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once by name before the loop, so the column order of
          // SELECT * does not matter; a missing column throws here, before any row is read.
          final int _cursorIndexOfTopicLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_local");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMinSolvedToUnlock = CursorUtil.getColumnIndexOrThrow(_cursor, "min_solved_to_unlock");
          final int _cursorIndexOfIsPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "is_purchased");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
          final int _cursorIndexOfIsStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_started");
          final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
          final int _cursorIndexOfIsFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_finished");
          final int _cursorIndexOfTotalQuestionsInTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "total_questions_in_topic");
          final int _cursorIndexOfTopicTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_titles");
          // Capacity comes from the row count; for example, 12 matching rows gives an ArrayList
          // sized 12, so appending them never regrows it.
          final List<TopicModel> _result = new ArrayList<TopicModel>(_cursor.getCount());
          // Each row becomes one new TopicModel, appended in cursor order.
          while (_cursor.moveToNext()) {
            final TopicModel _item;
            final String _tmpTopicLocale;
            if (_cursor.isNull(_cursorIndexOfTopicLocale)) {
              _tmpTopicLocale = null;
            } else {
              _tmpTopicLocale = _cursor.getString(_cursorIndexOfTopicLocale);
            }
            final int _tmpTopicId;
            // topic_id is read with getInt, matching the int id parameters of the other methods.
            _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpFolder;
            if (_cursor.isNull(_cursorIndexOfFolder)) {
              _tmpFolder = null;
            } else {
              _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpMinSolvedToUnlock;
            _tmpMinSolvedToUnlock = _cursor.getInt(_cursorIndexOfMinSolvedToUnlock);
            final boolean _tmpIsPurchased;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPurchased);
            // Any nonzero stored value reads as true; only 0 gives false.
            _tmpIsPurchased = _tmp != 0;
            final boolean _tmpIsLocked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsLocked = _tmp_1 != 0;
            final boolean _tmpIsStarted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsStarted);
            _tmpIsStarted = _tmp_2 != 0;
            final boolean _tmpIsUnlocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnlocked);
            _tmpIsUnlocked = _tmp_3 != 0;
            final boolean _tmpIsFinished;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFinished);
            _tmpIsFinished = _tmp_4 != 0;
            final int _tmpTotalQuestionsInTopic;
            _tmpTotalQuestionsInTopic = _cursor.getInt(_cursorIndexOfTotalQuestionsInTopic);
            final List<TopicTitleModel> _tmpTopicTitles;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfTopicTitles)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfTopicTitles);
            }
            // A NULL column reaches the converter as null; what list, if any, comes back is
            // decided by Converters.
            _tmpTopicTitles = Converters.converter.toTopicTitleList(_tmp_5);
            _item = new TopicModel(_tmpTopicLocale,_tmpTopicId,_tmpTitle,_tmpFolder,_tmpImageUrl,_tmpType,_tmpMinSolvedToUnlock,_tmpIsPurchased,_tmpIsLocked,_tmpIsStarted,_tmpIsUnlocked,_tmpIsFinished,_tmpTotalQuestionsInTopic,_tmpTopicTitles);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes before the query is released, and both steps run even when mapping a
          // row throws.
          _cursor.close();
          // Returns the pooled query object for reuse by later acquire calls; it must not be
          // touched after this.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Looks up one topic by locale and id, returning null when nothing matches, which includes every
  // call with a null locale.
  @Override
  public Object getTopic(final int topicId, final String localeName,
      final Continuation<? super TopicModel> continuation) {
    final String _sql = "SELECT * from topic_table WHERE topic_local = ? AND topic_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (localeName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, localeName);
    }
    // The id binds to placeholder 2 even though it is the first method parameter, since the SQL
    // names topic_local first.
    _statement.bindLong(2, topicId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TopicModel>() {
      @Override
      public TopicModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTopicLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_local");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMinSolvedToUnlock = CursorUtil.getColumnIndexOrThrow(_cursor, "min_solved_to_unlock");
          final int _cursorIndexOfIsPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "is_purchased");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
          final int _cursorIndexOfIsStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_started");
          final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
          final int _cursorIndexOfIsFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_finished");
          final int _cursorIndexOfTotalQuestionsInTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "total_questions_in_topic");
          final int _cursorIndexOfTopicTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_titles");
          final TopicModel _result;
          // Only the first row is read; any further rows in the cursor are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpTopicLocale;
            if (_cursor.isNull(_cursorIndexOfTopicLocale)) {
              _tmpTopicLocale = null;
            } else {
              _tmpTopicLocale = _cursor.getString(_cursorIndexOfTopicLocale);
            }
            final int _tmpTopicId;
            _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpFolder;
            if (_cursor.isNull(_cursorIndexOfFolder)) {
              _tmpFolder = null;
            } else {
              _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpMinSolvedToUnlock;
            _tmpMinSolvedToUnlock = _cursor.getInt(_cursorIndexOfMinSolvedToUnlock);
            final boolean _tmpIsPurchased;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPurchased);
            _tmpIsPurchased = _tmp != 0;
            final boolean _tmpIsLocked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsLocked = _tmp_1 != 0;
            final boolean _tmpIsStarted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsStarted);
            _tmpIsStarted = _tmp_2 != 0;
            final boolean _tmpIsUnlocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnlocked);
            _tmpIsUnlocked = _tmp_3 != 0;
            final boolean _tmpIsFinished;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFinished);
            _tmpIsFinished = _tmp_4 != 0;
            final int _tmpTotalQuestionsInTopic;
            _tmpTotalQuestionsInTopic = _cursor.getInt(_cursorIndexOfTotalQuestionsInTopic);
            final List<TopicTitleModel> _tmpTopicTitles;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfTopicTitles)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfTopicTitles);
            }
            _tmpTopicTitles = Converters.converter.toTopicTitleList(_tmp_5);
            _result = new TopicModel(_tmpTopicLocale,_tmpTopicId,_tmpTitle,_tmpFolder,_tmpImageUrl,_tmpType,_tmpMinSolvedToUnlock,_tmpIsPurchased,_tmpIsLocked,_tmpIsStarted,_tmpIsUnlocked,_tmpIsFinished,_tmpTotalQuestionsInTopic,_tmpTopicTitles);
          } else {
            // No matching row gives null rather than an exception, so callers must handle a null
            // TopicModel.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the topic with the smallest id for a locale, or null when the locale has none. With
  // ids 3, 7 and 12 under one locale it returns topic 3, whatever order they were inserted in.
  @Override
  public Object getFirstTopic(final String localeName,
      final Continuation<? super TopicModel> continuation) {
    // ORDER BY topic_id ASC with LIMIT 1 has SQLite return at most one row, the lowest id.
    final String _sql = "SELECT * FROM topic_table WHERE topic_local = ? ORDER BY topic_id ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (localeName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, localeName);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TopicModel>() {
      @Override
      public TopicModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTopicLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_local");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMinSolvedToUnlock = CursorUtil.getColumnIndexOrThrow(_cursor, "min_solved_to_unlock");
          final int _cursorIndexOfIsPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "is_purchased");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
          final int _cursorIndexOfIsStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_started");
          final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
          final int _cursorIndexOfIsFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_finished");
          final int _cursorIndexOfTotalQuestionsInTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "total_questions_in_topic");
          final int _cursorIndexOfTopicTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_titles");
          final TopicModel _result;
          // With LIMIT 1 the cursor holds zero or one row, so moveToFirst alone decides between a
          // model and null.
          if (_cursor.moveToFirst()) {
            final String _tmpTopicLocale;
            if (_cursor.isNull(_cursorIndexOfTopicLocale)) {
              _tmpTopicLocale = null;
            } else {
              _tmpTopicLocale = _cursor.getString(_cursorIndexOfTopicLocale);
            }
            final int _tmpTopicId;
            _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpFolder;
            if (_cursor.isNull(_cursorIndexOfFolder)) {
              _tmpFolder = null;
            } else {
              _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpMinSolvedToUnlock;
            _tmpMinSolvedToUnlock = _cursor.getInt(_cursorIndexOfMinSolvedToUnlock);
            final boolean _tmpIsPurchased;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPurchased);
            _tmpIsPurchased = _tmp != 0;
            final boolean _tmpIsLocked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsLocked = _tmp_1 != 0;
            final boolean _tmpIsStarted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsStarted);
            _tmpIsStarted = _tmp_2 != 0;
            final boolean _tmpIsUnlocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnlocked);
            _tmpIsUnlocked = _tmp_3 != 0;
            final boolean _tmpIsFinished;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFinished);
            _tmpIsFinished = _tmp_4 != 0;
            final int _tmpTotalQuestionsInTopic;
            _tmpTotalQuestionsInTopic = _cursor.getInt(_cursorIndexOfTotalQuestionsInTopic);
            final List<TopicTitleModel> _tmpTopicTitles;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfTopicTitles)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfTopicTitles);
            }
            _tmpTopicTitles = Converters.converter.toTopicTitleList(_tmp_5);
            _result = new TopicModel(_tmpTopicLocale,_tmpTopicId,_tmpTitle,_tmpFolder,_tmpImageUrl,_tmpType,_tmpMinSolvedToUnlock,_tmpIsPurchased,_tmpIsLocked,_tmpIsStarted,_tmpIsUnlocked,_tmpIsFinished,_tmpTotalQuestionsInTopic,_tmpTopicTitles);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty, immutable list of converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
