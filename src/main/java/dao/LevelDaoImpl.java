/*
 * Stores per-level progress in level_table and reads it back by language and topic. The
 * constructor builds three writers: an insert-or-replace adapter, an update adapter matched on the
 * three key columns, and an unlock statement; the two adapters share bindLevel for the twelve
 * columns. Every public method returns through CoroutinesRoom.execute: writes pass true so Room
 * runs them on its transaction dispatcher, and reads pass false with a cancellation signal. Row
 * lists are built by queryLevels and score sums by queryInt, and both release the query they are
 * given.
 */
package dao;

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

import app.db.question.LevelDao;
import com.zalbedex.db.models.LevelModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for level_table, keyed by (level_local, topic_id, level_num). Reads run
 * outside a transaction, writes inside one, like the other DAOs of KingimDatabase.
 */
public final class LevelDaoImpl implements LevelDao {
    /**
     * The database every adapter, statement and query here is bound to.
     */
    private final RoomDatabase __db;

    /**
     * INSERT OR REPLACE means a level whose key is already stored is overwritten with the new
     * values rather than rejected.
     */
    private final EntityInsertionAdapter<LevelModel> __insertionAdapterOfLevelModel;

    /**
     * Updates the row whose key matches the model; a model with no stored row changes nothing.
     */
    private final EntityDeletionOrUpdateAdapter<LevelModel> __updateAdapterOfLevelModel;

    /**
     * Sets only is_unlocked, so score, tries and the other flags keep their stored values.
     */
    private final SharedSQLiteStatement __preparedStmtOfUnlockLevel;

    public LevelDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLevelModel = new EntityInsertionAdapter<LevelModel>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `level_table` (`level_local`,`topic_id`,`level_num`,`try_count`,`score`,`last_time_tried`,`is_purchased`,`is_started`,`is_unlocked`,`is_finished`,`questions_until_level`,`total_number_of_questions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LevelModel value) {
                // The insert has exactly twelve placeholders, so bindLevel fills all of them.
                bindLevel(stmt, value);
            }
        };
        this.__updateAdapterOfLevelModel = new EntityDeletionOrUpdateAdapter<LevelModel>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint failure throws out of handle, and update then skips
                // setTransactionSuccessful.
                return "UPDATE OR ABORT `level_table` SET `level_local` = ?,`topic_id` = ?,`level_num` = ?,`try_count` = ?,`score` = ?,`last_time_tried` = ?,`is_purchased` = ?,`is_started` = ?,`is_unlocked` = ?,`is_finished` = ?,`questions_until_level` = ?,`total_number_of_questions` = ? WHERE `level_local` = ? AND `topic_id` = ? AND `level_num` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LevelModel value) {
                // Indexes 1 to 12 set every column, the key columns included, to the model's
                // values; 13 to 15 bind the same key into the WHERE clause, so the key itself ends
                // unchanged.
                bindLevel(stmt, value);
                stmt.bindString(13, value.getLevelLocale());
                stmt.bindLong(14, value.getTopicId());
                stmt.bindLong(15, value.getLevelNum());
            }
        };
        this.__preparedStmtOfUnlockLevel = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The parameters run level_local, level_num, topic_id, which differs from the
                // key's column order; unlockLevel binds them in this order.
                return "UPDATE level_table SET is_unlocked = 1 WHERE level_local = ? AND level_num = ? AND topic_id = ?";
            }
        };
    }

    // Bind indexes 1 to 12 follow the column order of the insert and of the update's SET list.
    private static void bindLevel(SupportSQLiteStatement stmt, LevelModel value) {
        stmt.bindString(1, value.getLevelLocale());
        stmt.bindLong(2, value.getTopicId());
        stmt.bindLong(3, value.getLevelNum());
        stmt.bindLong(4, value.getTryCount());
        stmt.bindLong(5, value.getScore());
        stmt.bindLong(6, value.getLastTimeTried());
        // The flags are stored as 1 or 0, and queryLevels reads them back as != 0, so any non-zero
        // value counts as true.
        stmt.bindLong(7, value.isPurchased() ? 1 : 0);
        stmt.bindLong(8, value.isStarted() ? 1 : 0);
        stmt.bindLong(9, value.isUnlocked() ? 1 : 0);
        stmt.bindLong(10, value.isFinished() ? 1 : 0);
        stmt.bindLong(11, value.getQuestionsUntilLevel());
        stmt.bindLong(12, value.getTotalNumberOfQuestions());
    }

    @Override
    public Object insertLevels(final ArrayList<LevelModel> levels, Continuation<? super Unit> continuation) {
        // The whole list is written in one transaction: an exception part way through rolls back
        // the levels already inserted.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // An empty list inserts nothing, and the transaction still commits.
                    __insertionAdapterOfLevelModel.insert(levels);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final LevelModel level, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle returns the number of changed rows, which is dropped here, so
                    // matching no row is not an error.
                    __updateAdapterOfLevelModel.handle(level);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object unlockLevel(final String levelLocale, final int levelNum, final int topicId,
                              Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is bound before the transaction and released in the finally
                // after endTransaction, so the next caller can reuse it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfUnlockLevel.acquire();
                _stmt.bindString(1, levelLocale);
                _stmt.bindLong(2, levelNum);
                _stmt.bindLong(3, topicId);
                __db.beginTransaction();
                try {
                    // If no row matches, nothing changes and no error is raised, so unlocking a
                    // level that was never inserted has no effect.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUnlockLevel.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getLevels(final String levelLocale, Continuation<? super List<LevelModel>> continuation) {
        // The 1 is the number of arguments the query takes; queryLevels releases the query once
        // the read ends.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM level_table WHERE level_local = ?", 1);
        _statement.bindString(1, levelLocale);
        // There is no ORDER BY, so the rows come in whatever order SQLite returns them.
        return queryLevels(_statement, continuation);
    }

    @Override
    public Object getProgressQuestions(final String levelLocale, final int topicId,
                                       Continuation<? super List<LevelModel>> continuation) {
        // Rows are sorted by level_num so the list follows level order within the topic.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM level_table WHERE level_local = ? AND topic_id = ? ORDER BY level_num ASC", 2);
        _statement.bindString(1, levelLocale);
        _statement.bindLong(2, topicId);
        return queryLevels(_statement, continuation);
    }

    @Override
    public Object countSolvedQuestions(final String levelLocale, Continuation<? super Integer> continuation) {
        // Adds scores across every topic of the language rather than counting rows; for example,
        // scores 3, 5 and 0 give 8.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT SUM(score) FROM level_table WHERE level_local = ?", 1);
        _statement.bindString(1, levelLocale);
        return queryInt(_statement, continuation);
    }

    @Override
    public Object countProgressInTopic(final String levelLocale, final int topicId,
                                       Continuation<? super Integer> continuation) {
        // The same sum limited to one topic, so the per-topic results for a language add up to
        // countSolvedQuestions.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT SUM(score) FROM level_table WHERE level_local = ? AND topic_id = ?", 2);
        _statement.bindString(1, levelLocale);
        _statement.bindLong(2, topicId);
        return queryInt(_statement, continuation);
    }

    // SUM over no row gives NULL, which is returned as null.
    private Object queryInt(final RoomSQLiteQuery _statement, Continuation<? super Integer> continuation) {
        // The signal lets Room cancel the query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // An aggregate always yields one row, but the moveToFirst check keeps an empty
                    // cursor from throwing; a NULL sum, including one where every matched score is
                    // NULL, gives null rather than 0.
                    return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
                } finally {
                    _cursor.close();
                    // release hands the query object back to Room, so it must not be used again
                    // after this call.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Turns every row of the given query into a LevelModel in cursor order and releases the query
     * when done, whatever happens.
     */
    private Object queryLevels(final RoomSQLiteQuery _statement, Continuation<? super List<LevelModel>> continuation) {
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LevelModel>>() {
            @Override
            public List<LevelModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so SELECT * works whatever the column order;
                    // a missing column throws IllegalArgumentException.
                    final int _cursorIndexOfLevelLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "level_local");
                    final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
                    final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_num");
                    final int _cursorIndexOfTryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "try_count");
                    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    final int _cursorIndexOfLastTimeTried = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time_tried");
                    final int _cursorIndexOfIsPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "is_purchased");
                    final int _cursorIndexOfIsStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_started");
                    final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
                    final int _cursorIndexOfIsFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_finished");
                    final int _cursorIndexOfQuestionsUntilLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "questions_until_level");
                    final int _cursorIndexOfTotalNumberOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "total_number_of_questions");
                    // The list is presized to the row count; no match gives an empty list, not
                    // null.
                    final List<LevelModel> _result = new ArrayList<LevelModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The arguments follow the column order bindLevel writes; last_time_tried
                        // is the only column read as a long.
                        _result.add(new LevelModel(_cursor.getString(_cursorIndexOfLevelLocale),
                                _cursor.getInt(_cursorIndexOfTopicId), _cursor.getInt(_cursorIndexOfLevelNum),
                                _cursor.getInt(_cursorIndexOfTryCount), _cursor.getInt(_cursorIndexOfScore),
                                _cursor.getLong(_cursorIndexOfLastTimeTried),
                                _cursor.getInt(_cursorIndexOfIsPurchased) != 0, _cursor.getInt(_cursorIndexOfIsStarted) != 0,
                                _cursor.getInt(_cursorIndexOfIsUnlocked) != 0, _cursor.getInt(_cursorIndexOfIsFinished) != 0,
                                _cursor.getInt(_cursorIndexOfQuestionsUntilLevel),
                                _cursor.getInt(_cursorIndexOfTotalNumberOfQuestions)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * No type converters are needed: every column is a string, int or long, and the flags are
     * mapped to booleans by hand.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
