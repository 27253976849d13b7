/*
 * Stores and reads per-topic hint usage counters in the SQLite table statistics_table through
 * Room, exposing each operation as a coroutine-style call that takes a Continuation. Reads build a
 * RoomSQLiteQuery, run it through CoroutinesRoom.execute with a cancellation signal, map the
 * cursor and then close the cursor and release the query. Each counter increment reuses one
 * SharedSQLiteStatement built in the constructor: it binds the topic id and runs the UPDATE inside
 * a transaction. insertStatistics creates a row with INSERT OR IGNORE and update overwrites every
 * column of an existing row. Increments and update only change rows that already exist, so a
 * topic's row has to be inserted before its counters can move.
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

import app.db.question.HintRepository;
import com.zalbedex.db.models.StatisticsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds no mutable state beyond the database handle and the statements and adapters set once in
 * the constructor. Each interface method takes a Continuation and returns Object, which is how a
 * Kotlin suspend function looks from Java. The returned Object is whatever CoroutinesRoom.execute
 * returns: either the result or a marker meaning the call suspended and will resume through the
 * continuation.
 */
public final class HintRepositoryImpl implements HintRepository {
    /**
     * Every adapter and shared statement below is created against this same instance. The write
     * methods also open and close their transactions on it, so all reads and writes go through one
     * database.
     */
    private final RoomDatabase database;
    /**
     * Used only by insertStatistics. Its bind method fills the ten placeholders of the INSERT OR
     * IGNORE in column order.
     */
    private final EntityInsertionAdapter<StatisticsModel> insertionAdapter;
    /**
     * This field and the eight after it each hold one reusable single-column UPDATE. Each
     * increment method must pair acquire with release in a finally block. Without the release, the
     * cached statement is not handed back for the next call to reuse.
     */
    private final SharedSQLiteStatement incrementRevealLetterHintCountStatement;
    private final SharedSQLiteStatement incrementRemoveUnnecessaryLettersHintCountStatement;
    private final SharedSQLiteStatement incrementZoomOutHintCountStatement;
    private final SharedSQLiteStatement incrementRevealAnswerHintCountStatement;
    private final SharedSQLiteStatement incrementRemoveOneAnswerHintCountStatement;
    private final SharedSQLiteStatement incrementRevealOneDifferenceHintCountStatement;
    private final SharedSQLiteStatement incrementRevealMoreOfThePicStatement;
    private final SharedSQLiteStatement incrementTapHintCountStatement;
    private final SharedSQLiteStatement incrementFtdWrongClicksStatement;
    /**
     * Used only by update. It writes every column of the row matched by the model's
     * topic id.
     */
    private final EntityDeletionOrUpdateAdapter<StatisticsModel> updateAdapter;

    /**
     * Only defines the SQL text and binding for each statement and adapter. It runs no query
     * itself, and every field is final, so the instance is fully set up once this returns.
     */
    public HintRepositoryImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<StatisticsModel>(database) {
            @Override
            public String createQuery() {
                // INSERT OR IGNORE means inserting a topic_id that already exists leaves the
                // stored counters untouched and raises no error. To reset or overwrite a row, use
                // update, not insertStatistics. Column order here must match the bind
                // indexes below.
                return "INSERT OR IGNORE INTO `statistics_table` (`topic_id`,`reveal_one_difference_hint_count`,`reveal_letter_hint_count`,`reveal_answer_hint_count`,`reveal_more_of_the_pic`,`remove_one_answer_hint_count`,`remove_unnecessary_letters_hint_count`,`zoom_out_hint_count`,`tap_hint_count`,`ftd_wrong_clicks`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            // SQLite placeholders are 1-based. Indexes 1 to 10 follow the column list in
            // createQuery, which is also the argument order of the StatisticsModel constructor
            // used in getStatistics. A new column must be added in the same position in all three
            // places.
            @Override
            public void bind(SupportSQLiteStatement statement, StatisticsModel statisticsModel) {
                statement.bindLong(1, statisticsModel.getTopicId());
                statement.bindLong(2, statisticsModel.getRevealOneDifferenceHintCount());
                statement.bindLong(3, statisticsModel.getRevealLetterHintCount());
                statement.bindLong(4, statisticsModel.getRevealAnswerHintCount());
                statement.bindLong(5, statisticsModel.getRevealMoreOfThePic());
                statement.bindLong(6, statisticsModel.getRemoveOneAnswerHintCount());
                statement.bindLong(7, statisticsModel.getRemoveUnnecessaryLetterHintCount());
                statement.bindLong(8, statisticsModel.getZoomOutHintCount());
                statement.bindLong(9, statisticsModel.getTapHintCount());
                statement.bindLong(10, statisticsModel.getFtdWrongClicks());
            }
        };
        // Like the other increment statements, this one changes nothing and raises no error when
        // no row has the given topic_id, because the WHERE clause matches zero rows. For example,
        // incrementing topic 7 before any row for 7 exists leaves the table as it was, and a later
        // read for 7 returns null. In SQL a NULL counter stays NULL after + 1.
        this.incrementRevealLetterHintCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE statistics_table SET reveal_letter_hint_count = reveal_letter_hint_count + 1 WHERE topic_id = ?";
            }
        };
        // Adds one to remove_unnecessary_letters_hint_count. getRemoveLettersHintCount reads the
        // same column back.
        this.incrementRemoveUnnecessaryLettersHintCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE statistics_table SET remove_unnecessary_letters_hint_count = remove_unnecessary_letters_hint_count + 1 WHERE topic_id = ?";
            }
        };
        // Adds one to zoom_out_hint_count. getImageZoomOutHintCount reads the same column back.
        this.incrementZoomOutHintCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE statistics_table SET zoom_out_hint_count = zoom_out_hint_count + 1 WHERE topic_id = ?";
            }
        };
        // Adds one to reveal_answer_hint_count for the bound topic only, leaving every other
        // column and row untouched.
        this.incrementRevealAnswerHintCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE statistics_table SET reveal_answer_hint_count = reveal_answer_hint_count + 1 WHERE topic_id = ?";
            }
        };
        // Adds one to remove_one_answer_hint_count. getRemoveOneAnswerHintCount reads the same
        // column back.
        this.incrementRemoveOneAnswerHintCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE statistics_table SET remove_one_answer_hint_count = remove_one_answer_hint_count + 1 WHERE topic_id = ?";
            }
        };
        // Adds one to reveal_one_difference_hint_count for the bound topic.
        this.incrementRevealOneDifferenceHintCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE statistics_table SET reveal_one_difference_hint_count = reveal_one_difference_hint_count + 1 WHERE topic_id = ?";
            }
        };
        // Adds one to reveal_more_of_the_pic, the one counter column without the _hint_count
        // suffix. getRevealMorePicHintCount reads it.
        this.incrementRevealMoreOfThePicStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE statistics_table SET reveal_more_of_the_pic = reveal_more_of_the_pic + 1 WHERE topic_id = ?";
            }
        };
        // Adds one to tap_hint_count for the bound topic.
        this.incrementTapHintCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE statistics_table SET tap_hint_count = tap_hint_count + 1 WHERE topic_id = ?";
            }
        };
        // Adds one to ftd_wrong_clicks. getWrongTouchesCount reads the same column back.
        this.incrementFtdWrongClicksStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE statistics_table SET ftd_wrong_clicks = ftd_wrong_clicks + 1 WHERE topic_id = ?";
            }
        };
        // UPDATE OR ABORT makes a constraint conflict fail this statement with an error instead of
        // silently skipping it. The row is found by its current topic_id, and the same id is
        // written back, so the key itself never changes. When no row has that topic_id, nothing is
        // written and no row is created.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<StatisticsModel>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `statistics_table` SET `topic_id` = ?,`reveal_one_difference_hint_count` = ?,`reveal_letter_hint_count` = ?,`reveal_answer_hint_count` = ?,`reveal_more_of_the_pic` = ?,`remove_one_answer_hint_count` = ?,`remove_unnecessary_letters_hint_count` = ?,`zoom_out_hint_count` = ?,`tap_hint_count` = ?,`ftd_wrong_clicks` = ? WHERE `topic_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StatisticsModel statisticsModel) {
                // Placeholders 1 to 10 are the SET values, in the same order as the insert
                // binding. The topic id is bound twice, here and again as the WHERE value, so a
                // model whose id has no row updates nothing.
                statement.bindLong(1, statisticsModel.getTopicId());
                statement.bindLong(2, statisticsModel.getRevealOneDifferenceHintCount());
                statement.bindLong(3, statisticsModel.getRevealLetterHintCount());
                statement.bindLong(4, statisticsModel.getRevealAnswerHintCount());
                statement.bindLong(5, statisticsModel.getRevealMoreOfThePic());
                statement.bindLong(6, statisticsModel.getRemoveOneAnswerHintCount());
                statement.bindLong(7, statisticsModel.getRemoveUnnecessaryLetterHintCount());
                statement.bindLong(8, statisticsModel.getZoomOutHintCount());
                statement.bindLong(9, statisticsModel.getTapHintCount());
                statement.bindLong(10, statisticsModel.getFtdWrongClicks());
                // WHERE topic_id = ?
                statement.bindLong(11, statisticsModel.getTopicId());
            }
        };
    }

    /**
     * Returns an empty list: every column this DAO reads or writes is bound and read as a plain
     * integer, and no converter class is declared for it.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getStatistics(Continuation<? super List<StatisticsModel>> continuation) {
        // The 0 argument count matches a query with no placeholders. The acquired query comes from
        // Room's pool and is released in the finally block below.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * from statistics_table", 0);
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<StatisticsModel>>() {
            @Override
            public List<StatisticsModel> call() throws Exception {
                // The cursor is opened on the thread CoroutinesRoom.execute chose, inside the
                // Callable, so the caller's thread never blocks on it.
                Cursor cursor = DBUtil.query(HintRepositoryImpl.this.database, statement, false, null);
                try {
                    // Columns are found by name rather than position, because SELECT * follows the
                    // table's own column order. getColumnIndexOrThrow throws if a column is
                    // missing, so a renamed column fails here before any row is mapped.
                    int topicId = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
                    int revealOneDifferenceHintCount = CursorUtil.getColumnIndexOrThrow(cursor, "reveal_one_difference_hint_count");
                    int revealLetterHintCount = CursorUtil.getColumnIndexOrThrow(cursor, "reveal_letter_hint_count");
                    int revealAnswerHintCount = CursorUtil.getColumnIndexOrThrow(cursor, "reveal_answer_hint_count");
                    int revealMoreOfThePic = CursorUtil.getColumnIndexOrThrow(cursor, "reveal_more_of_the_pic");
                    int removeOneAnswerHintCount = CursorUtil.getColumnIndexOrThrow(cursor, "remove_one_answer_hint_count");
                    int removeUnnecessaryLettersHintCount = CursorUtil.getColumnIndexOrThrow(cursor, "remove_unnecessary_letters_hint_count");
                    int zoomOutHintCount = CursorUtil.getColumnIndexOrThrow(cursor, "zoom_out_hint_count");
                    int tapHintCount = CursorUtil.getColumnIndexOrThrow(cursor, "tap_hint_count");
                    int ftdWrongClicks = CursorUtil.getColumnIndexOrThrow(cursor, "ftd_wrong_clicks");
                    // Sizes the list to the row count up front, so adding one model per row never
                    // has to grow it.
                    List<StatisticsModel> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Arguments must follow the StatisticsModel constructor order, which
                        // matches the insert binding: topic id first, then the nine counters
                        // ending with ftd_wrong_clicks. Each value is read as an int from the
                        // index found above.
                        StatisticsModel model = new StatisticsModel(cursor.getInt(topicId), cursor.getInt(revealOneDifferenceHintCount), cursor.getInt(revealLetterHintCount), cursor.getInt(revealAnswerHintCount), cursor.getInt(revealMoreOfThePic), cursor.getInt(removeOneAnswerHintCount), cursor.getInt(removeUnnecessaryLettersHintCount), cursor.getInt(zoomOutHintCount), cursor.getInt(tapHintCount), cursor.getInt(ftdWrongClicks));
                        arrayList.add(model);
                    }
                    return arrayList;
                } finally {
                    // Runs whether mapping succeeded or threw: the cursor is closed first, then
                    // the pooled query is released for reuse.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getWrongTouchesCount(final int topicId, Continuation<? super Integer> continuation) {
        // The 1 reserves one placeholder. It is bound on the caller's thread before the query is
        // handed off, and the final topicId is also captured for the Callable.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT ftd_wrong_clicks FROM statistics_table WHERE topic_id=?", 1);
        statement.bindLong(1, topicId);
        // Passing this signal to execute lets cancelling the calling coroutine cancel the running
        // read.
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursor = DBUtil.query(HintRepositoryImpl.this.database, statement, false, null);
                try {
                    Integer i = null;
                    // Column 0 is the only column the query selects. Checking isNull first keeps a
                    // NULL value as a null result instead of a number.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            i = Integer.valueOf(cursor.getInt(0));
                        }
                    }
                    return i;
                } finally {
                    // Closing the cursor before releasing the query mirrors getStatistics. The
                    // finally block runs on both the return and the error path.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getRemoveOneAnswerHintCount(final int topicId, Continuation<? super Integer> continuation) {
        // Same pattern as getWrongTouchesCount: null when the topic has no row or the value is NULL.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT remove_one_answer_hint_count FROM statistics_table WHERE topic_id=?", 1);
        statement.bindLong(1, topicId);
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursor = DBUtil.query(HintRepositoryImpl.this.database, statement, false, null);
                try {
                    Integer i = null;
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            i = Integer.valueOf(cursor.getInt(0));
                        }
                    }
                    return i;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getRemoveLettersHintCount(final int topicId, Continuation<? super Integer> continuation) {
        // Reads remove_unnecessary_letters_hint_count even though the method name says only
        // letters. It returns null when the topic has no row or the value is NULL.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT remove_unnecessary_letters_hint_count FROM statistics_table WHERE topic_id=?", 1);
        statement.bindLong(1, topicId);
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursor = DBUtil.query(HintRepositoryImpl.this.database, statement, false, null);
                try {
                    Integer i = null;
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            i = Integer.valueOf(cursor.getInt(0));
                        }
                    }
                    return i;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getRevealAnswerHintCount(final int topicId, Continuation<? super Integer> continuation) {
        // Reads reveal_answer_hint_count for the topic and follows the same null rules as
        // getWrongTouchesCount.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT reveal_answer_hint_count FROM statistics_table WHERE topic_id=?", 1);
        statement.bindLong(1, topicId);
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursor = DBUtil.query(HintRepositoryImpl.this.database, statement, false, null);
                try {
                    Integer i = null;
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            i = Integer.valueOf(cursor.getInt(0));
                        }
                    }
                    return i;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getRevealOneLetterHintCount(final int topicId, Continuation<? super Integer> continuation) {
        // Reads reveal_letter_hint_count; the column name has no "one" in it. It returns null when
        // the topic has no row or the value is NULL.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT reveal_letter_hint_count FROM statistics_table WHERE topic_id=?", 1);
        statement.bindLong(1, topicId);
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursor = DBUtil.query(HintRepositoryImpl.this.database, statement, false, null);
                try {
                    Integer i = null;
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            i = Integer.valueOf(cursor.getInt(0));
                        }
                    }
                    return i;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getRevealMorePicHintCount(final int topicId, Continuation<? super Integer> continuation) {
        // Reads the reveal_more_of_the_pic column, which incrementRevealMoreOfThePic adds to. It
        // returns null when the topic has no row or the value is NULL.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT reveal_more_of_the_pic FROM statistics_table WHERE topic_id=?", 1);
        statement.bindLong(1, topicId);
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursor = DBUtil.query(HintRepositoryImpl.this.database, statement, false, null);
                try {
                    Integer i = null;
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            i = Integer.valueOf(cursor.getInt(0));
                        }
                    }
                    return i;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getRevealOneDifferenceHintCount(final int topicId, Continuation<? super Integer> continuation) {
        // Reads reveal_one_difference_hint_count for the topic and follows the same null rules as
        // the other single-column getters.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT reveal_one_difference_hint_count FROM statistics_table WHERE topic_id=?", 1);
        statement.bindLong(1, topicId);
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursor = DBUtil.query(HintRepositoryImpl.this.database, statement, false, null);
                try {
                    Integer i = null;
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            i = Integer.valueOf(cursor.getInt(0));
                        }
                    }
                    return i;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getTapHintCount(final int topicId, Continuation<? super Integer> continuation) {
        // Reads tap_hint_count for the topic. It returns null when the topic has no row or the
        // value is NULL.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT tap_hint_count FROM statistics_table WHERE topic_id=?", 1);
        statement.bindLong(1, topicId);
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursor = DBUtil.query(HintRepositoryImpl.this.database, statement, false, null);
                try {
                    Integer i = null;
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            i = Integer.valueOf(cursor.getInt(0));
                        }
                    }
                    return i;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getImageZoomOutHintCount(final int topicId, Continuation<? super Integer> continuation) {
        // Reads zoom_out_hint_count, the column that incrementZoomOutHintCount adds to. It returns
        // null when the topic has no row or the value is NULL.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT zoom_out_hint_count FROM statistics_table WHERE topic_id=?", 1);
        statement.bindLong(1, topicId);
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursor = DBUtil.query(HintRepositoryImpl.this.database, statement, false, null);
                try {
                    Integer i = null;
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            i = Integer.valueOf(cursor.getInt(0));
                        }
                    }
                    return i;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object incrementFtdWrongClicks(final int topicId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Takes the shared prepared statement and binds the topic id. Acquiring happens
                // before beginTransaction, so the release in the finally block pairs with it on
                // every path.
                SupportSQLiteStatement statement = HintRepositoryImpl.this.incrementFtdWrongClicksStatement.acquire();
                statement.bindLong(1, topicId);
                HintRepositoryImpl.this.database.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows changed (0 or more), and that
                    // count is discarded. A missing row therefore cannot be told apart from a
                    // successful increment.
                    statement.executeUpdateDelete();
                    // Marking the transaction successful before endTransaction is what commits it.
                    // If executeUpdateDelete throws, this line is skipped and endTransaction rolls
                    // the change back.
                    HintRepositoryImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The transaction ends before the statement is released, so the statement is
                    // never handed back while still in use.
                    HintRepositoryImpl.this.database.endTransaction();
                    HintRepositoryImpl.this.incrementFtdWrongClicksStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object incrementRemoveOneAnswerHintCount(final int topicId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = HintRepositoryImpl.this.incrementRemoveOneAnswerHintCountStatement.acquire();
                statement.bindLong(1, topicId);
                HintRepositoryImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    HintRepositoryImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HintRepositoryImpl.this.database.endTransaction();
                    HintRepositoryImpl.this.incrementRemoveOneAnswerHintCountStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object incrementRemoveUnnecessaryLettersHintCount(final int topicId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = HintRepositoryImpl.this.incrementRemoveUnnecessaryLettersHintCountStatement.acquire();
                statement.bindLong(1, topicId);
                HintRepositoryImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    HintRepositoryImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HintRepositoryImpl.this.database.endTransaction();
                    HintRepositoryImpl.this.incrementRemoveUnnecessaryLettersHintCountStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object incrementRevealAnswerHintCount(final int topicId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = HintRepositoryImpl.this.incrementRevealAnswerHintCountStatement.acquire();
                statement.bindLong(1, topicId);
                HintRepositoryImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    HintRepositoryImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HintRepositoryImpl.this.database.endTransaction();
                    HintRepositoryImpl.this.incrementRevealAnswerHintCountStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object incrementRevealLetterHintCount(final int topicId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = HintRepositoryImpl.this.incrementRevealLetterHintCountStatement.acquire();
                statement.bindLong(1, topicId);
                HintRepositoryImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    HintRepositoryImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HintRepositoryImpl.this.database.endTransaction();
                    HintRepositoryImpl.this.incrementRevealLetterHintCountStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object incrementRevealMoreOfThePic(final int topicId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = HintRepositoryImpl.this.incrementRevealMoreOfThePicStatement.acquire();
                statement.bindLong(1, topicId);
                HintRepositoryImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    HintRepositoryImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HintRepositoryImpl.this.database.endTransaction();
                    HintRepositoryImpl.this.incrementRevealMoreOfThePicStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object incrementRevealOneDifferenceHintCount(final int topicId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = HintRepositoryImpl.this.incrementRevealOneDifferenceHintCountStatement.acquire();
                statement.bindLong(1, topicId);
                HintRepositoryImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    HintRepositoryImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HintRepositoryImpl.this.database.endTransaction();
                    HintRepositoryImpl.this.incrementRevealOneDifferenceHintCountStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object incrementTapHintCount(final int topicId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = HintRepositoryImpl.this.incrementTapHintCountStatement.acquire();
                statement.bindLong(1, topicId);
                HintRepositoryImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    HintRepositoryImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HintRepositoryImpl.this.database.endTransaction();
                    HintRepositoryImpl.this.incrementTapHintCountStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object incrementZoomOutHintCount(final int topicId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = HintRepositoryImpl.this.incrementZoomOutHintCountStatement.acquire();
                statement.bindLong(1, topicId);
                HintRepositoryImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    HintRepositoryImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HintRepositoryImpl.this.database.endTransaction();
                    HintRepositoryImpl.this.incrementZoomOutHintCountStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertStatistics(final StatisticsModel statisticsModel, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                HintRepositoryImpl.this.database.beginTransaction();
                try {
                    // The adapter binds the model through its bind method and runs the INSERT. The
                    // surrounding transaction commits only when this returns without throwing.
                    HintRepositoryImpl.this.insertionAdapter.insert(statisticsModel);
                    HintRepositoryImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HintRepositoryImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final StatisticsModel statisticsModel, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                HintRepositoryImpl.this.database.beginTransaction();
                try {
                    // handle binds the model and runs the UPDATE. It returns the number of rows
                    // changed, which is discarded here, so an update that matched no row still
                    // completes normally.
                    HintRepositoryImpl.this.updateAdapter.handle(statisticsModel);
                    HintRepositoryImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Commits only if setTransactionSuccessful was reached. A conflict raised by
                    // UPDATE OR ABORT skips that line, so the change is rolled back and the
                    // exception reaches the caller.
                    HintRepositoryImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
