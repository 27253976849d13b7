/*
 * Maps QuestionModel objects to and from rows of question_table through the AndroidX Room runtime,
 * and each repository method suspends and resumes through a Kotlin Continuation. Writes run inside
 * an explicit database transaction, either through the two entity adapters built in the
 * constructor (whole-row insert or update) or through shared one-column UPDATE statements. Reads
 * acquire and bind a pooled query on the caller's side, then open, read and close the cursor
 * inside a Callable run by CoroutinesRoom. WHERE clauses pick rows by locale, topic id and
 * question id, with level number added by some filters. Answer lists and point lists are stored as
 * JSON text, and two optional points are flattened into four columns each.
 */
package app.questions.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalbedex.db.models.PointModel;
import com.zalbedex.db.models.QuestionModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import converters.Converters;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every repository method here has one of two shapes. Writes hand a Callable to
 * CoroutinesRoom.execute with the transaction flag set and do their work between beginTransaction
 * and endTransaction. Reads bind a RoomSQLiteQuery first and read the cursor inside the Callable.
 * Column names, placeholder indices and the QuestionModel constructor argument order are repeated
 * by hand in each method. A schema change must therefore be applied to the insert adapter, the
 * update adapter and every row-reading loop together, or columns will silently shift.
 */
public final class QuestionDaoImpl implements QuestionRepository {
    /**
     * Database handle shared by all adapters and statements. Writes use it to open and close their
     * own transaction, and reads pass it to DBUtil.query to get a cursor.
     */
    private final RoomDatabase __db;
    /**
     * Binds all forty columns of one QuestionModel into an INSERT OR REPLACE statement;
     * insertQuestions is the only method that uses it.
     */
    private final EntityInsertionAdapter<QuestionModel> __insertionAdapterOfQuestionModel;
    /**
     * Writes all forty columns of an existing row, found by the model's own locale, topic id and
     * question id. updateQuestion is the only method that uses it.
     */
    private final EntityDeletionOrUpdateAdapter<QuestionModel> __updateAdapterOfQuestionModel;
    /**
     * Reusable compiled statement that changes solving_time alone for one row matched by locale,
     * topic id, level number and question id.
     */
    private final SharedSQLiteStatement __updateSolvingTimeStatement;
    /**
     * Reusable compiled statement that changes status alone, with the same four-part match as the
     * solving-time statement.
     */
    private final SharedSQLiteStatement __updateStatusStatement;
    /**
     * Sets is_locked to 0 for rows matched by locale, topic id and question id; unlike the status
     * and solving-time statements it ignores the level number.
     */
    private final SharedSQLiteStatement unlockQuestionStatement;
    /**
     * Overwrites unlock_rewarded_counter for rows matched by locale, topic id and question id,
     * again without a level filter.
     */
    private final SharedSQLiteStatement updateRewardedCounterStatement;

    /**
     * Returns an empty list. The JSON conversions in this class are done by calling Converters
     * directly inside the bind and read code, so nothing further is listed here.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Builds both entity adapters and the shared UPDATE statements once, against the given
     * database. Each object keeps its SQL text and is reused for the life of this instance, so the
     * methods below never build SQL strings themselves, except getQuestionsByIds, whose
     * placeholder count varies per call.
     */
    public QuestionDaoImpl(final RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // The insertion adapter turns one model into one row. Its insert(Iterable) overload,
        // called from insertQuestions, binds and runs the same compiled statement once for each
        // element.
        this.__insertionAdapterOfQuestionModel = new EntityInsertionAdapter<QuestionModel>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                // OR REPLACE means that a row colliding with an existing one on a unique or
                // primary key deletes the old row and stores the new one. Reinserting a question
                // therefore overwrites all of its progress columns with whatever the model holds.
                // The forty placeholders match the column list one to one. Adding a column means
                // adding a name here, a placeholder, and a bind call at the matching index below.
                return "INSERT OR REPLACE INTO `question_table` (`question_local`,`question_id`,`level_num`,`topic_id`,`folder`,`language`,`original_random_letters`,`edited_random_letters`,`last_try`,`is_zoom_out_hint_used`,`is_reveal_more_of_mask_hint_used`,`is_remove_unnecessary_letters_hint_used`,`ftd_hints_count`,`ftd_strikes_count`,`answer_txt`,`question_txt`,`image`,`status`,`unlock_type`,`unlock_type_data`,`unlock_rewarded_counter`,`is_locked`,`solving_time`,`copy_rights_txt`,`copy_rights_link`,`mc_answers`,`correct_answer_index`,`answers_count`,`image_type`,`category`,`ftd_points`,`tap_points`,`zoom_point_x`,`zoom_point_y`,`zoom_point_image_size`,`zoom_point_is_found`,`visible_point_x`,`visible_point_y`,`visible_point_image_size`,`visible_point_is_found`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholder indices are one-based and follow the column list exactly: 1 is
            // question_local, 2 question_id, 3 level_num, and so on up to 40 for
            // visible_point_is_found. When a getter returns null, a nullable text column gets SQL
            // NULL, not an empty string, so readers can tell the two apart.
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, QuestionModel questionModel) {
                if (questionModel.getQuestionLocale() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, questionModel.getQuestionLocale());
                }
                // Integer getters are bound directly. bindLong widens each int, so any int value,
                // including a negative one, comes back unchanged from getInt.
                supportSQLiteStatement.bindLong(2, questionModel.getQuestionId());
                supportSQLiteStatement.bindLong(3, questionModel.getLevelNum());
                supportSQLiteStatement.bindLong(4, questionModel.getTopicId());
                if (questionModel.getFolder() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, questionModel.getFolder());
                }
                supportSQLiteStatement.bindLong(6, questionModel.getLanguage());
                if (questionModel.getOriginalRandomLetters() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, questionModel.getOriginalRandomLetters());
                }
                if (questionModel.getEditedRandomLetters() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, questionModel.getEditedRandomLetters());
                }
                if (questionModel.getLastTry() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, questionModel.getLastTry());
                }
                // The three hint flags are stored as the integers 1 and 0. Readers turn any
                // non-zero value back into true, so only 0 reads as false.
                supportSQLiteStatement.bindLong(10, questionModel.isZoomOutHintUsed() ? 1L : 0L);
                supportSQLiteStatement.bindLong(11, questionModel.isRevealMoreOfMaskHintUsed() ? 1L : 0L);
                supportSQLiteStatement.bindLong(12, questionModel.isRemoveUnnecessaryLettersHintUsed() ? 1L : 0L);
                // The two counters are plain integers with no range check here; whatever the model
                // holds is written.
                supportSQLiteStatement.bindLong(13, questionModel.getFtdHintsCount());
                supportSQLiteStatement.bindLong(14, questionModel.getFtdStrikesCount());
                if (questionModel.getAnswerTxt() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, questionModel.getAnswerTxt());
                }
                if (questionModel.getQuestionTxt() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, questionModel.getQuestionTxt());
                }
                if (questionModel.getImage() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, questionModel.getImage());
                }
                // status is stored as a raw integer. The count, list and average queries below
                // filter on the values 1, 2 and 3 of this column, so a value outside those shows
                // up only in queries that do not filter on status.
                supportSQLiteStatement.bindLong(18, questionModel.getStatus());
                supportSQLiteStatement.bindLong(19, questionModel.getUnlockType());
                if (questionModel.getUnlockTypeData() == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindString(20, questionModel.getUnlockTypeData());
                }
                supportSQLiteStatement.bindLong(21, questionModel.getUnlockRewardedCounter());
                supportSQLiteStatement.bindLong(22, questionModel.isLocked() ? 1L : 0L);
                // solving_time is written as a long and read back with getLong. It is also the
                // column that both AVG queries average.
                supportSQLiteStatement.bindLong(23, questionModel.getSolvingTime());
                if (questionModel.getCopyRightsTxt() == null) {
                    supportSQLiteStatement.bindNull(24);
                } else {
                    supportSQLiteStatement.bindString(24, questionModel.getCopyRightsTxt());
                }
                if (questionModel.getCopyRightsLink() == null) {
                    supportSQLiteStatement.bindNull(25);
                } else {
                    supportSQLiteStatement.bindString(25, questionModel.getCopyRightsLink());
                }
                // The answer list becomes JSON text through a static Converters call. If the
                // converter returns null, SQL NULL is stored, and on read the NULL is handed back
                // to the matching converter.
                String mcAnswersToJson = Converters.mcAnswersToJson(questionModel.getMcAnswers());
                if (mcAnswersToJson == null) {
                    supportSQLiteStatement.bindNull(26);
                } else {
                    supportSQLiteStatement.bindString(26, mcAnswersToJson);
                }
                supportSQLiteStatement.bindLong(27, questionModel.getCorrectAnswerIndex());
                supportSQLiteStatement.bindLong(28, questionModel.getAnswersCount());
                supportSQLiteStatement.bindLong(29, questionModel.getImageType());
                if (questionModel.getCategory() == null) {
                    supportSQLiteStatement.bindNull(30);
                } else {
                    supportSQLiteStatement.bindString(30, questionModel.getCategory());
                }
                // The two point lists go through the Converters singleton instance rather than the
                // static form used for answers. ftd_points and tap_points each end up as one JSON
                // string column.
                Converters converters = Converters.INSTANCE;
                String ftdPointsToJson = converters.ftdPointsToJson(questionModel.getFtdPoints());
                if (ftdPointsToJson == null) {
                    supportSQLiteStatement.bindNull(31);
                } else {
                    supportSQLiteStatement.bindString(31, ftdPointsToJson);
                }
                String tapPointsToJson = converters.tapPointsToJson(questionModel.getTapPoints());
                if (tapPointsToJson == null) {
                    supportSQLiteStatement.bindNull(32);
                } else {
                    supportSQLiteStatement.bindString(32, tapPointsToJson);
                }
                // An embedded point takes four columns: x, y, image size and the found flag. A
                // null point writes NULL into all four, which is exactly the pattern readers test
                // for before returning a null point. A present point fills all four, with 0 for
                // found false, so it is never mistaken for an absent one.
                PointModel zoomPoint = questionModel.getZoomPoint();
                if (zoomPoint != null) {
                    supportSQLiteStatement.bindDouble(33, zoomPoint.getX());
                    supportSQLiteStatement.bindDouble(34, zoomPoint.getY());
                    supportSQLiteStatement.bindDouble(35, zoomPoint.getImageSize());
                    supportSQLiteStatement.bindLong(36, zoomPoint.isFound() ? 1L : 0L);
                } else {
                    supportSQLiteStatement.bindNull(33);
                    supportSQLiteStatement.bindNull(34);
                    supportSQLiteStatement.bindNull(35);
                    supportSQLiteStatement.bindNull(36);
                }
                // The visible point uses the same four-column layout at indices 37 to 40. The
                // early return skips the null branch once all four slots are bound.
                PointModel visiblePoint = questionModel.getVisiblePoint();
                if (visiblePoint != null) {
                    supportSQLiteStatement.bindDouble(37, visiblePoint.getX());
                    supportSQLiteStatement.bindDouble(38, visiblePoint.getY());
                    supportSQLiteStatement.bindDouble(39, visiblePoint.getImageSize());
                    supportSQLiteStatement.bindLong(40, visiblePoint.isFound() ? 1L : 0L);
                    return;
                }
                // Four NULLs here mark an absent visible point. This is the last binding, so every
                // one of the forty placeholders is set on both paths.
                supportSQLiteStatement.bindNull(37);
                supportSQLiteStatement.bindNull(38);
                supportSQLiteStatement.bindNull(39);
                supportSQLiteStatement.bindNull(40);
            }
        };
        // The update adapter binds the same forty values as the insert adapter, then three more
        // for the WHERE clause. Its handle() runs the statement once for a single model.
        this.__updateAdapterOfQuestionModel = new EntityDeletionOrUpdateAdapter<QuestionModel>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                // OR ABORT means a constraint violation raises an error and undoes this statement.
                // The WHERE clause finds the row by the model's own locale, topic id and question
                // id, so those three values cannot be changed through this path: changing one
                // makes the update aim at a different row or at none. level_num is written here
                // but not matched.
                return "UPDATE OR ABORT `question_table` SET `question_local` = ?,`question_id` = ?,`level_num` = ?,`topic_id` = ?,`folder` = ?,`language` = ?,`original_random_letters` = ?,`edited_random_letters` = ?,`last_try` = ?,`is_zoom_out_hint_used` = ?,`is_reveal_more_of_mask_hint_used` = ?,`is_remove_unnecessary_letters_hint_used` = ?,`ftd_hints_count` = ?,`ftd_strikes_count` = ?,`answer_txt` = ?,`question_txt` = ?,`image` = ?,`status` = ?,`unlock_type` = ?,`unlock_type_data` = ?,`unlock_rewarded_counter` = ?,`is_locked` = ?,`solving_time` = ?,`copy_rights_txt` = ?,`copy_rights_link` = ?,`mc_answers` = ?,`correct_answer_index` = ?,`answers_count` = ?,`image_type` = ?,`category` = ?,`ftd_points` = ?,`tap_points` = ?,`zoom_point_x` = ?,`zoom_point_y` = ?,`zoom_point_image_size` = ?,`zoom_point_is_found` = ?,`visible_point_x` = ?,`visible_point_y` = ?,`visible_point_image_size` = ?,`visible_point_is_found` = ? WHERE `question_local` = ? AND `topic_id` = ? AND `question_id` = ?";
            }

            // Indices 1 to 40 mirror the insert binding line for line. A change to one bind method
            // must be copied into the other, or inserts and updates will store columns
            // differently.
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, QuestionModel questionModel) {
                if (questionModel.getQuestionLocale() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, questionModel.getQuestionLocale());
                }
                supportSQLiteStatement.bindLong(2, questionModel.getQuestionId());
                supportSQLiteStatement.bindLong(3, questionModel.getLevelNum());
                supportSQLiteStatement.bindLong(4, questionModel.getTopicId());
                if (questionModel.getFolder() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, questionModel.getFolder());
                }
                supportSQLiteStatement.bindLong(6, questionModel.getLanguage());
                if (questionModel.getOriginalRandomLetters() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, questionModel.getOriginalRandomLetters());
                }
                if (questionModel.getEditedRandomLetters() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, questionModel.getEditedRandomLetters());
                }
                if (questionModel.getLastTry() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, questionModel.getLastTry());
                }
                supportSQLiteStatement.bindLong(10, questionModel.isZoomOutHintUsed() ? 1L : 0L);
                supportSQLiteStatement.bindLong(11, questionModel.isRevealMoreOfMaskHintUsed() ? 1L : 0L);
                supportSQLiteStatement.bindLong(12, questionModel.isRemoveUnnecessaryLettersHintUsed() ? 1L : 0L);
                supportSQLiteStatement.bindLong(13, questionModel.getFtdHintsCount());
                supportSQLiteStatement.bindLong(14, questionModel.getFtdStrikesCount());
                if (questionModel.getAnswerTxt() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, questionModel.getAnswerTxt());
                }
                if (questionModel.getQuestionTxt() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, questionModel.getQuestionTxt());
                }
                if (questionModel.getImage() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, questionModel.getImage());
                }
                supportSQLiteStatement.bindLong(18, questionModel.getStatus());
                supportSQLiteStatement.bindLong(19, questionModel.getUnlockType());
                if (questionModel.getUnlockTypeData() == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindString(20, questionModel.getUnlockTypeData());
                }
                supportSQLiteStatement.bindLong(21, questionModel.getUnlockRewardedCounter());
                supportSQLiteStatement.bindLong(22, questionModel.isLocked() ? 1L : 0L);
                supportSQLiteStatement.bindLong(23, questionModel.getSolvingTime());
                if (questionModel.getCopyRightsTxt() == null) {
                    supportSQLiteStatement.bindNull(24);
                } else {
                    supportSQLiteStatement.bindString(24, questionModel.getCopyRightsTxt());
                }
                if (questionModel.getCopyRightsLink() == null) {
                    supportSQLiteStatement.bindNull(25);
                } else {
                    supportSQLiteStatement.bindString(25, questionModel.getCopyRightsLink());
                }
                String mcAnswersToJson = Converters.mcAnswersToJson(questionModel.getMcAnswers());
                if (mcAnswersToJson == null) {
                    supportSQLiteStatement.bindNull(26);
                } else {
                    supportSQLiteStatement.bindString(26, mcAnswersToJson);
                }
                supportSQLiteStatement.bindLong(27, questionModel.getCorrectAnswerIndex());
                supportSQLiteStatement.bindLong(28, questionModel.getAnswersCount());
                supportSQLiteStatement.bindLong(29, questionModel.getImageType());
                if (questionModel.getCategory() == null) {
                    supportSQLiteStatement.bindNull(30);
                } else {
                    supportSQLiteStatement.bindString(30, questionModel.getCategory());
                }
                Converters converters = Converters.INSTANCE;
                String ftdPointsToJson = converters.ftdPointsToJson(questionModel.getFtdPoints());
                if (ftdPointsToJson == null) {
                    supportSQLiteStatement.bindNull(31);
                } else {
                    supportSQLiteStatement.bindString(31, ftdPointsToJson);
                }
                String tapPointsToJson = converters.tapPointsToJson(questionModel.getTapPoints());
                if (tapPointsToJson == null) {
                    supportSQLiteStatement.bindNull(32);
                } else {
                    supportSQLiteStatement.bindString(32, tapPointsToJson);
                }
                PointModel zoomPoint = questionModel.getZoomPoint();
                if (zoomPoint != null) {
                    supportSQLiteStatement.bindDouble(33, zoomPoint.getX());
                    supportSQLiteStatement.bindDouble(34, zoomPoint.getY());
                    supportSQLiteStatement.bindDouble(35, zoomPoint.getImageSize());
                    supportSQLiteStatement.bindLong(36, zoomPoint.isFound() ? 1L : 0L);
                } else {
                    supportSQLiteStatement.bindNull(33);
                    supportSQLiteStatement.bindNull(34);
                    supportSQLiteStatement.bindNull(35);
                    supportSQLiteStatement.bindNull(36);
                }
                PointModel visiblePoint = questionModel.getVisiblePoint();
                if (visiblePoint != null) {
                    supportSQLiteStatement.bindDouble(37, visiblePoint.getX());
                    supportSQLiteStatement.bindDouble(38, visiblePoint.getY());
                    supportSQLiteStatement.bindDouble(39, visiblePoint.getImageSize());
                    supportSQLiteStatement.bindLong(40, visiblePoint.isFound() ? 1L : 0L);
                } else {
                    supportSQLiteStatement.bindNull(37);
                    supportSQLiteStatement.bindNull(38);
                    supportSQLiteStatement.bindNull(39);
                    supportSQLiteStatement.bindNull(40);
                }
                // Indices 41 to 43 fill the WHERE clause from the same model, in the SQL's order:
                // locale, topic id, question id. A null locale binds NULL, and question_local =
                // NULL is never true in SQL, so such a model updates no row.
                if (questionModel.getQuestionLocale() == null) {
                    supportSQLiteStatement.bindNull(41);
                } else {
                    supportSQLiteStatement.bindString(41, questionModel.getQuestionLocale());
                }
                supportSQLiteStatement.bindLong(42, questionModel.getTopicId());
                supportSQLiteStatement.bindLong(43, questionModel.getQuestionId());
            }
        };
        new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM question_table";
            }
        };
        // In this SQL the new value comes first, then locale, topic, level and question id.
        // updateSolvingTime binds in that order, which differs from the order of its own
        // parameters.
        this.__updateSolvingTimeStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE question_table SET solving_time = ? WHERE question_local = ? AND topic_id = ? AND level_num = ? AND question_id = ?";
            }
        };
        // Same five-placeholder key shape as the solving-time statement; only the assigned column
        // differs.
        this.__updateStatusStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE question_table SET status = ? WHERE question_local = ? AND topic_id = ? AND level_num = ? AND question_id = ?";
            }
        };
        // The new value, 0, is written into the SQL text, so this statement has three
        // placeholders: locale, topic id, question id.
        this.unlockQuestionStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE question_table SET is_locked = 0 WHERE question_local = ? AND topic_id = ? AND question_id = ?";
            }
        };
        // Four placeholders: the new counter value, then locale, topic id and question id.
        this.updateRewardedCounterStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE question_table SET unlock_rewarded_counter = ? WHERE question_local = ? AND topic_id = ? AND question_id = ?";
            }
        };
    }

    /**
     * Overwrites every column of the row matching the model's locale, topic id and question id,
     * and suspends until the write finishes. When no row matches, nothing is written and no error
     * is raised, because the count returned by handle() is discarded.
     */
    @Override // app.questions.db.QuestionRepository
    public Object updateQuestion(final QuestionModel questionModel, Continuation<? super Unit> continuation) {
        // The true flag tells CoroutinesRoom that this Callable runs in a transaction, so it uses
        // Room's transaction executor rather than the query executor.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The explicit transaction wraps one statement. setTransactionSuccessful is
                // reached only if handle() returns normally. A thrown error leaves the transaction
                // unmarked, so endTransaction rolls it back and the error goes to the caller's
                // coroutine.
                QuestionDaoImpl.this.__db.beginTransaction();
                try {
                    QuestionDaoImpl.this.__updateAdapterOfQuestionModel.handle(questionModel);
                    QuestionDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction runs on every path, so the connection is not left inside an
                    // open transaction even when the update throws.
                    QuestionDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The parameters map as str = locale, i = topic id, i2 = level number, i3 = question id, j =
     * new solving time. For example, updateSolvingTime("en", 5, 2, 17, 4200) sets solving_time to
     * 4200 on the row with locale en, topic 5, level 2 and question 17. A row with the same ids at
     * another level is left alone.
     */
    @Override // app.questions.db.QuestionRepository
    public Object updateSolvingTime(final String str, final int i, final int i2, final int i3, final long j, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // acquire() hands out the shared compiled statement. It must go back through
                // release() once the call is done, which the finally block does after the
                // transaction ends.
                SupportSQLiteStatement acquire = QuestionDaoImpl.this.__updateSolvingTimeStatement.acquire();
                // The new value takes placeholder 1 because the SET clause comes before the WHERE
                // conditions. The key values follow at 2 to 5.
                acquire.bindLong(1, j);
                String str2 = str;
                if (str2 == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, str2);
                }
                acquire.bindLong(3, i);
                acquire.bindLong(4, i2);
                acquire.bindLong(5, i3);
                // Binding happens before the transaction begins. Only the execution itself runs
                // inside the transaction.
                QuestionDaoImpl.this.__db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of changed rows, and that number is
                    // not used. A key that matches nothing, including any call with a null locale,
                    // completes without error.
                    acquire.executeUpdateDelete();
                    QuestionDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    QuestionDaoImpl.this.__db.endTransaction();
                    // Releasing after endTransaction lets the next caller reuse this compiled
                    // statement. Skipping it would leave the shared statement marked as in use.
                    QuestionDaoImpl.this.__updateSolvingTimeStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Counts the rows of one topic and locale whose status is 2. The parameters are str = locale
     * and i = topic id. A null locale matches nothing and yields 0.
     */
    @Override // app.questions.db.QuestionRepository
    public Object countSolvedByTopic(String str, int i, Continuation<? super Integer> continuation) {
        // The query object comes from a pool and is bound here, before the Callable is scheduled.
        // The argument count passed to acquire, 2, must equal the number of placeholders in the
        // SQL.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(question_id) FROM question_table WHERE topic_id=? AND status = 2 AND question_local = ?", 2);
        acquire.bindLong(1, i);
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        // false means this read runs without a transaction. The CancellationSignal from DBUtil is
        // handed to CoroutinesRoom along with the Callable and continuation.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                // DBUtil.query opens a cursor over the bound query; the two trailing arguments ask
                // for no cursor copy and give no cancellation signal to the query itself.
                Cursor query = DBUtil.query(QuestionDaoImpl.this.__db, acquire, false, null);
                try {
                    Integer num = null;
                    // An aggregate with no GROUP BY yields exactly one row, and COUNT is never
                    // NULL. So this returns a number, 0 when nothing matches. The null path is
                    // reached only if the cursor has no row or the value is NULL.
                    if (query.moveToFirst() && !query.isNull(0)) {
                        num = Integer.valueOf(query.getInt(0));
                    }
                    return num;
                } finally {
                    // Closing the cursor and releasing the pooled query both run on every path.
                    // After release the query object goes back to the pool and must not be used
                    // again.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Loads one question by locale, topic id and question id, with no level filter. The parameters
     * are str = locale, i = topic id, i2 = question id. If rows at several levels share these
     * three values, only the first row the cursor yields is mapped. There is no ORDER BY, so which
     * one that is depends on SQLite.
     */
    @Override // app.questions.db.QuestionRepository
    public Object getQuestion(String str, int i, int i2, Continuation<? super QuestionModel> continuation) {
        // The placeholder order is topic, question id, locale. That is why the locale, the first
        // parameter, is bound third.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from question_table WHERE topic_id = ? AND question_id = ? AND question_local = ?", 3);
        acquire.bindLong(1, i);
        acquire.bindLong(2, i2);
        if (str == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, str);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<QuestionModel>() {
            @Override // java.util.concurrent.Callable
            public QuestionModel call() throws Exception {
                Cursor query = DBUtil.query(QuestionDaoImpl.this.__db, acquire, false, null);
                try {
                    // Columns are looked up by name, not by position, because SELECT * returns the
                    // table's own column order. A missing column throws here, before any row is
                    // read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "question_local");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "question_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "level_num");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "topic_id");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "folder");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "language");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "original_random_letters");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "edited_random_letters");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "last_try");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "is_zoom_out_hint_used");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "is_reveal_more_of_mask_hint_used");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "is_remove_unnecessary_letters_hint_used");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "ftd_hints_count");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "ftd_strikes_count");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "answer_txt");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "question_txt");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "image");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "unlock_type");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "unlock_type_data");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "unlock_rewarded_counter");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "is_locked");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "solving_time");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "copy_rights_txt");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "copy_rights_link");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "mc_answers");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "correct_answer_index");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "answers_count");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "image_type");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "category");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "ftd_points");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "tap_points");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_x");
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_y");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_image_size");
                    int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_is_found");
                    int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_x");
                    int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_y");
                    int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_image_size");
                    int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_is_found");
                    QuestionModel questionModel = null;
                    // moveToFirst returns false for an empty result. The model then stays null, so
                    // the caller receives null for a question that is not stored.
                    if (query.moveToFirst()) {
                        // Text columns come back as null only when SQL NULL was stored; an empty
                        // string stays an empty string.
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        int i3 = query.getInt(columnIndexOrThrow2);
                        int i4 = query.getInt(columnIndexOrThrow3);
                        int i5 = query.getInt(columnIndexOrThrow4);
                        String string2 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        int i6 = query.getInt(columnIndexOrThrow6);
                        String string3 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String string4 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        String string5 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                        // Any non-zero integer reads as true, so a stored 1 gives a used hint and
                        // 0 gives an unused one.
                        boolean z = query.getInt(columnIndexOrThrow10) != 0;
                        boolean z2 = query.getInt(columnIndexOrThrow11) != 0;
                        boolean z3 = query.getInt(columnIndexOrThrow12) != 0;
                        int i7 = query.getInt(columnIndexOrThrow13);
                        int i8 = query.getInt(columnIndexOrThrow14);
                        String string6 = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
                        String string7 = query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16);
                        String string8 = query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17);
                        int i9 = query.getInt(columnIndexOrThrow18);
                        int i10 = query.getInt(columnIndexOrThrow19);
                        String string9 = query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20);
                        int i11 = query.getInt(columnIndexOrThrow21);
                        boolean z4 = query.getInt(columnIndexOrThrow22) != 0;
                        // solving_time is read with getLong to match the long it was written with,
                        // so large values are not cut down to int.
                        long j = query.getLong(columnIndexOrThrow23);
                        String string10 = query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24);
                        String string11 = query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25);
                        String string12 = query.isNull(columnIndexOrThrow26) ? null : query.getString(columnIndexOrThrow26);
                        // The answers JSON, null if the column is NULL, goes straight to the
                        // converter. What a null input turns into depends on Converters.
                        List<String> jsonToMcAnswers = Converters.jsonToMcAnswers(string12);
                        int i12 = query.getInt(columnIndexOrThrow27);
                        int i13 = query.getInt(columnIndexOrThrow28);
                        int i14 = query.getInt(columnIndexOrThrow29);
                        String string13 = query.isNull(columnIndexOrThrow30) ? null : query.getString(columnIndexOrThrow30);
                        Converters converters = Converters.INSTANCE;
                        // ftd_points becomes a List and tap_points an ArrayList, one converter
                        // each, pairing with the two methods used when binding.
                        List<PointModel> jsonToPointList = converters.jsonToPointList(query.isNull(columnIndexOrThrow31) ? null : query.getString(columnIndexOrThrow31));
                        ArrayList<PointModel> jsonToPointArrayList = converters.jsonToPointArrayList(query.isNull(columnIndexOrThrow32) ? null : query.getString(columnIndexOrThrow32));
                        PointModel pointModel;
                        // A point is rebuilt unless all four of its columns are NULL, mirroring
                        // the bind code that writes four NULLs for an absent point. For example, x
                        // 0.25, y 0.75, size 512 and found 1 give a PointModel at (0.25, 0.75)
                        // with image size 512 and found true.
                        if (query.isNull(columnIndexOrThrow33) && query.isNull(columnIndexOrThrow34) && query.isNull(columnIndexOrThrow35) && query.isNull(columnIndexOrThrow36)) {
                            pointModel = null;
                        } else {
                            // x and y go through the constructor; image size and the found flag
                            // are set afterwards with setters.
                            pointModel = new PointModel(query.getFloat(columnIndexOrThrow33), query.getFloat(columnIndexOrThrow34));
                            pointModel.setImageSize(query.getFloat(columnIndexOrThrow35));
                            pointModel.setFound(query.getInt(columnIndexOrThrow36) != 0);
                        }
                        PointModel pointModel2;
                        // The visible point uses the same all-four-NULL test on its own columns,
                        // 37 to 40, so one point can be present while the other is null.
                        if (query.isNull(columnIndexOrThrow37) && query.isNull(columnIndexOrThrow38) && query.isNull(columnIndexOrThrow39) && query.isNull(columnIndexOrThrow40)) {
                            pointModel2 = null;
                        } else {
                            pointModel2 = new PointModel(query.getFloat(columnIndexOrThrow37), query.getFloat(columnIndexOrThrow38));
                            pointModel2.setImageSize(query.getFloat(columnIndexOrThrow39));
                            pointModel2.setFound(query.getInt(columnIndexOrThrow40) != 0);
                        }
                        // The constructor order differs from the column order: after category come
                        // the zoom point and the visible point, then the ftd point list and the
                        // tap point list. Reordering table columns must not reorder these
                        // arguments, and a new constructor parameter means editing this call in
                        // every reader.
                        questionModel = new QuestionModel(string, i3, i4, i5, string2, i6, string3, string4, string5, z, z2, z3, i7, i8, string6, string7, string8, i9, i10, string9, i11, z4, j, string10, string11, jsonToMcAnswers, i12, i13, i14, string13, pointModel, pointModel2, jsonToPointList, jsonToPointArrayList);
                    }
                    return questionModel;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns every row with status 2 for one locale and topic. The parameters are str = locale
     * and i = topic id. The list is empty, not null, when nothing matches. With no ORDER BY, rows
     * come in whatever order SQLite yields.
     */
    @Override // app.questions.db.QuestionRepository
    public Object getSolvedQuestions(String str, int i, Continuation<? super List<QuestionModel>> continuation) {
        // Here the locale is placeholder 1 and the topic placeholder 2, the reverse of
        // countSolvedByTopic, so the bind calls below are in the opposite order too.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from question_table WHERE question_local = ? AND topic_id = ? AND status = 2", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        acquire.bindLong(2, i);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<QuestionModel>>() {
            @Override // java.util.concurrent.Callable
            public List<QuestionModel> call() throws Exception {
                Cursor query = DBUtil.query(QuestionDaoImpl.this.__db, acquire, false, null);
                try {
                    // Column positions are resolved once per query, outside the row loop, and
                    // reused for every row.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "question_local");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "question_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "level_num");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "topic_id");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "folder");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "language");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "original_random_letters");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "edited_random_letters");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "last_try");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "is_zoom_out_hint_used");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "is_reveal_more_of_mask_hint_used");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "is_remove_unnecessary_letters_hint_used");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "ftd_hints_count");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "ftd_strikes_count");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "answer_txt");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "question_txt");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "image");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "unlock_type");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "unlock_type_data");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "unlock_rewarded_counter");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "is_locked");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "solving_time");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "copy_rights_txt");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "copy_rights_link");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "mc_answers");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "correct_answer_index");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "answers_count");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "image_type");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "category");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "ftd_points");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "tap_points");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_x");
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_y");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_image_size");
                    int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_is_found");
                    int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_x");
                    int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_y");
                    int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_image_size");
                    int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_is_found");
                    // getCount sizes the list to the number of result rows up front, so adding
                    // rows never has to grow the backing array.
                    ArrayList<QuestionModel> arrayList = new ArrayList<>(query.getCount());
                    // A fresh cursor sits before the first row, so moveToNext both moves forward
                    // and ends the loop when rows run out. With zero rows the list stays empty.
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        int i2 = query.getInt(columnIndexOrThrow2);
                        int i3 = query.getInt(columnIndexOrThrow3);
                        int i4 = query.getInt(columnIndexOrThrow4);
                        String string2 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        int i5 = query.getInt(columnIndexOrThrow6);
                        String string3 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String string4 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        String string5 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                        boolean z = query.getInt(columnIndexOrThrow10) != 0;
                        boolean z2 = query.getInt(columnIndexOrThrow11) != 0;
                        boolean z3 = query.getInt(columnIndexOrThrow12) != 0;
                        int i6 = query.getInt(columnIndexOrThrow13);
                        int i7 = query.getInt(columnIndexOrThrow14);
                        String string6 = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
                        String string7 = query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16);
                        String string8 = query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17);
                        int i8 = query.getInt(columnIndexOrThrow18);
                        int i9 = query.getInt(columnIndexOrThrow19);
                        String string9 = query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20);
                        int i10 = query.getInt(columnIndexOrThrow21);
                        boolean z4 = query.getInt(columnIndexOrThrow22) != 0;
                        long j = query.getLong(columnIndexOrThrow23);
                        String string10 = query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24);
                        String string11 = query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25);
                        String string12 = query.isNull(columnIndexOrThrow26) ? null : query.getString(columnIndexOrThrow26);
                        List<String> jsonToMcAnswers = Converters.jsonToMcAnswers(string12);
                        int i11 = query.getInt(columnIndexOrThrow27);
                        int i12 = query.getInt(columnIndexOrThrow28);
                        int i13 = query.getInt(columnIndexOrThrow29);
                        String string13 = query.isNull(columnIndexOrThrow30) ? null : query.getString(columnIndexOrThrow30);
                        // The ftd_points text is read into a local first; the null test on its
                        // column index decides between null and the stored JSON.
                        String string14 = query.isNull(columnIndexOrThrow31) ? null : query.getString(columnIndexOrThrow31);
                        Converters converters = Converters.INSTANCE;
                        List<PointModel> jsonToPointList = converters.jsonToPointList(string14);
                        ArrayList<PointModel> jsonToPointArrayList = converters.jsonToPointArrayList(query.isNull(columnIndexOrThrow32) ? null : query.getString(columnIndexOrThrow32));
                        PointModel pointModel;
                        // As in getQuestion, an optional point is null only when all four of its
                        // columns are NULL.
                        if (query.isNull(columnIndexOrThrow33) && query.isNull(columnIndexOrThrow34) && query.isNull(columnIndexOrThrow35) && query.isNull(columnIndexOrThrow36)) {
                            pointModel = null;
                        } else {
                            pointModel = new PointModel(query.getFloat(columnIndexOrThrow33), query.getFloat(columnIndexOrThrow34));
                            pointModel.setImageSize(query.getFloat(columnIndexOrThrow35));
                            pointModel.setFound(query.getInt(columnIndexOrThrow36) != 0);
                        }
                        PointModel pointModel2;
                        if (query.isNull(columnIndexOrThrow37) && query.isNull(columnIndexOrThrow38) && query.isNull(columnIndexOrThrow39) && query.isNull(columnIndexOrThrow40)) {
                            pointModel2 = null;
                        } else {
                            pointModel2 = new PointModel(query.getFloat(columnIndexOrThrow37), query.getFloat(columnIndexOrThrow38));
                            pointModel2.setImageSize(query.getFloat(columnIndexOrThrow39));
                            pointModel2.setFound(query.getInt(columnIndexOrThrow40) != 0);
                        }
                        // Each row builds a new model with the same argument order as getQuestion,
                        // points before point lists. Rows share nothing except the Converters
                        // instance.
                        arrayList.add(new QuestionModel(string, i2, i3, i4, string2, i5, string3, string4, string5, z, z2, z3, i6, i7, string6, string7, string8, i8, i9, string9, i10, z4, j, string10, string11, jsonToMcAnswers, i11, i12, i13, string13, pointModel, pointModel2, jsonToPointList, jsonToPointArrayList));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * The parameters map as str = locale, i = topic id, i2 = level number, i3 = question id, i4 =
     * new status. For example, updateStatus("en", 5, 2, 17, 2) puts that row into status 2, after
     * which the status-2 queries such as countSolvedByTopic and getSolvedQuestions include it.
     */
    @Override // app.questions.db.QuestionRepository
    public Object updateStatus(final String str, final int i, final int i2, final int i3, final int i4, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = QuestionDaoImpl.this.__updateStatusStatement.acquire();
                // The new status is bound first because it is the SET value, so the last parameter
                // goes to index 1 and the key values to 2 through 5.
                acquire.bindLong(1, i4);
                String str2 = str;
                if (str2 == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, str2);
                }
                acquire.bindLong(3, i);
                acquire.bindLong(4, i2);
                acquire.bindLong(5, i3);
                // As with the other single-column writes, only the execution sits in the
                // transaction, and a failure rolls it back before the statement is released.
                QuestionDaoImpl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    QuestionDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    QuestionDaoImpl.this.__db.endTransaction();
                    QuestionDaoImpl.this.__updateStatusStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Fetches the rows of one topic and locale whose question id is in the given list. The
     * parameters are str = locale, i = topic id, list = ids. Duplicate ids in the list do not
     * duplicate rows, since IN only tests membership. The SQL is built on each call because the
     * number of placeholders depends on the list size.
     */
    @Override // app.questions.db.QuestionRepository
    public Object getQuestionsByIds(String str, int i, List<Integer> list, Continuation<? super List<QuestionModel>> continuation) {
        // The fixed parts go in with literal ? markers, so every value, ids included, is bound and
        // none is pasted into the SQL text.
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT * FROM question_table WHERE topic_id = ");
        newStringBuilder.append("?");
        newStringBuilder.append(" AND question_local = ");
        newStringBuilder.append("?");
        newStringBuilder.append(" AND question_id IN (");
        int size = list.size();
        // appendPlaceholders writes size comma-separated question marks. With the list [4, 7, 9]
        // the SQL ends in IN (?,?,?). An empty list adds no placeholders.
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(")");
        // The argument count is the number of ids plus the two fixed placeholders, topic and
        // locale. For [4, 7, 9] that is 5.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), size + 2);
        acquire.bindLong(1, i);
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        Iterator<Integer> it = list.iterator();
        // Ids start at index 3, after the topic at 1 and the locale at 2. With [4, 7, 9] they land
        // at 3, 4 and 5, in list order.
        int i2 = 3;
        while (it.hasNext()) {
            Integer next = it.next();
            // A null element binds NULL, and question_id IN (NULL) is never true. Such an entry
            // matches no row, while the other ids still match.
            if (next == null) {
                acquire.bindNull(i2);
            } else {
                acquire.bindLong(i2, next.intValue());
            }
            i2++;
        }
        // The query is fully bound before scheduling, so later changes to the caller's list have
        // no effect on this read.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<QuestionModel>>() {
            @Override // java.util.concurrent.Callable
            public List<QuestionModel> call() throws Exception {
                Cursor query = DBUtil.query(QuestionDaoImpl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "question_local");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "question_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "level_num");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "topic_id");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "folder");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "language");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "original_random_letters");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "edited_random_letters");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "last_try");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "is_zoom_out_hint_used");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "is_reveal_more_of_mask_hint_used");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "is_remove_unnecessary_letters_hint_used");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "ftd_hints_count");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "ftd_strikes_count");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "answer_txt");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "question_txt");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "image");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "unlock_type");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "unlock_type_data");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "unlock_rewarded_counter");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "is_locked");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "solving_time");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "copy_rights_txt");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "copy_rights_link");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "mc_answers");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "correct_answer_index");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "answers_count");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "image_type");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "category");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "ftd_points");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "tap_points");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_x");
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_y");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_image_size");
                    int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_is_found");
                    int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_x");
                    int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_y");
                    int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_image_size");
                    int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_is_found");
                    // Result order is whatever SQLite yields, not the order of the given ids. Ids
                    // with no stored row are simply missing from the list.
                    ArrayList<QuestionModel> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        int i3 = query.getInt(columnIndexOrThrow2);
                        int i4 = query.getInt(columnIndexOrThrow3);
                        int i5 = query.getInt(columnIndexOrThrow4);
                        String string2 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        int i6 = query.getInt(columnIndexOrThrow6);
                        String string3 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String string4 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        String string5 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                        boolean z = query.getInt(columnIndexOrThrow10) != 0;
                        boolean z2 = query.getInt(columnIndexOrThrow11) != 0;
                        boolean z3 = query.getInt(columnIndexOrThrow12) != 0;
                        int i7 = query.getInt(columnIndexOrThrow13);
                        int i8 = query.getInt(columnIndexOrThrow14);
                        String string6 = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
                        String string7 = query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16);
                        String string8 = query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17);
                        int i9 = query.getInt(columnIndexOrThrow18);
                        int i10 = query.getInt(columnIndexOrThrow19);
                        String string9 = query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20);
                        int i11 = query.getInt(columnIndexOrThrow21);
                        boolean z4 = query.getInt(columnIndexOrThrow22) != 0;
                        long j = query.getLong(columnIndexOrThrow23);
                        String string10 = query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24);
                        String string11 = query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25);
                        String string12 = query.isNull(columnIndexOrThrow26) ? null : query.getString(columnIndexOrThrow26);
                        List<String> jsonToMcAnswers = Converters.jsonToMcAnswers(string12);
                        int i12 = query.getInt(columnIndexOrThrow27);
                        int i13 = query.getInt(columnIndexOrThrow28);
                        int i14 = query.getInt(columnIndexOrThrow29);
                        String string13 = query.isNull(columnIndexOrThrow30) ? null : query.getString(columnIndexOrThrow30);
                        String string14 = query.isNull(columnIndexOrThrow31) ? null : query.getString(columnIndexOrThrow31);
                        Converters converters = Converters.INSTANCE;
                        List<PointModel> jsonToPointList = converters.jsonToPointList(string14);
                        ArrayList<PointModel> jsonToPointArrayList = converters.jsonToPointArrayList(query.isNull(columnIndexOrThrow32) ? null : query.getString(columnIndexOrThrow32));
                        PointModel pointModel;
                        if (query.isNull(columnIndexOrThrow33) && query.isNull(columnIndexOrThrow34) && query.isNull(columnIndexOrThrow35) && query.isNull(columnIndexOrThrow36)) {
                            pointModel = null;
                        } else {
                            pointModel = new PointModel(query.getFloat(columnIndexOrThrow33), query.getFloat(columnIndexOrThrow34));
                            pointModel.setImageSize(query.getFloat(columnIndexOrThrow35));
                            pointModel.setFound(query.getInt(columnIndexOrThrow36) != 0);
                        }
                        PointModel pointModel2;
                        if (query.isNull(columnIndexOrThrow37) && query.isNull(columnIndexOrThrow38) && query.isNull(columnIndexOrThrow39) && query.isNull(columnIndexOrThrow40)) {
                            pointModel2 = null;
                        } else {
                            pointModel2 = new PointModel(query.getFloat(columnIndexOrThrow37), query.getFloat(columnIndexOrThrow38));
                            pointModel2.setImageSize(query.getFloat(columnIndexOrThrow39));
                            pointModel2.setFound(query.getInt(columnIndexOrThrow40) != 0);
                        }
                        // Each matched row becomes one model, built the same way as in the other
                        // readers.
                        arrayList.add(new QuestionModel(string, i3, i4, i5, string2, i6, string3, string4, string5, z, z2, z3, i7, i8, string6, string7, string8, i9, i10, string9, i11, z4, j, string10, string11, jsonToMcAnswers, i12, i13, i14, string13, pointModel, pointModel2, jsonToPointList, jsonToPointArrayList));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Clears is_locked on rows found by str = locale, i = topic id, i2 = question id. The level
     * number is not part of the match, so every level sharing these three values is unlocked by
     * one call.
     */
    @Override // app.questions.db.QuestionRepository
    public Object unlockQuestion(final String str, final int i, final int i2, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The shared statement is bound with three values only; the 0 it assigns is part
                // of the SQL text.
                SupportSQLiteStatement acquire = QuestionDaoImpl.this.unlockQuestionStatement.acquire();
                String str2 = str;
                if (str2 == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str2);
                }
                acquire.bindLong(2, i);
                acquire.bindLong(3, i2);
                QuestionDaoImpl.this.__db.beginTransaction();
                try {
                    // The count of changed rows is not used, so unlocking an already unlocked or
                    // absent question looks the same to the caller as a real change.
                    acquire.executeUpdateDelete();
                    QuestionDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    QuestionDaoImpl.this.__db.endTransaction();
                    // Release follows endTransaction so the compiled statement goes back for reuse
                    // only after the write is finished.
                    QuestionDaoImpl.this.unlockQuestionStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Writes the whole list in one transaction. Each element becomes one INSERT OR REPLACE, so the
     * batch either commits together or, if any row throws, rolls back entirely. An empty list
     * commits an empty transaction.
     */
    @Override // app.questions.db.QuestionRepository
    public Object insertQuestions(final ArrayList<QuestionModel> arrayList, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                QuestionDaoImpl.this.__db.beginTransaction();
                try {
                    // insert(Iterable) reuses one compiled statement, rebinding it for each model
                    // in list order. When two elements share a key, the later one replaces the
                    // earlier, so the last one wins.
                    QuestionDaoImpl.this.__insertionAdapterOfQuestionModel.insert(arrayList);
                    QuestionDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    QuestionDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The parameters map as str = locale, i = topic id, i2 = question id, i3 = new counter value;
     * as with unlockQuestion, the level is not matched. The value is stored as given, not added:
     * calling with 3 sets the counter to 3 whatever it held before.
     */
    @Override // app.questions.db.QuestionRepository
    public Object updateRewardedCounter(final String str, final int i, final int i2, final int i3, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = QuestionDaoImpl.this.updateRewardedCounterStatement.acquire();
                // The counter value goes to placeholder 1 because it is the SET value, and the
                // three key values follow.
                acquire.bindLong(1, i3);
                String str2 = str;
                if (str2 == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, str2);
                }
                acquire.bindLong(3, i);
                acquire.bindLong(4, i2);
                QuestionDaoImpl.this.__db.beginTransaction();
                try {
                    // Zero matched rows end without error; only an exception from the statement
                    // prevents the transaction from being marked successful.
                    acquire.executeUpdateDelete();
                    QuestionDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    QuestionDaoImpl.this.__db.endTransaction();
                    QuestionDaoImpl.this.updateRewardedCounterStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Counts rows of one topic and locale whose status is 1. The parameters are str = locale and i
     * = topic id, bound topic first to match the SQL.
     */
    @Override // app.questions.db.QuestionRepository
    public Object countUnlockedByTopic(String str, int i, Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(question_id) FROM question_table WHERE topic_id=? AND status = 1 AND question_local = ?", 2);
        acquire.bindLong(1, i);
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                Cursor query = DBUtil.query(QuestionDaoImpl.this.__db, acquire, false, null);
                try {
                    Integer num = null;
                    // As in the other counts, COUNT gives one non-NULL row, so a matching-nothing
                    // call returns 0, not null.
                    if (query.moveToFirst() && !query.isNull(0)) {
                        num = Integer.valueOf(query.getInt(0));
                    }
                    return num;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Narrows the status-1 count to one level. The parameters are str = locale, i = topic id, i2 =
     * level, bound topic, level, locale in SQL order. If topic 5 level 2 holds three rows with
     * status 1 and one with status 2, the result is 3.
     */
    @Override // app.questions.db.QuestionRepository
    public Object countUnlockedByTopicAndLevel(String str, int i, int i2, Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(question_id) FROM question_table WHERE topic_id =? AND level_num =? AND status = 1 AND question_local = ?", 3);
        acquire.bindLong(1, i);
        acquire.bindLong(2, i2);
        if (str == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, str);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                Cursor query = DBUtil.query(QuestionDaoImpl.this.__db, acquire, false, null);
                try {
                    Integer num = null;
                    if (query.moveToFirst() && !query.isNull(0)) {
                        num = Integer.valueOf(query.getInt(0));
                    }
                    return num;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns every row for one locale whatever its topic, level or status. With no ORDER BY, the
     * list order is whatever SQLite yields.
     */
    @Override // app.questions.db.QuestionRepository
    public Object getQuestionsByLocale(String str, Continuation<? super List<QuestionModel>> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from question_table WHERE question_local = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<QuestionModel>>() {
            @Override // java.util.concurrent.Callable
            public List<QuestionModel> call() throws Exception {
                Cursor query = DBUtil.query(QuestionDaoImpl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "question_local");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "question_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "level_num");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "topic_id");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "folder");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "language");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "original_random_letters");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "edited_random_letters");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "last_try");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "is_zoom_out_hint_used");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "is_reveal_more_of_mask_hint_used");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "is_remove_unnecessary_letters_hint_used");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "ftd_hints_count");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "ftd_strikes_count");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "answer_txt");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "question_txt");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "image");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "unlock_type");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "unlock_type_data");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "unlock_rewarded_counter");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "is_locked");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "solving_time");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "copy_rights_txt");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "copy_rights_link");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "mc_answers");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "correct_answer_index");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "answers_count");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "image_type");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "category");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "ftd_points");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "tap_points");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_x");
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_y");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_image_size");
                    int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_is_found");
                    int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_x");
                    int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_y");
                    int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_image_size");
                    int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_is_found");
                    // The list is sized from the cursor's row count, which for this
                    // unfiltered-by-topic query can be the largest result in the class.
                    ArrayList<QuestionModel> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        int i = query.getInt(columnIndexOrThrow2);
                        int i2 = query.getInt(columnIndexOrThrow3);
                        int i3 = query.getInt(columnIndexOrThrow4);
                        String string2 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        int i4 = query.getInt(columnIndexOrThrow6);
                        String string3 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String string4 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        String string5 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                        boolean z = query.getInt(columnIndexOrThrow10) != 0;
                        boolean z2 = query.getInt(columnIndexOrThrow11) != 0;
                        boolean z3 = query.getInt(columnIndexOrThrow12) != 0;
                        int i5 = query.getInt(columnIndexOrThrow13);
                        int i6 = query.getInt(columnIndexOrThrow14);
                        String string6 = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
                        String string7 = query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16);
                        String string8 = query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17);
                        int i7 = query.getInt(columnIndexOrThrow18);
                        int i8 = query.getInt(columnIndexOrThrow19);
                        String string9 = query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20);
                        int i9 = query.getInt(columnIndexOrThrow21);
                        boolean z4 = query.getInt(columnIndexOrThrow22) != 0;
                        long j = query.getLong(columnIndexOrThrow23);
                        String string10 = query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24);
                        String string11 = query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25);
                        String string12 = query.isNull(columnIndexOrThrow26) ? null : query.getString(columnIndexOrThrow26);
                        List<String> jsonToMcAnswers = Converters.jsonToMcAnswers(string12);
                        int i10 = query.getInt(columnIndexOrThrow27);
                        int i11 = query.getInt(columnIndexOrThrow28);
                        int i12 = query.getInt(columnIndexOrThrow29);
                        String string13 = query.isNull(columnIndexOrThrow30) ? null : query.getString(columnIndexOrThrow30);
                        String string14 = query.isNull(columnIndexOrThrow31) ? null : query.getString(columnIndexOrThrow31);
                        Converters converters = Converters.INSTANCE;
                        List<PointModel> jsonToPointList = converters.jsonToPointList(string14);
                        ArrayList<PointModel> jsonToPointArrayList = converters.jsonToPointArrayList(query.isNull(columnIndexOrThrow32) ? null : query.getString(columnIndexOrThrow32));
                        PointModel pointModel;
                        // Absent points come back as null under the same all-four-NULL rule used
                        // by every reader.
                        if (query.isNull(columnIndexOrThrow33) && query.isNull(columnIndexOrThrow34) && query.isNull(columnIndexOrThrow35) && query.isNull(columnIndexOrThrow36)) {
                            pointModel = null;
                        } else {
                            pointModel = new PointModel(query.getFloat(columnIndexOrThrow33), query.getFloat(columnIndexOrThrow34));
                            pointModel.setImageSize(query.getFloat(columnIndexOrThrow35));
                            pointModel.setFound(query.getInt(columnIndexOrThrow36) != 0);
                        }
                        PointModel pointModel2;
                        if (query.isNull(columnIndexOrThrow37) && query.isNull(columnIndexOrThrow38) && query.isNull(columnIndexOrThrow39) && query.isNull(columnIndexOrThrow40)) {
                            pointModel2 = null;
                        } else {
                            pointModel2 = new PointModel(query.getFloat(columnIndexOrThrow37), query.getFloat(columnIndexOrThrow38));
                            pointModel2.setImageSize(query.getFloat(columnIndexOrThrow39));
                            pointModel2.setFound(query.getInt(columnIndexOrThrow40) != 0);
                        }
                        arrayList.add(new QuestionModel(string, i, i2, i3, string2, i4, string3, string4, string5, z, z2, z3, i5, i6, string6, string7, string8, i7, i8, string9, i9, z4, j, string10, string11, jsonToMcAnswers, i10, i11, i12, string13, pointModel, pointModel2, jsonToPointList, jsonToPointArrayList));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Counts status-2 rows for one topic and level of a locale. The parameters are str = locale, i
     * = topic id, i2 = level, bound topic, level, locale. Together with
     * countUnlockedByTopicAndLevel this gives per-level totals for statuses 2 and 1.
     */
    @Override // app.questions.db.QuestionRepository
    public Object countSolvedByTopicAndLevel(String str, int i, int i2, Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(question_id) FROM question_table WHERE topic_id=? AND level_num=? AND status = 2 AND question_local = ?", 3);
        acquire.bindLong(1, i);
        acquire.bindLong(2, i2);
        if (str == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, str);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                Cursor query = DBUtil.query(QuestionDaoImpl.this.__db, acquire, false, null);
                try {
                    Integer num = null;
                    // A reachable database yields a number here, 0 when no row qualifies.
                    if (query.moveToFirst() && !query.isNull(0)) {
                        num = Integer.valueOf(query.getInt(0));
                    }
                    return num;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Counts all rows of one locale. COUNT(question_id) skips rows whose question_id is NULL,
     * though the bind code above always writes a number there, so every stored row of this class
     * counts.
     */
    @Override // app.questions.db.QuestionRepository
    public Object countByLocale(String str, Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(question_id) FROM question_table WHERE question_local = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                Cursor query = DBUtil.query(QuestionDaoImpl.this.__db, acquire, false, null);
                try {
                    Integer num = null;
                    // The single aggregate row is read at column index 0, since the query selects
                    // only the count.
                    if (query.moveToFirst() && !query.isNull(0)) {
                        num = Integer.valueOf(query.getInt(0));
                    }
                    return num;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Counts status-2 rows of one locale across all topics and levels; the locale is the only
     * argument.
     */
    @Override // app.questions.db.QuestionRepository
    public Object countSolvedByLocale(String str, Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(question_id) FROM question_table WHERE status = 2 AND question_local = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                Cursor query = DBUtil.query(QuestionDaoImpl.this.__db, acquire, false, null);
                try {
                    Integer num = null;
                    // A null locale binds NULL and matches nothing, so the result is 0.
                    if (query.moveToFirst() && !query.isNull(0)) {
                        num = Integer.valueOf(query.getInt(0));
                    }
                    return num;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns rows of one locale with status 1 across all topics; the locale at placeholder 1 is
     * the only argument.
     */
    @Override // app.questions.db.QuestionRepository
    public Object getUnlockedQuestions(String str, Continuation<? super List<QuestionModel>> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from question_table WHERE question_local = ? AND status = 1", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<QuestionModel>>() {
            @Override // java.util.concurrent.Callable
            public List<QuestionModel> call() throws Exception {
                Cursor query = DBUtil.query(QuestionDaoImpl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "question_local");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "question_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "level_num");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "topic_id");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "folder");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "language");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "original_random_letters");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "edited_random_letters");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "last_try");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "is_zoom_out_hint_used");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "is_reveal_more_of_mask_hint_used");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "is_remove_unnecessary_letters_hint_used");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "ftd_hints_count");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "ftd_strikes_count");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "answer_txt");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "question_txt");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "image");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "unlock_type");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "unlock_type_data");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "unlock_rewarded_counter");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "is_locked");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "solving_time");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "copy_rights_txt");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "copy_rights_link");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "mc_answers");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "correct_answer_index");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "answers_count");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "image_type");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "category");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "ftd_points");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "tap_points");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_x");
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_y");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_image_size");
                    int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_is_found");
                    int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_x");
                    int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_y");
                    int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_image_size");
                    int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_is_found");
                    // The list starts with room for every result row; an empty result leaves it
                    // empty.
                    ArrayList<QuestionModel> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        int i = query.getInt(columnIndexOrThrow2);
                        int i2 = query.getInt(columnIndexOrThrow3);
                        int i3 = query.getInt(columnIndexOrThrow4);
                        String string2 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        int i4 = query.getInt(columnIndexOrThrow6);
                        String string3 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String string4 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        String string5 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                        boolean z = query.getInt(columnIndexOrThrow10) != 0;
                        boolean z2 = query.getInt(columnIndexOrThrow11) != 0;
                        boolean z3 = query.getInt(columnIndexOrThrow12) != 0;
                        int i5 = query.getInt(columnIndexOrThrow13);
                        int i6 = query.getInt(columnIndexOrThrow14);
                        String string6 = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
                        String string7 = query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16);
                        String string8 = query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17);
                        int i7 = query.getInt(columnIndexOrThrow18);
                        int i8 = query.getInt(columnIndexOrThrow19);
                        String string9 = query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20);
                        int i9 = query.getInt(columnIndexOrThrow21);
                        boolean z4 = query.getInt(columnIndexOrThrow22) != 0;
                        long j = query.getLong(columnIndexOrThrow23);
                        String string10 = query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24);
                        String string11 = query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25);
                        String string12 = query.isNull(columnIndexOrThrow26) ? null : query.getString(columnIndexOrThrow26);
                        List<String> jsonToMcAnswers = Converters.jsonToMcAnswers(string12);
                        int i10 = query.getInt(columnIndexOrThrow27);
                        int i11 = query.getInt(columnIndexOrThrow28);
                        int i12 = query.getInt(columnIndexOrThrow29);
                        String string13 = query.isNull(columnIndexOrThrow30) ? null : query.getString(columnIndexOrThrow30);
                        String string14 = query.isNull(columnIndexOrThrow31) ? null : query.getString(columnIndexOrThrow31);
                        Converters converters = Converters.INSTANCE;
                        List<PointModel> jsonToPointList = converters.jsonToPointList(string14);
                        ArrayList<PointModel> jsonToPointArrayList = converters.jsonToPointArrayList(query.isNull(columnIndexOrThrow32) ? null : query.getString(columnIndexOrThrow32));
                        PointModel pointModel;
                        // Points are rebuilt with the same four-column rule as elsewhere, so
                        // changing it in one reader means changing it in all.
                        if (query.isNull(columnIndexOrThrow33) && query.isNull(columnIndexOrThrow34) && query.isNull(columnIndexOrThrow35) && query.isNull(columnIndexOrThrow36)) {
                            pointModel = null;
                        } else {
                            pointModel = new PointModel(query.getFloat(columnIndexOrThrow33), query.getFloat(columnIndexOrThrow34));
                            pointModel.setImageSize(query.getFloat(columnIndexOrThrow35));
                            pointModel.setFound(query.getInt(columnIndexOrThrow36) != 0);
                        }
                        PointModel pointModel2;
                        if (query.isNull(columnIndexOrThrow37) && query.isNull(columnIndexOrThrow38) && query.isNull(columnIndexOrThrow39) && query.isNull(columnIndexOrThrow40)) {
                            pointModel2 = null;
                        } else {
                            pointModel2 = new PointModel(query.getFloat(columnIndexOrThrow37), query.getFloat(columnIndexOrThrow38));
                            pointModel2.setImageSize(query.getFloat(columnIndexOrThrow39));
                            pointModel2.setFound(query.getInt(columnIndexOrThrow40) != 0);
                        }
                        arrayList.add(new QuestionModel(string, i, i2, i3, string2, i4, string3, string4, string5, z, z2, z3, i5, i6, string6, string7, string8, i7, i8, string9, i9, z4, j, string10, string11, jsonToMcAnswers, i10, i11, i12, string13, pointModel, pointModel2, jsonToPointList, jsonToPointArrayList));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Averages solving_time over status-2 rows of one topic and locale. The parameters are str =
     * locale and i = topic id. Two such rows holding 30000 and 50000 give 40000.0.
     */
    @Override // app.questions.db.QuestionRepository
    public Object getAverageSolvingTime(String str, int i, Continuation<? super Float> continuation) {
        // AVG returns a real value even though solving_time is stored as an integer, so the
        // average keeps its fractional part until it is read as a float.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT AVG(solving_time) FROM question_table WHERE topic_id=? AND status = 2 AND question_local =?", 2);
        acquire.bindLong(1, i);
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Float>() {
            @Override // java.util.concurrent.Callable
            public Float call() throws Exception {
                Cursor query = DBUtil.query(QuestionDaoImpl.this.__db, acquire, false, null);
                try {
                    Float f = null;
                    // AVG over zero rows yields one row holding NULL. The result is therefore
                    // null, not 0, when nothing matches, and callers must treat that apart from a
                    // real average of 0.
                    if (query.moveToFirst() && !query.isNull(0)) {
                        f = Float.valueOf(query.getFloat(0));
                    }
                    return f;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns all rows of one locale and topic, every level and status included. The parameters
     * are str = locale at placeholder 1 and i = topic id at placeholder 2.
     */
    @Override // app.questions.db.QuestionRepository
    public Object getQuestionsByLocaleAndTopic(String str, int i, Continuation<? super List<QuestionModel>> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from question_table WHERE question_local = ? AND topic_id = ?", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        acquire.bindLong(2, i);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<QuestionModel>>() {
            @Override // java.util.concurrent.Callable
            public List<QuestionModel> call() throws Exception {
                Cursor query = DBUtil.query(QuestionDaoImpl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "question_local");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "question_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "level_num");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "topic_id");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "folder");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "language");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "original_random_letters");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "edited_random_letters");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "last_try");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "is_zoom_out_hint_used");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "is_reveal_more_of_mask_hint_used");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "is_remove_unnecessary_letters_hint_used");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "ftd_hints_count");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "ftd_strikes_count");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "answer_txt");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "question_txt");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "image");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "unlock_type");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "unlock_type_data");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "unlock_rewarded_counter");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "is_locked");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "solving_time");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "copy_rights_txt");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "copy_rights_link");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "mc_answers");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "correct_answer_index");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "answers_count");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "image_type");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "category");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "ftd_points");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "tap_points");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_x");
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_y");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_image_size");
                    int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_is_found");
                    int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_x");
                    int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_y");
                    int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_image_size");
                    int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_is_found");
                    // Sizing and the moveToNext loop follow the same pattern as the other list
                    // readers, so an empty result gives an empty list.
                    ArrayList<QuestionModel> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        int i2 = query.getInt(columnIndexOrThrow2);
                        int i3 = query.getInt(columnIndexOrThrow3);
                        int i4 = query.getInt(columnIndexOrThrow4);
                        String string2 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        int i5 = query.getInt(columnIndexOrThrow6);
                        String string3 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String string4 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        String string5 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                        boolean z = query.getInt(columnIndexOrThrow10) != 0;
                        boolean z2 = query.getInt(columnIndexOrThrow11) != 0;
                        boolean z3 = query.getInt(columnIndexOrThrow12) != 0;
                        int i6 = query.getInt(columnIndexOrThrow13);
                        int i7 = query.getInt(columnIndexOrThrow14);
                        String string6 = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
                        String string7 = query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16);
                        String string8 = query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17);
                        int i8 = query.getInt(columnIndexOrThrow18);
                        int i9 = query.getInt(columnIndexOrThrow19);
                        String string9 = query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20);
                        int i10 = query.getInt(columnIndexOrThrow21);
                        boolean z4 = query.getInt(columnIndexOrThrow22) != 0;
                        long j = query.getLong(columnIndexOrThrow23);
                        String string10 = query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24);
                        String string11 = query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25);
                        String string12 = query.isNull(columnIndexOrThrow26) ? null : query.getString(columnIndexOrThrow26);
                        List<String> jsonToMcAnswers = Converters.jsonToMcAnswers(string12);
                        int i11 = query.getInt(columnIndexOrThrow27);
                        int i12 = query.getInt(columnIndexOrThrow28);
                        int i13 = query.getInt(columnIndexOrThrow29);
                        String string13 = query.isNull(columnIndexOrThrow30) ? null : query.getString(columnIndexOrThrow30);
                        String string14 = query.isNull(columnIndexOrThrow31) ? null : query.getString(columnIndexOrThrow31);
                        Converters converters = Converters.INSTANCE;
                        List<PointModel> jsonToPointList = converters.jsonToPointList(string14);
                        ArrayList<PointModel> jsonToPointArrayList = converters.jsonToPointArrayList(query.isNull(columnIndexOrThrow32) ? null : query.getString(columnIndexOrThrow32));
                        PointModel pointModel;
                        if (query.isNull(columnIndexOrThrow33) && query.isNull(columnIndexOrThrow34) && query.isNull(columnIndexOrThrow35) && query.isNull(columnIndexOrThrow36)) {
                            pointModel = null;
                        } else {
                            pointModel = new PointModel(query.getFloat(columnIndexOrThrow33), query.getFloat(columnIndexOrThrow34));
                            pointModel.setImageSize(query.getFloat(columnIndexOrThrow35));
                            pointModel.setFound(query.getInt(columnIndexOrThrow36) != 0);
                        }
                        PointModel pointModel2;
                        if (query.isNull(columnIndexOrThrow37) && query.isNull(columnIndexOrThrow38) && query.isNull(columnIndexOrThrow39) && query.isNull(columnIndexOrThrow40)) {
                            pointModel2 = null;
                        } else {
                            pointModel2 = new PointModel(query.getFloat(columnIndexOrThrow37), query.getFloat(columnIndexOrThrow38));
                            pointModel2.setImageSize(query.getFloat(columnIndexOrThrow39));
                            pointModel2.setFound(query.getInt(columnIndexOrThrow40) != 0);
                        }
                        // The same constructor argument order applies here: points before the two
                        // point lists.
                        arrayList.add(new QuestionModel(string, i2, i3, i4, string2, i5, string3, string4, string5, z, z2, z3, i6, i7, string6, string7, string8, i8, i9, string9, i10, z4, j, string10, string11, jsonToMcAnswers, i11, i12, i13, string13, pointModel, pointModel2, jsonToPointList, jsonToPointArrayList));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Loads at most one question matched on all four identifying values: str = locale, i = topic
     * id, i2 = level, i3 = question id. Unlike getQuestion, the level is part of the match.
     */
    @Override // app.questions.db.QuestionRepository
    public Object getQuestionByTopicLevelAndId(String str, int i, int i2, int i3, Continuation<? super QuestionModel> continuation) {
        // The placeholder order is topic, level, question id, locale, and the four bind calls
        // follow it.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from question_table WHERE topic_id = ? AND level_num = ? AND question_id = ? AND question_local = ?", 4);
        acquire.bindLong(1, i);
        acquire.bindLong(2, i2);
        acquire.bindLong(3, i3);
        if (str == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, str);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<QuestionModel>() {
            @Override // java.util.concurrent.Callable
            public QuestionModel call() throws Exception {
                Cursor query = DBUtil.query(QuestionDaoImpl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "question_local");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "question_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "level_num");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "topic_id");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "folder");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "language");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "original_random_letters");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "edited_random_letters");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "last_try");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "is_zoom_out_hint_used");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "is_reveal_more_of_mask_hint_used");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "is_remove_unnecessary_letters_hint_used");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "ftd_hints_count");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "ftd_strikes_count");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "answer_txt");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "question_txt");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "image");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "unlock_type");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "unlock_type_data");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "unlock_rewarded_counter");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "is_locked");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "solving_time");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "copy_rights_txt");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "copy_rights_link");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "mc_answers");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "correct_answer_index");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "answers_count");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "image_type");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "category");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "ftd_points");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "tap_points");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_x");
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_y");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_image_size");
                    int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_is_found");
                    int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_x");
                    int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_y");
                    int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_image_size");
                    int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_is_found");
                    QuestionModel questionModel = null;
                    // No matching row leaves the result null; with a match, only the first row is
                    // mapped.
                    if (query.moveToFirst()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        int i4 = query.getInt(columnIndexOrThrow2);
                        int i5 = query.getInt(columnIndexOrThrow3);
                        int i6 = query.getInt(columnIndexOrThrow4);
                        String string2 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        int i7 = query.getInt(columnIndexOrThrow6);
                        String string3 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String string4 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        String string5 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                        boolean z = query.getInt(columnIndexOrThrow10) != 0;
                        boolean z2 = query.getInt(columnIndexOrThrow11) != 0;
                        boolean z3 = query.getInt(columnIndexOrThrow12) != 0;
                        int i8 = query.getInt(columnIndexOrThrow13);
                        int i9 = query.getInt(columnIndexOrThrow14);
                        String string6 = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
                        String string7 = query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16);
                        String string8 = query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17);
                        int i10 = query.getInt(columnIndexOrThrow18);
                        int i11 = query.getInt(columnIndexOrThrow19);
                        String string9 = query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20);
                        int i12 = query.getInt(columnIndexOrThrow21);
                        boolean z4 = query.getInt(columnIndexOrThrow22) != 0;
                        long j = query.getLong(columnIndexOrThrow23);
                        String string10 = query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24);
                        String string11 = query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25);
                        String string12 = query.isNull(columnIndexOrThrow26) ? null : query.getString(columnIndexOrThrow26);
                        List<String> jsonToMcAnswers = Converters.jsonToMcAnswers(string12);
                        int i13 = query.getInt(columnIndexOrThrow27);
                        int i14 = query.getInt(columnIndexOrThrow28);
                        int i15 = query.getInt(columnIndexOrThrow29);
                        String string13 = query.isNull(columnIndexOrThrow30) ? null : query.getString(columnIndexOrThrow30);
                        Converters converters = Converters.INSTANCE;
                        List<PointModel> jsonToPointList = converters.jsonToPointList(query.isNull(columnIndexOrThrow31) ? null : query.getString(columnIndexOrThrow31));
                        ArrayList<PointModel> jsonToPointArrayList = converters.jsonToPointArrayList(query.isNull(columnIndexOrThrow32) ? null : query.getString(columnIndexOrThrow32));
                        PointModel pointModel;
                        if (query.isNull(columnIndexOrThrow33) && query.isNull(columnIndexOrThrow34) && query.isNull(columnIndexOrThrow35) && query.isNull(columnIndexOrThrow36)) {
                            pointModel = null;
                        } else {
                            pointModel = new PointModel(query.getFloat(columnIndexOrThrow33), query.getFloat(columnIndexOrThrow34));
                            pointModel.setImageSize(query.getFloat(columnIndexOrThrow35));
                            pointModel.setFound(query.getInt(columnIndexOrThrow36) != 0);
                        }
                        PointModel pointModel2;
                        if (query.isNull(columnIndexOrThrow37) && query.isNull(columnIndexOrThrow38) && query.isNull(columnIndexOrThrow39) && query.isNull(columnIndexOrThrow40)) {
                            pointModel2 = null;
                        } else {
                            pointModel2 = new PointModel(query.getFloat(columnIndexOrThrow37), query.getFloat(columnIndexOrThrow38));
                            pointModel2.setImageSize(query.getFloat(columnIndexOrThrow39));
                            pointModel2.setFound(query.getInt(columnIndexOrThrow40) != 0);
                        }
                        // The argument order is the same as in getQuestion; the local names differ
                        // only because i to i3 are already taken by the parameters.
                        questionModel = new QuestionModel(string, i4, i5, i6, string2, i7, string3, string4, string5, z, z2, z3, i8, i9, string6, string7, string8, i10, i11, string9, i12, z4, j, string10, string11, jsonToMcAnswers, i13, i14, i15, string13, pointModel, pointModel2, jsonToPointList, jsonToPointArrayList);
                    }
                    return questionModel;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Lists one level of one topic for a locale. This is the only list query here with an ORDER
     * BY, so rows come back sorted by question_id ascending: ids stored as 3, 1, 2 are returned as
     * 1, 2, 3.
     */
    @Override // app.questions.db.QuestionRepository
    public Object getQuestionsByTopicAndLevel(String str, int i, int i2, Continuation<? super List<QuestionModel>> continuation) {
        // Three placeholders, bound topic, level, locale. The sort happens in SQLite before the
        // cursor is read.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from question_table WHERE topic_id = ? AND level_num = ? AND question_local = ? ORDER BY question_id asc", 3);
        acquire.bindLong(1, i);
        acquire.bindLong(2, i2);
        if (str == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, str);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<QuestionModel>>() {
            @Override // java.util.concurrent.Callable
            public List<QuestionModel> call() throws Exception {
                Cursor query = DBUtil.query(QuestionDaoImpl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "question_local");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "question_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "level_num");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "topic_id");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "folder");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "language");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "original_random_letters");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "edited_random_letters");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "last_try");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "is_zoom_out_hint_used");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "is_reveal_more_of_mask_hint_used");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "is_remove_unnecessary_letters_hint_used");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "ftd_hints_count");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "ftd_strikes_count");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "answer_txt");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "question_txt");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "image");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "unlock_type");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "unlock_type_data");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "unlock_rewarded_counter");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "is_locked");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "solving_time");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "copy_rights_txt");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "copy_rights_link");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "mc_answers");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "correct_answer_index");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "answers_count");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "image_type");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "category");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "ftd_points");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "tap_points");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_x");
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_y");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_image_size");
                    int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query, "zoom_point_is_found");
                    int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_x");
                    int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_y");
                    int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_image_size");
                    int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query, "visible_point_is_found");
                    ArrayList<QuestionModel> arrayList = new ArrayList<>(query.getCount());
                    // Rows are read in cursor order, so the list keeps the question_id order set
                    // by the SQL.
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        int i3 = query.getInt(columnIndexOrThrow2);
                        int i4 = query.getInt(columnIndexOrThrow3);
                        int i5 = query.getInt(columnIndexOrThrow4);
                        String string2 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        int i6 = query.getInt(columnIndexOrThrow6);
                        String string3 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String string4 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        String string5 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                        boolean z = query.getInt(columnIndexOrThrow10) != 0;
                        boolean z2 = query.getInt(columnIndexOrThrow11) != 0;
                        boolean z3 = query.getInt(columnIndexOrThrow12) != 0;
                        int i7 = query.getInt(columnIndexOrThrow13);
                        int i8 = query.getInt(columnIndexOrThrow14);
                        String string6 = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
                        String string7 = query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16);
                        String string8 = query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17);
                        int i9 = query.getInt(columnIndexOrThrow18);
                        int i10 = query.getInt(columnIndexOrThrow19);
                        String string9 = query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20);
                        int i11 = query.getInt(columnIndexOrThrow21);
                        boolean z4 = query.getInt(columnIndexOrThrow22) != 0;
                        long j = query.getLong(columnIndexOrThrow23);
                        String string10 = query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24);
                        String string11 = query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25);
                        String string12 = query.isNull(columnIndexOrThrow26) ? null : query.getString(columnIndexOrThrow26);
                        List<String> jsonToMcAnswers = Converters.jsonToMcAnswers(string12);
                        int i12 = query.getInt(columnIndexOrThrow27);
                        int i13 = query.getInt(columnIndexOrThrow28);
                        int i14 = query.getInt(columnIndexOrThrow29);
                        String string13 = query.isNull(columnIndexOrThrow30) ? null : query.getString(columnIndexOrThrow30);
                        String string14 = query.isNull(columnIndexOrThrow31) ? null : query.getString(columnIndexOrThrow31);
                        Converters converters = Converters.INSTANCE;
                        List<PointModel> jsonToPointList = converters.jsonToPointList(string14);
                        ArrayList<PointModel> jsonToPointArrayList = converters.jsonToPointArrayList(query.isNull(columnIndexOrThrow32) ? null : query.getString(columnIndexOrThrow32));
                        PointModel pointModel;
                        if (query.isNull(columnIndexOrThrow33) && query.isNull(columnIndexOrThrow34) && query.isNull(columnIndexOrThrow35) && query.isNull(columnIndexOrThrow36)) {
                            pointModel = null;
                        } else {
                            pointModel = new PointModel(query.getFloat(columnIndexOrThrow33), query.getFloat(columnIndexOrThrow34));
                            pointModel.setImageSize(query.getFloat(columnIndexOrThrow35));
                            pointModel.setFound(query.getInt(columnIndexOrThrow36) != 0);
                        }
                        PointModel pointModel2;
                        if (query.isNull(columnIndexOrThrow37) && query.isNull(columnIndexOrThrow38) && query.isNull(columnIndexOrThrow39) && query.isNull(columnIndexOrThrow40)) {
                            pointModel2 = null;
                        } else {
                            pointModel2 = new PointModel(query.getFloat(columnIndexOrThrow37), query.getFloat(columnIndexOrThrow38));
                            pointModel2.setImageSize(query.getFloat(columnIndexOrThrow39));
                            pointModel2.setFound(query.getInt(columnIndexOrThrow40) != 0);
                        }
                        arrayList.add(new QuestionModel(string, i3, i4, i5, string2, i6, string3, string4, string5, z, z2, z3, i7, i8, string6, string7, string8, i9, i10, string9, i11, z4, j, string10, string11, jsonToMcAnswers, i12, i13, i14, string13, pointModel, pointModel2, jsonToPointList, jsonToPointArrayList));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Reports whether question_table holds any row at all, in any locale; no filter is applied.
     */
    @Override // app.questions.db.QuestionRepository
    public Object hasQuestions(Continuation<? super Boolean> continuation) {
        // The query takes no arguments, so it is acquired with a count of 0 and nothing is bound
        // before scheduling.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM question_table)", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Boolean>() {
            @Override // java.util.concurrent.Callable
            public Boolean call() throws Exception {
                Cursor query = DBUtil.query(QuestionDaoImpl.this.__db, acquire, false, null);
                try {
                    Boolean bool = null;
                    if (query.moveToFirst()) {
                        // EXISTS yields 1 or 0, which becomes true or false. null comes back only
                        // if the cursor had no row or a NULL value.
                        Integer valueOf = query.isNull(0) ? null : Integer.valueOf(query.getInt(0));
                        if (valueOf != null) {
                            bool = Boolean.valueOf(valueOf.intValue() != 0);
                        }
                    }
                    return bool;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Counts every row of one topic and locale, whatever its status or level. The parameters are
     * str = locale and i = topic id, bound topic first.
     */
    @Override // app.questions.db.QuestionRepository
    public Object countByTopic(String str, int i, Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(question_id) FROM question_table WHERE topic_id=? AND question_local = ?", 2);
        acquire.bindLong(1, i);
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                Cursor query = DBUtil.query(QuestionDaoImpl.this.__db, acquire, false, null);
                try {
                    Integer num = null;
                    // Read this count next to countSolvedByTopic or countUnlockedByTopic: each
                    // counts a subset of the rows counted here, filtered by one status value.
                    if (query.moveToFirst() && !query.isNull(0)) {
                        num = Integer.valueOf(query.getInt(0));
                    }
                    return num;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Averages solving_time over status-3 rows of one topic and locale. The placeholders are topic
     * then locale, as in getAverageSolvingTime, though the status test comes last in this SQL and
     * needs no binding.
     */
    @Override // app.questions.db.QuestionRepository
    public Object getAverageSolvingTimeForStatus3(String str, int i, Continuation<? super Float> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT AVG(solving_time) FROM question_table WHERE topic_id=? AND question_local =? AND status = 3", 2);
        acquire.bindLong(1, i);
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Float>() {
            @Override // java.util.concurrent.Callable
            public Float call() throws Exception {
                Cursor query = DBUtil.query(QuestionDaoImpl.this.__db, acquire, false, null);
                try {
                    Float f = null;
                    // With no status-3 rows for the topic the average is NULL, so the caller
                    // receives null rather than 0.
                    if (query.moveToFirst() && !query.isNull(0)) {
                        f = Float.valueOf(query.getFloat(0));
                    }
                    return f;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }
}
