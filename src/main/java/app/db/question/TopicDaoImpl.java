/*
 * Stores topics in the SQLite table topic_table through Room and converts each row to and from a
 * TopicModel. Writes take three paths: a replacing insert adapter for one or many topics, an
 * update adapter that finds a row by topic_local and topic_id, and four shared statements that
 * each set one status flag to 1. Reads bind the locale, and for one query the id, into a pooled
 * RoomSQLiteQuery and read the cursor column by column into new TopicModel objects. Every public
 * method passes its work as a Callable to CoroutinesRoom.execute along with the caller's
 * Continuation, and returns what that call returns.
 */
package app.db.question;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import converters.QuestionConverters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements TopicDao against a single RoomDatabase passed to the constructor. All adapters and
 * statements are created once, held in final fields and reused by every call. Each DAO method
 * wraps its SQL in a Callable. Write methods open their own transaction inside that Callable, and
 * read methods do not.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TopicDaoImpl implements TopicDao {
    // The database that every adapter, shared statement and pooled query here runs against. The
    // write methods also call beginTransaction, setTransactionSuccessful and endTransaction on it.
    private final RoomDatabase __db;

    // Writes whole TopicModel rows with INSERT OR REPLACE. Saving a topic that clashes with an
    // existing row therefore replaces that row instead of failing. Both insertTopic and
    // updateTopics use it.
    private final EntityInsertionAdapter<TopicModel> __insertionAdapterOfTopicModel;

    // Rewrites all thirteen columns of one existing row, found by the entity's own topic_local and
    // topic_id. Only update uses it.
    private final EntityDeletionOrUpdateAdapter<TopicModel> __updateAdapterOfTopicModel;

    // Shared statement behind setTopicStarted. Acquiring it before use and releasing it afterwards
    // lets the prepared statement be reused instead of being prepared again on each call.
    private final SharedSQLiteStatement __preparedStmtOfMarkStarted;

    // Shared statement behind unlockTopic. It is acquired and released the same way as the started
    // statement.
    private final SharedSQLiteStatement __preparedStmtOfMarkUnlocked;

    // Shared statement behind markFinished. It is acquired and released the same way as the
    // others.
    private final SharedSQLiteStatement __preparedStmtOfMarkFinished;

    // Shared statement behind markPurchased. It is acquired and released the same way as the
    // others.
    private final SharedSQLiteStatement __preparedStmtOfMarkPurchased;

    // Only builds the adapter and statement objects. Each createQuery runs when its statement is
    // first acquired, so constructing this class runs no SQL.
    public TopicDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Anonymous adapter: createQuery supplies the SQL, and bind fills its thirteen
        // placeholders from one TopicModel.
        this.__insertionAdapterOfTopicModel = new EntityInsertionAdapter<TopicModel>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the parameter numbers used in bind below, from 1 for
                // topic_local to 13 for total_questions_in_topic. A new column needs a change both
                // here and in every index after it. OR REPLACE deletes the clashing row before
                // inserting, so the new row takes every value from the entity, including flags set
                // earlier by the mark statements.
                return "INSERT OR REPLACE INTO `topic_table` (`topic_local`,`topic_id`,`title`,`title_map`,`folder`,`type`,`min_solved_to_unlock`,`is_purchased`,`is_locked`,`is_started`,`is_unlocked`,`is_finished`,`total_questions_in_topic`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds one entity per call. For a list, the adapter calls this again for each element
            // on the same statement.
            @Override
            public void bind(SupportSQLiteStatement statement, TopicModel entity) {
                // A null string getter is bound as SQL NULL instead of going to bindString,
                // because the Android bindString implementation rejects null.
                if (entity.getTopicLocale() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTopicLocale());
                }
                statement.bindLong(2, entity.getTopicId());
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                // title_map is stored as one string produced by QuestionConverters.mapToString.
                // Its format must match what stringToMap parses in the read methods, or titles
                // will not survive being saved and read back. A null result from the converter is
                // stored as NULL.
                final String _tmp = QuestionConverters.INSTANCE.mapToString(entity.getTitleMap());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                if (entity.getFolder() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getFolder());
                }
                statement.bindLong(6, entity.getType());
                statement.bindLong(7, entity.getMinSolvedToUnlock());
                // Booleans are stored as integers, with true as 1 and false as 0. The readers turn
                // any non-zero value back into true.
                final int _tmp_1 = entity.isPurchased() ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                final int _tmp_2 = entity.isLocked() ? 1 : 0;
                statement.bindLong(9, _tmp_2);
                final int _tmp_3 = entity.isStarted() ? 1 : 0;
                statement.bindLong(10, _tmp_3);
                final int _tmp_4 = entity.isUnlocked() ? 1 : 0;
                statement.bindLong(11, _tmp_4);
                final int _tmp_5 = entity.isFinished() ? 1 : 0;
                statement.bindLong(12, _tmp_5);
                statement.bindLong(13, entity.getTotalQuestionsInTopic());
            }
        };
        // Anonymous update adapter. handle runs this statement for one entity and reports how many
        // rows changed.
        this.__updateAdapterOfTopicModel = new EntityDeletionOrUpdateAdapter<TopicModel>(__db) {
            @Override
            public String createQuery() {
                // The SET list uses the same thirteen parameter positions as the insert, followed
                // by two more for the WHERE clause. OR ABORT makes a constraint failure throw.
                // Inside update's transaction, that exception skips setTransactionSuccessful, so
                // nothing is kept.
                return "UPDATE OR ABORT `topic_table` SET `topic_local` = ?,`topic_id` = ?,`title` = ?,`title_map` = ?,`folder` = ?,`type` = ?,`min_solved_to_unlock` = ?,`is_purchased` = ?,`is_locked` = ?,`is_started` = ?,`is_unlocked` = ?,`is_finished` = ?,`total_questions_in_topic` = ? WHERE `topic_local` = ? AND `topic_id` = ?";
            }

            // Parameters 1 to 13 are bound exactly as in the insert adapter, so the two bind
            // methods must change together.
            @Override
            public void bind(SupportSQLiteStatement statement, TopicModel entity) {
                if (entity.getTopicLocale() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTopicLocale());
                }
                statement.bindLong(2, entity.getTopicId());
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                final String _tmp = QuestionConverters.INSTANCE.mapToString(entity.getTitleMap());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                if (entity.getFolder() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getFolder());
                }
                statement.bindLong(6, entity.getType());
                statement.bindLong(7, entity.getMinSolvedToUnlock());
                final int _tmp_1 = entity.isPurchased() ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                final int _tmp_2 = entity.isLocked() ? 1 : 0;
                statement.bindLong(9, _tmp_2);
                final int _tmp_3 = entity.isStarted() ? 1 : 0;
                statement.bindLong(10, _tmp_3);
                final int _tmp_4 = entity.isUnlocked() ? 1 : 0;
                statement.bindLong(11, _tmp_4);
                final int _tmp_5 = entity.isFinished() ? 1 : 0;
                statement.bindLong(12, _tmp_5);
                statement.bindLong(13, entity.getTotalQuestionsInTopic());
                // Parameters 14 and 15 repeat the entity's own locale and id, so the key written
                // to parameters 1 and 2 always equals the key matched. This adapter therefore
                // never moves a topic to a new key. A null locale binds topic_local = NULL, which
                // SQL never treats as true, so such an entity matches no row.
                if (entity.getTopicLocale() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getTopicLocale());
                }
                statement.bindLong(15, entity.getTopicId());
            }
        };
        // Each mark statement only ever sets its flag to 1. Nothing in this class clears
        // is_started, is_unlocked, is_finished or is_purchased except a full update or a
        // replacing insert.
        this.__preparedStmtOfMarkStarted = new SharedSQLiteStatement(__db) {
            // Sets only is_started and matches on both key columns. For locale "en" and id 4, only
            // that one row changes.
            @Override
            public String createQuery() {
                final String _query = "UPDATE topic_table SET is_started = 1 WHERE topic_local = ? AND topic_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkUnlocked = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets only is_unlocked. is_locked is a separate column and keeps whatever value
                // it had.
                final String _query = "UPDATE topic_table SET is_unlocked = 1 WHERE topic_local = ? AND topic_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkFinished = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets only is_finished. It does not look at the other flags of the row.
                final String _query = "UPDATE topic_table SET is_finished = 1 WHERE topic_local = ? AND topic_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkPurchased = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets only is_purchased for the matched row.
                final String _query = "UPDATE topic_table SET is_purchased = 1 WHERE topic_local = ? AND topic_id = ?";
                return _query;
            }
        };
    }

    // Saves one topic in its own transaction and returns Unit once it has been committed.
    @Override
    public Object insertTopic(final TopicModel topic, final Continuation<? super Unit> continuation) {
        // Passing true marks this as a write, so Room runs the callable on its transaction
        // dispatcher.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped and endTransaction in the
                // finally block rolls the write back. The exception then reaches the caller
                // through the coroutine.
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

    // Rows go through the INSERT OR REPLACE adapter, not the UPDATE one. Topics missing from the
    // table are added, and existing ones are replaced entirely.
    @Override
    public Object updateTopics(final ArrayList<TopicModel> topics,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // All entries share one transaction, so the write is all or nothing. If the
                    // fourth of ten topics fails, the first three are rolled back too. An empty
                    // list commits an empty transaction and changes nothing.
                    __insertionAdapterOfTopicModel.insert(topics);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Applies the UPDATE OR ABORT adapter to one topic, matched by its locale and id.
    @Override
    public Object update(final TopicModel topic, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The row count returned by handle is dropped here. A topic with no stored row
                    // is left unsaved rather than inserted, and the call still returns Unit.
                    __updateAdapterOfTopicModel.handle(topic);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Sets is_started to 1 on the row matching the locale and id, leaving every other column as
    // stored. Matching no row is not an error: executeUpdateDelete returns 0 and the method still
    // returns Unit.
    @Override
    public Object setTopicStarted(final String topicLocale, final int topicId,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired and bound before the transaction opens. The finally
                // block releases it after the transaction ends, so the next caller can reuse the
                // shared statement.
                final SupportSQLiteStatement _stmt = __preparedStmtOfMarkStarted.acquire();
                int _argIndex = 1;
                // A null locale is bound as NULL. In SQL, topic_local = NULL is never true, so the
                // call then changes nothing.
                if (topicLocale == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, topicLocale);
                }
                // topicId goes into parameter 2 because the SQL lists topic_local before topic_id.
                _argIndex = 2;
                _stmt.bindLong(_argIndex, topicId);
                __db.beginTransaction();
                try {
                    // The number of affected rows, 0 or more, is not checked.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfMarkStarted.release(_stmt);
                }
            }
        }, continuation);
    }

    // Follows the same steps as setTopicStarted but writes is_unlocked. is_locked is not written,
    // so a row keeps its stored is_locked value after this call.
    @Override
    public Object unlockTopic(final String topicLocale, final int topicId,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquiring the shared statement stops another caller from binding it until
                // release in the finally block.
                final SupportSQLiteStatement _stmt = __preparedStmtOfMarkUnlocked.acquire();
                int _argIndex = 1;
                if (topicLocale == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, topicLocale);
                }
                _argIndex = 2;
                _stmt.bindLong(_argIndex, topicId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfMarkUnlocked.release(_stmt);
                }
            }
        }, continuation);
    }

    // Sets is_finished to 1 for one locale and id pair in its own transaction. It does not read
    // is_started or is_unlocked first, so any stored topic can be marked finished regardless of
    // its other flags.
    @Override
    public Object markFinished(final String topicLocale, final int topicId,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfMarkFinished.acquire();
                int _argIndex = 1;
                if (topicLocale == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, topicLocale);
                }
                _argIndex = 2;
                _stmt.bindLong(_argIndex, topicId);
                __db.beginTransaction();
                try {
                    // If this throws, endTransaction still runs and the statement is still
                    // released. Only then does the exception leave the callable.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfMarkFinished.release(_stmt);
                }
            }
        }, continuation);
    }

    // Sets is_purchased to 1 for one row. As in the other mark methods, both parameters are bound
    // before the transaction opens, and the statement is released in finally even if the update
    // throws.
    @Override
    public Object markPurchased(final String topicLocale, final int topicId,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfMarkPurchased.acquire();
                int _argIndex = 1;
                if (topicLocale == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, topicLocale);
                }
                _argIndex = 2;
                _stmt.bindLong(_argIndex, topicId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfMarkPurchased.release(_stmt);
                }
            }
        }, continuation);
    }

    // Returns the topic with the smallest topic_id in the given locale, or null when the locale
    // has no rows. For stored ids 7, 3 and 12 under locale "en", the ORDER BY and LIMIT 1 yield
    // the row with id 3.
    @Override
    public Object getFirstTopicByLocale(final String topicLocale,
            final Continuation<? super TopicModel> continuation) {
        final String _sql = "SELECT * FROM topic_table WHERE topic_local = ? ORDER BY topic_id ASC LIMIT 1";
        // acquire takes a query object from Room's shared pool, sized for one argument. It goes
        // back to the pool through release in the finally block, after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // With a null locale, topic_local = NULL matches nothing, and the method returns null.
        if (topicLocale == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, topicLocale);
        }
        // CoroutinesRoom.execute cancels this signal when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false marks this as a read, so no transaction is opened for it.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TopicModel>() {
            @Override
            public TopicModel call() throws Exception {
                // Passing false requests the live cursor rather than an in-memory copy. The cursor
                // is read and closed entirely within this callable.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before any row is read. A
                    // missing column throws here instead of yielding a wrong value later.
                    final int _cursorIndexOfTopicLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_local");
                    final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTitleMap = CursorUtil.getColumnIndexOrThrow(_cursor, "title_map");
                    final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfMinSolvedToUnlock = CursorUtil.getColumnIndexOrThrow(_cursor, "min_solved_to_unlock");
                    final int _cursorIndexOfIsPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "is_purchased");
                    final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
                    final int _cursorIndexOfIsStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_started");
                    final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
                    final int _cursorIndexOfIsFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_finished");
                    final int _cursorIndexOfTotalQuestionsInTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "total_questions_in_topic");
                    final TopicModel _result;
                    // moveToFirst returns false on an empty result, which leads to the null return
                    // below.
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
                        final Map<String, String> _tmpTitleMap;
                        final String _tmp;
                        // A NULL title_map still goes through stringToMap as null rather than
                        // being skipped, so the converter decides what an absent value becomes.
                        if (_cursor.isNull(_cursorIndexOfTitleMap)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfTitleMap);
                        }
                        _tmpTitleMap = QuestionConverters.INSTANCE.stringToMap(_tmp);
                        final String _tmpFolder;
                        if (_cursor.isNull(_cursorIndexOfFolder)) {
                            _tmpFolder = null;
                        } else {
                            _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpMinSolvedToUnlock;
                        _tmpMinSolvedToUnlock = _cursor.getInt(_cursorIndexOfMinSolvedToUnlock);
                        // Flags are read as int, and any non-zero value counts as true: 1 and 2
                        // both read as true, and only 0 reads as false.
                        final boolean _tmpIsPurchased;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPurchased);
                        _tmpIsPurchased = _tmp_1 != 0;
                        final boolean _tmpIsLocked;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsLocked);
                        _tmpIsLocked = _tmp_2 != 0;
                        final boolean _tmpIsStarted;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsStarted);
                        _tmpIsStarted = _tmp_3 != 0;
                        final boolean _tmpIsUnlocked;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsUnlocked);
                        _tmpIsUnlocked = _tmp_4 != 0;
                        final boolean _tmpIsFinished;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFinished);
                        _tmpIsFinished = _tmp_5 != 0;
                        final int _tmpTotalQuestionsInTopic;
                        _tmpTotalQuestionsInTopic = _cursor.getInt(_cursorIndexOfTotalQuestionsInTopic);
                        // These arguments follow TopicModel's constructor order, not column names.
                        // Reordering either side would swap values between fields of the same type
                        // without any compile error.
                        _result = new TopicModel(_tmpTopicLocale,_tmpTopicId,_tmpTitle,_tmpTitleMap,_tmpFolder,_tmpType,_tmpMinSolvedToUnlock,_tmpIsPurchased,_tmpIsLocked,_tmpIsStarted,_tmpIsUnlocked,_tmpIsFinished,_tmpTotalQuestionsInTopic);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the query is released, so the pooled query goes
                    // back only after nothing is reading from it.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Returns every topic in one locale as a new list, which is empty, never null, when nothing
    // matches. The SQL has no ORDER BY, so the order is whatever SQLite yields, and callers that
    // need id order must sort the list themselves.
    @Override
    public Object getTopics(final String topicLocale,
            final Continuation<? super List<TopicModel>> continuation) {
        final String _sql = "SELECT * from topic_table WHERE topic_local = ?";
        // Acquires a pooled query for one argument. It is released in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (topicLocale == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, topicLocale);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TopicModel>>() {
            @Override
            public List<TopicModel> call() throws Exception {
                // The same live-cursor read as in getFirstTopicByLocale. Here every row is
                // consumed.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfTopicLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_local");
                    final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTitleMap = CursorUtil.getColumnIndexOrThrow(_cursor, "title_map");
                    final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfMinSolvedToUnlock = CursorUtil.getColumnIndexOrThrow(_cursor, "min_solved_to_unlock");
                    final int _cursorIndexOfIsPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "is_purchased");
                    final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
                    final int _cursorIndexOfIsStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_started");
                    final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
                    final int _cursorIndexOfIsFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_finished");
                    final int _cursorIndexOfTotalQuestionsInTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "total_questions_in_topic");
                    // getCount presizes the list to the row count, so adding items never makes it
                    // grow.
                    final List<TopicModel> _result = new ArrayList<TopicModel>(_cursor.getCount());
                    // The cursor starts before the first row. The loop body therefore runs once
                    // per row, and not at all for an empty result.
                    while(_cursor.moveToNext()) {
                        final TopicModel _item;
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
                        final Map<String, String> _tmpTitleMap;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfTitleMap)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfTitleMap);
                        }
                        // Each row's title_map string is converted separately, so every TopicModel
                        // gets its own map from the converter.
                        _tmpTitleMap = QuestionConverters.INSTANCE.stringToMap(_tmp);
                        final String _tmpFolder;
                        if (_cursor.isNull(_cursorIndexOfFolder)) {
                            _tmpFolder = null;
                        } else {
                            _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpMinSolvedToUnlock;
                        _tmpMinSolvedToUnlock = _cursor.getInt(_cursorIndexOfMinSolvedToUnlock);
                        final boolean _tmpIsPurchased;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPurchased);
                        _tmpIsPurchased = _tmp_1 != 0;
                        final boolean _tmpIsLocked;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsLocked);
                        _tmpIsLocked = _tmp_2 != 0;
                        final boolean _tmpIsStarted;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsStarted);
                        _tmpIsStarted = _tmp_3 != 0;
                        final boolean _tmpIsUnlocked;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsUnlocked);
                        _tmpIsUnlocked = _tmp_4 != 0;
                        final boolean _tmpIsFinished;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFinished);
                        _tmpIsFinished = _tmp_5 != 0;
                        final int _tmpTotalQuestionsInTopic;
                        _tmpTotalQuestionsInTopic = _cursor.getInt(_cursorIndexOfTotalQuestionsInTopic);
                        // Each row becomes a new TopicModel, built with the same argument order as
                        // the single-row readers.
                        _item = new TopicModel(_tmpTopicLocale,_tmpTopicId,_tmpTitle,_tmpTitleMap,_tmpFolder,_tmpType,_tmpMinSolvedToUnlock,_tmpIsPurchased,_tmpIsLocked,_tmpIsStarted,_tmpIsUnlocked,_tmpIsFinished,_tmpTotalQuestionsInTopic);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Looks up one topic by locale and id, and returns null when it is absent. The parameters
    // arrive id first, but the SQL lists topic_local first, so locale is bound to parameter 1 and
    // id to parameter 2.
    @Override
    public Object getTopic(final int topicId, final String topicLocale,
            final Continuation<? super TopicModel> continuation) {
        final String _sql = "SELECT * from topic_table WHERE topic_local = ? AND topic_id = ?";
        // The pooled query is sized for two arguments to match the two placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (topicLocale == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, topicLocale);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, topicId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TopicModel>() {
            @Override
            public TopicModel call() throws Exception {
                // Read without a transaction, like the other lookups. The cursor is closed in
                // finally.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfTopicLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_local");
                    final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTitleMap = CursorUtil.getColumnIndexOrThrow(_cursor, "title_map");
                    final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfMinSolvedToUnlock = CursorUtil.getColumnIndexOrThrow(_cursor, "min_solved_to_unlock");
                    final int _cursorIndexOfIsPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "is_purchased");
                    final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
                    final int _cursorIndexOfIsStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_started");
                    final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
                    final int _cursorIndexOfIsFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_finished");
                    final int _cursorIndexOfTotalQuestionsInTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "total_questions_in_topic");
                    final TopicModel _result;
                    // Only the first row is mapped. Any further rows matching the same locale and
                    // id are ignored.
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
                        final Map<String, String> _tmpTitleMap;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfTitleMap)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfTitleMap);
                        }
                        // The converted map is whatever stringToMap returns for the stored string,
                        // or for null when the column is NULL.
                        _tmpTitleMap = QuestionConverters.INSTANCE.stringToMap(_tmp);
                        final String _tmpFolder;
                        if (_cursor.isNull(_cursorIndexOfFolder)) {
                            _tmpFolder = null;
                        } else {
                            _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpMinSolvedToUnlock;
                        _tmpMinSolvedToUnlock = _cursor.getInt(_cursorIndexOfMinSolvedToUnlock);
                        final boolean _tmpIsPurchased;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPurchased);
                        _tmpIsPurchased = _tmp_1 != 0;
                        final boolean _tmpIsLocked;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsLocked);
                        _tmpIsLocked = _tmp_2 != 0;
                        final boolean _tmpIsStarted;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsStarted);
                        _tmpIsStarted = _tmp_3 != 0;
                        final boolean _tmpIsUnlocked;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsUnlocked);
                        _tmpIsUnlocked = _tmp_4 != 0;
                        final boolean _tmpIsFinished;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFinished);
                        _tmpIsFinished = _tmp_5 != 0;
                        final int _tmpTotalQuestionsInTopic;
                        _tmpTotalQuestionsInTopic = _cursor.getInt(_cursorIndexOfTotalQuestionsInTopic);
                        _result = new TopicModel(_tmpTopicLocale,_tmpTopicId,_tmpTitle,_tmpTitleMap,_tmpFolder,_tmpType,_tmpMinSolvedToUnlock,_tmpIsPurchased,_tmpIsLocked,_tmpIsStarted,_tmpIsUnlocked,_tmpIsFinished,_tmpTotalQuestionsInTopic);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor and then releasing the query happens on the null path
                    // too.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Reports that no converter classes need to be supplied to the database. QuestionConverters is
    // called directly through its INSTANCE singleton instead.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
