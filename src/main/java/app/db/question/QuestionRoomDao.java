/*
 * Maps rows of question_table to QuestionModel objects and back through Room, and offers each
 * operation as a Kotlin suspend call. A read binds its filter values into a pooled query and runs
 * it through CoroutinesRoom. It then rebuilds each model column by column: stored text becomes
 * maps, lists and point lists again through QuestionConverters, and each group of four point
 * columns becomes an optional PointModel. A write sends a whole model through an insert or update
 * adapter, or changes one column through a shared prepared statement, each inside its own
 * transaction. The SQL column order, the bind indexes and the cursor reads must be kept in step.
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

import com.zalbedex.db.models.PointModel;
import com.zalbedex.db.models.QuestionModel;

import converters.QuestionConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Implements QuestionDao against one RoomDatabase. The constructor builds the adapters and
 * statements once, and every later call reuses them, so one instance serves all traffic. Every
 * read filters on question_local. Writes find a row by locale, topic_id and question_id; only the
 * solving-time and status updates also match level_num.
 */
public final class QuestionRoomDao implements QuestionDao {
    /**
     * The database that every call goes through. Reads pass it to DBUtil.query and
     * CoroutinesRoom.execute, and writes use it to begin, mark and end their own transactions.
     */
    private final RoomDatabase __db;

    /**
     * Writes whole models with INSERT OR REPLACE. Only insertQuestions uses it, and it hands over
     * the full list inside one transaction.
     */
    private final EntityInsertionAdapter<QuestionModel> __insertionAdapterOfQuestionModel;

    /**
     * Reusable statement that sets solving_time on rows matched by locale, topic, level and
     * question id. updateSolvingTime acquires it and releases it in a finally block on every call.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateSolvingTime;

    /**
     * Same parameter layout as the solving-time statement but writes status. Because the two
     * layouts match, bindQuestionKey can fill the key part of both.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

    /**
     * Rewrites every column of a stored row found by its locale, topic_id and question_id. The key
     * values come from the same model as the new values, so this adapter rewrites rows in place
     * and cannot move a row to a different key.
     */
    private final EntityDeletionOrUpdateAdapter<QuestionModel> __updateAdapterOfQuestionModel;

    /**
     * Statement behind unlockQuestion. It writes a literal 0 into is_locked and takes only the
     * locale, topic and question id as parameters.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetLocked;

    /**
     * Statement behind updateUnlockRewardedCounter. Parameter 1 is the new counter value and
     * parameters 2 to 4 are the row key.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateUnlockRewardedCounter;

    /**
     * Builds the two entity adapters and the four shared statements against the given database.
     * Each anonymous subclass supplies only SQL text and, for the adapters, how one model fills
     * the placeholders; Room's base classes handle compiling and reuse.
     */
    public QuestionRoomDao(RoomDatabase __db) {
        this.__db = __db;
        // Insert adapter with 46 placeholders. createQuery lists the columns and bind fills the
        // placeholders by position, so a column added, removed or moved must be changed in both
        // places, or values land in the wrong columns.
        this.__insertionAdapterOfQuestionModel = new EntityInsertionAdapter<QuestionModel>(__db) {
            @Override
            public String createQuery() {
                // Under OR REPLACE, when a new row clashes with a stored one on a uniqueness
                // constraint, SQLite deletes the stored row and inserts the new one. Re-inserting
                // a question therefore overwrites all its progress columns instead of failing.
                return "INSERT OR REPLACE INTO `question_table` (`question_local`,`question_id`,`level_num`,`topic_id`,`folder`,`language`,`has_solved_image`,`fast_txt`,`answer_txt`,`original_random_letters`,`edited_random_letters`,`last_try`,`answer_txt_map`,`orig_rnd_letters_map`,`edit_rnd_letters_map`,`last_try_map`,`is_zoom_out_hint_used`,`is_reveal_more_of_mask_hint_used`,`is_remove_unnecessary_letters_hint_used`,`ftd_hints_count`,`ftd_strikes_count`,`question_txt`,`image`,`status`,`unlock_type`,`unlock_type_data`,`unlock_rewarded_counter`,`is_locked`,`solving_time`,`copy_rights_txt`,`copy_rights_link`,`mc_answers`,`correct_answer_index`,`answers_count`,`image_type`,`category`,`ftd_points`,`tap_points`,`zoom_point_x`,`zoom_point_y`,`zoom_point_image_size`,`zoom_point_is_found`,`visible_point_x`,`visible_point_y`,`visible_point_image_size`,`visible_point_is_found`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Called once per model, filling placeholders 1 to 46 in the order of the column list
            // above. Nullable strings take an explicit branch because a null must go through
            // bindNull. Converter outputs are checked the same way because a converter may return
            // null. Primitive getters bind directly.
            @Override
            public void bind(SupportSQLiteStatement stmt, QuestionModel value) {
                // Index 1 is question_local. A null locale is stored as SQL NULL, and no read here
                // can find such a row, since each compares question_local with = and NULL never
                // compares equal to anything.
                if (value.getQuestionLocale() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getQuestionLocale());
                }
                // Indexes 2 to 4 are question_id, level_num and topic_id, bound as longs widened
                // from ints, so no value is cut. level_num sits between the id and the topic here,
                // an order the WHERE clauses below do not follow.
                stmt.bindLong(2, value.getQuestionId());
                stmt.bindLong(3, value.getLevelNum());
                stmt.bindLong(4, value.getTopicId());
                // folder at index 5 is nullable text; language at index 6 follows as a plain
                // integer.
                if (value.getFolder() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFolder());
                }
                stmt.bindLong(6, value.getLanguage());
                // Booleans are stored as 1 or 0; for example, hasSolvedImage true binds 1 at index
                // 7. Reads turn any non-zero value back into true.
                final int _tmp = value.getHasSolvedImage() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                // Index 8 is the fast_txt column, which every read turns back into factTxt.
                if (value.getFactTxt() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFactTxt());
                }
                if (value.getAnswerTxt() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getAnswerTxt());
                }
                // The letter strings at indexes 10 to 12 are stored unchanged as text; their map
                // counterparts follow at 13 to 16.
                if (value.getOriginalRandomLetters() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getOriginalRandomLetters());
                }
                if (value.getEditedRandomLetters() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getEditedRandomLetters());
                }
                if (value.getLastTry() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getLastTry());
                }
                // The four maps are flattened to text by mapToString into indexes 13 to 16. If the
                // converter returns null the column holds NULL, and reads pass that NULL straight
                // back to stringToMap.
                final String _tmp_1 = QuestionConverters.INSTANCE.mapToString(value.getAnswerTxtMap());
                if (_tmp_1 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_1);
                }
                final String _tmp_2 = QuestionConverters.INSTANCE.mapToString(value.getOrigRndLettersMap());
                if (_tmp_2 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_2);
                }
                final String _tmp_3 = QuestionConverters.INSTANCE.mapToString(value.getEditRndLettersMap());
                if (_tmp_3 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_3);
                }
                final String _tmp_4 = QuestionConverters.INSTANCE.mapToString(value.getLastTryMap());
                if (_tmp_4 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp_4);
                }
                // The three hint flags at indexes 17 to 19 are stored as 1 or 0, like
                // hasSolvedImage.
                final int _tmp_5 = value.isZoomOutHintUsed() ? 1 : 0;
                stmt.bindLong(17, _tmp_5);
                final int _tmp_6 = value.isRevealMoreOfMaskHintUsed() ? 1 : 0;
                stmt.bindLong(18, _tmp_6);
                final int _tmp_7 = value.isRemoveUnnecessaryLettersHintUsed() ? 1 : 0;
                stmt.bindLong(19, _tmp_7);
                // The two counters at indexes 20 and 21 bind as plain integers with no range
                // applied here.
                stmt.bindLong(20, value.getFtdHintsCount());
                stmt.bindLong(21, value.getFtdStrikesCount());
                // questionTxt and image at indexes 22 and 23 are nullable text, passed through
                // unchanged.
                if (value.getQuestionTxt() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getQuestionTxt());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getImage());
                }
                // status at index 24 is the column that the pending and solved reads filter on
                // with the literals 1 and 2.
                stmt.bindLong(24, value.getStatus());
                stmt.bindLong(25, value.getUnlockType());
                // unlockTypeData at index 26 is nullable text that follows the integer unlockType.
                if (value.getUnlockTypeData() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getUnlockTypeData());
                }
                // unlock_rewarded_counter at index 27 and is_locked at index 28 can also be
                // changed alone through the shared statements built below.
                stmt.bindLong(27, value.getUnlockRewardedCounter());
                final int _tmp_8 = value.isLocked() ? 1 : 0;
                stmt.bindLong(28, _tmp_8);
                // solving_time is bound from a long without narrowing; getAverageSolvingTime
                // averages this column.
                stmt.bindLong(29, value.getSolvingTime());
                if (value.getCopyRightsTxt() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getCopyRightsTxt());
                }
                if (value.getCopyRightsLink() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getCopyRightsLink());
                }
                // mcAnswers is turned into text by listToString at index 32; the reads reverse it
                // with stringToList.
                final String _tmp_9 = QuestionConverters.INSTANCE.listToString(value.getMcAnswers());
                if (_tmp_9 == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, _tmp_9);
                }
                // correct_answer_index, answers_count and image_type at indexes 33 to 35 bind as
                // plain integers.
                stmt.bindLong(33, value.getCorrectAnswerIndex());
                stmt.bindLong(34, value.getAnswersCount());
                stmt.bindLong(35, value.getImageType());
                // category at index 36 is nullable text.
                if (value.getCategory() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getCategory());
                }
                // The two point lists go into indexes 37 and 38 through their own converters. On
                // the read side ftd_points comes back as a List through stringToPointList and
                // tap_points as an ArrayList through stringToPointArrayList.
                final String _tmp_10 = QuestionConverters.INSTANCE.ftdPointsToString(value.getFtdPoints());
                if (_tmp_10 == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, _tmp_10);
                }
                final String _tmp_11 = QuestionConverters.INSTANCE.tapPointsToString(value.getTapPoints());
                if (_tmp_11 == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, _tmp_11);
                }
                // The zoom point is spread over four columns, 39 to 42: x, y and image size as
                // doubles and found as 1 or 0. For example, a point at (0.25, 0.5) with image size
                // 300 that is found binds 0.25, 0.5, 300.0 and 1.
                PointModel _tmpPointModel = value.getZoomPoint();
                if (_tmpPointModel != null) {
                    stmt.bindDouble(39, _tmpPointModel.getX());
                    stmt.bindDouble(40, _tmpPointModel.getY());
                    stmt.bindDouble(41, _tmpPointModel.getImageSize());
                    final int _tmp_12 = _tmpPointModel.isFound() ? 1 : 0;
                    stmt.bindLong(42, _tmp_12);
                } else {
                    // A missing point writes NULL into all four columns. Reads treat a point as
                    // absent only when all four are NULL, so this branch is what lets a null point
                    // come back as null.
                    stmt.bindNull(39);
                    stmt.bindNull(40);
                    stmt.bindNull(41);
                    stmt.bindNull(42);
                }
                // The visible point uses the same four-column layout at indexes 43 to 46.
                PointModel _tmpPointModel_1 = value.getVisiblePoint();
                if (_tmpPointModel_1 != null) {
                    stmt.bindDouble(43, _tmpPointModel_1.getX());
                    stmt.bindDouble(44, _tmpPointModel_1.getY());
                    stmt.bindDouble(45, _tmpPointModel_1.getImageSize());
                    final int _tmp_13 = _tmpPointModel_1.isFound() ? 1 : 0;
                    stmt.bindLong(46, _tmp_13);
                } else {
                    stmt.bindNull(43);
                    stmt.bindNull(44);
                    stmt.bindNull(45);
                    stmt.bindNull(46);
                }
            }
        };
        // Update adapter: 46 SET placeholders in the same order as the insert, then three WHERE
        // placeholders, 47 to 49, for the row key.
        this.__updateAdapterOfQuestionModel = new EntityDeletionOrUpdateAdapter<QuestionModel>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation end this statement with an error, which
                // leaves insertQuestion before the transaction is marked successful. An UPDATE
                // that matches no row is not an error; it changes nothing.
                return "UPDATE OR ABORT `question_table` SET `question_local` = ?,`question_id` = ?,`level_num` = ?,`topic_id` = ?,`folder` = ?,`language` = ?,`has_solved_image` = ?,`fast_txt` = ?,`answer_txt` = ?,`original_random_letters` = ?,`edited_random_letters` = ?,`last_try` = ?,`answer_txt_map` = ?,`orig_rnd_letters_map` = ?,`edit_rnd_letters_map` = ?,`last_try_map` = ?,`is_zoom_out_hint_used` = ?,`is_reveal_more_of_mask_hint_used` = ?,`is_remove_unnecessary_letters_hint_used` = ?,`ftd_hints_count` = ?,`ftd_strikes_count` = ?,`question_txt` = ?,`image` = ?,`status` = ?,`unlock_type` = ?,`unlock_type_data` = ?,`unlock_rewarded_counter` = ?,`is_locked` = ?,`solving_time` = ?,`copy_rights_txt` = ?,`copy_rights_link` = ?,`mc_answers` = ?,`correct_answer_index` = ?,`answers_count` = ?,`image_type` = ?,`category` = ?,`ftd_points` = ?,`tap_points` = ?,`zoom_point_x` = ?,`zoom_point_y` = ?,`zoom_point_image_size` = ?,`zoom_point_is_found` = ?,`visible_point_x` = ?,`visible_point_y` = ?,`visible_point_image_size` = ?,`visible_point_is_found` = ? WHERE `question_local` = ? AND `topic_id` = ? AND `question_id` = ?";
            }

            // Fills indexes 1 to 46 exactly as the insert adapter does, then the three key values.
            // Keep both bind methods and both SQL texts in step whenever a column changes.
            @Override
            public void bind(SupportSQLiteStatement stmt, QuestionModel value) {
                if (value.getQuestionLocale() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getQuestionLocale());
                }
                stmt.bindLong(2, value.getQuestionId());
                stmt.bindLong(3, value.getLevelNum());
                stmt.bindLong(4, value.getTopicId());
                if (value.getFolder() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFolder());
                }
                stmt.bindLong(6, value.getLanguage());
                final int _tmp = value.getHasSolvedImage() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                if (value.getFactTxt() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFactTxt());
                }
                if (value.getAnswerTxt() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getAnswerTxt());
                }
                if (value.getOriginalRandomLetters() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getOriginalRandomLetters());
                }
                if (value.getEditedRandomLetters() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getEditedRandomLetters());
                }
                if (value.getLastTry() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getLastTry());
                }
                // Each converted string replaces the stored text as a whole; SET does not merge it
                // with the previous map.
                final String _tmp_1 = QuestionConverters.INSTANCE.mapToString(value.getAnswerTxtMap());
                if (_tmp_1 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_1);
                }
                final String _tmp_2 = QuestionConverters.INSTANCE.mapToString(value.getOrigRndLettersMap());
                if (_tmp_2 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_2);
                }
                final String _tmp_3 = QuestionConverters.INSTANCE.mapToString(value.getEditRndLettersMap());
                if (_tmp_3 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_3);
                }
                final String _tmp_4 = QuestionConverters.INSTANCE.mapToString(value.getLastTryMap());
                if (_tmp_4 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp_4);
                }
                final int _tmp_5 = value.isZoomOutHintUsed() ? 1 : 0;
                stmt.bindLong(17, _tmp_5);
                final int _tmp_6 = value.isRevealMoreOfMaskHintUsed() ? 1 : 0;
                stmt.bindLong(18, _tmp_6);
                final int _tmp_7 = value.isRemoveUnnecessaryLettersHintUsed() ? 1 : 0;
                stmt.bindLong(19, _tmp_7);
                stmt.bindLong(20, value.getFtdHintsCount());
                stmt.bindLong(21, value.getFtdStrikesCount());
                if (value.getQuestionTxt() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getQuestionTxt());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getImage());
                }
                stmt.bindLong(24, value.getStatus());
                stmt.bindLong(25, value.getUnlockType());
                if (value.getUnlockTypeData() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getUnlockTypeData());
                }
                stmt.bindLong(27, value.getUnlockRewardedCounter());
                final int _tmp_8 = value.isLocked() ? 1 : 0;
                stmt.bindLong(28, _tmp_8);
                stmt.bindLong(29, value.getSolvingTime());
                if (value.getCopyRightsTxt() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getCopyRightsTxt());
                }
                if (value.getCopyRightsLink() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getCopyRightsLink());
                }
                final String _tmp_9 = QuestionConverters.INSTANCE.listToString(value.getMcAnswers());
                if (_tmp_9 == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, _tmp_9);
                }
                stmt.bindLong(33, value.getCorrectAnswerIndex());
                stmt.bindLong(34, value.getAnswersCount());
                stmt.bindLong(35, value.getImageType());
                if (value.getCategory() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getCategory());
                }
                final String _tmp_10 = QuestionConverters.INSTANCE.ftdPointsToString(value.getFtdPoints());
                if (_tmp_10 == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, _tmp_10);
                }
                final String _tmp_11 = QuestionConverters.INSTANCE.tapPointsToString(value.getTapPoints());
                if (_tmp_11 == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, _tmp_11);
                }
                // An absent zoom point writes NULL over all four of its columns, so the update
                // clears any point stored before.
                PointModel _tmpPointModel = value.getZoomPoint();
                if (_tmpPointModel != null) {
                    stmt.bindDouble(39, _tmpPointModel.getX());
                    stmt.bindDouble(40, _tmpPointModel.getY());
                    stmt.bindDouble(41, _tmpPointModel.getImageSize());
                    final int _tmp_12 = _tmpPointModel.isFound() ? 1 : 0;
                    stmt.bindLong(42, _tmp_12);
                } else {
                    stmt.bindNull(39);
                    stmt.bindNull(40);
                    stmt.bindNull(41);
                    stmt.bindNull(42);
                }
                PointModel _tmpPointModel_1 = value.getVisiblePoint();
                if (_tmpPointModel_1 != null) {
                    stmt.bindDouble(43, _tmpPointModel_1.getX());
                    stmt.bindDouble(44, _tmpPointModel_1.getY());
                    stmt.bindDouble(45, _tmpPointModel_1.getImageSize());
                    final int _tmp_13 = _tmpPointModel_1.isFound() ? 1 : 0;
                    stmt.bindLong(46, _tmp_13);
                } else {
                    stmt.bindNull(43);
                    stmt.bindNull(44);
                    stmt.bindNull(45);
                    stmt.bindNull(46);
                }
                // The WHERE values come from the same model as the new values, in the SQL order
                // locale, topic_id, question_id. A null locale binds NULL, and since
                // question_local = NULL is never true, nothing is updated.
                if (value.getQuestionLocale() == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindString(47, value.getQuestionLocale());
                }
                // For example, a model with locale "en", topic 3 and question 7 binds "en", 3 and
                // 7 at indexes 47 to 49 and touches only rows with those keys. level_num is
                // rewritten from the model but is not part of the match.
                stmt.bindLong(48, value.getTopicId());
                stmt.bindLong(49, value.getQuestionId());
            }
        };
        // Parameter 1 is the new value and parameters 2 to 5 are locale, topic, level and question
        // id. bindQuestionKey relies on this exact layout.
        this.__preparedStmtOfUpdateSolvingTime = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // level_num is part of this match, so a call with the wrong level updates zero
                // rows even when the topic and question id are right.
                return   "UPDATE question_table SET solving_time = ? WHERE question_local = ? AND topic_id = ? AND level_num = ? AND question_id = ?";
            }
        };
        // Shares the key layout of the solving-time statement, so bindQuestionKey fills its
        // parameters 2 to 5 too.
        this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Writes status, the column the reads filter on with 1 and 2. A value set here
                // moves the row between those filtered results.
                return  "UPDATE question_table SET status = ? WHERE question_local = ? AND topic_id = ? AND level_num = ? AND question_id = ?";
            }
        };
        // Statement for clearing is_locked on one question key.
        this.__preparedStmtOfSetLocked = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The 0 is written into the SQL text, so this statement has three parameters:
                // locale, topic, question id. Level is not matched, so every level's row with that
                // topic and question id is changed.
                return "UPDATE question_table SET is_locked = 0 WHERE question_local = ? AND topic_id = ? AND question_id = ?";
            }
        };
        // Counter statement with four parameters, the new value first.
        this.__preparedStmtOfUpdateUnlockRewardedCounter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Like the unlock statement it ignores level_num, so rows at every level that
                // share the locale, topic and question id get the same counter.
                return "UPDATE question_table SET unlock_rewarded_counter = ? WHERE question_local = ? AND topic_id = ? AND question_id = ?";
            }
        };
    }

    /**
     * Returns the rows of one topic in one locale whose status is 2, as full models. The list is
     * empty when none match, including every call with a null localeCode.
     */
    @Override
    public Object getSolvedQuestionsByTopic(final String localeCode, final int topicId,
                                            Continuation<? super List<QuestionModel>> continuation) {
        // There is no ORDER BY, so rows come back in whatever order SQLite produces; a caller that
        // needs an order must sort.
        final String _sql = "SELECT * from question_table WHERE question_local = ? AND topic_id = ? AND status = 2";
        // acquire takes the SQL and its parameter count, here 2, and returns a pooled query
        // object. It must be released exactly once, in the finally block, and not used after that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Here the locale is parameter 1 and topic_id parameter 2, following the order in the SQL
        // text; other methods bind the topic first, so each bind order must be read from its own
        // SQL.
        if (localeCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localeCode);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, topicId);
        // A fresh signal is created per call and handed to CoroutinesRoom.execute along with the
        // callable.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag says this read needs no transaction. As with any Kotlin suspend function
        // called from Java, the returned Object is either the finished list or the coroutine
        // suspension marker, and in the second case the continuation receives the list later.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QuestionModel>>() {
            @Override
            public List<QuestionModel> call() throws Exception {
                // Runs the bound query. The try that follows ensures the cursor is closed and the
                // query released even if reading a row throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once, before the row loop, so the loop
                    // reads by position only. A result that lacks any of these columns makes the
                    // lookup throw before any row is read.
                    final int _cursorIndexOfQuestionLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "question_local");
                    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
                    final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_num");
                    final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
                    final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfHasSolvedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "has_solved_image");
                    // The fast_txt column is read into the value that becomes factTxt, mirroring
                    // index 8 of the writers.
                    final int _cursorIndexOfFactTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "fast_txt");
                    final int _cursorIndexOfAnswerTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt");
                    final int _cursorIndexOfOriginalRandomLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "original_random_letters");
                    final int _cursorIndexOfEditedRandomLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "edited_random_letters");
                    final int _cursorIndexOfLastTry = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try");
                    final int _cursorIndexOfAnswerTxtMap = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt_map");
                    final int _cursorIndexOfOrigRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "orig_rnd_letters_map");
                    final int _cursorIndexOfEditRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_rnd_letters_map");
                    final int _cursorIndexOfLastTryMap = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try_map");
                    final int _cursorIndexOfZoomOutHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_zoom_out_hint_used");
                    final int _cursorIndexOfRevealMoreOfMaskHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reveal_more_of_mask_hint_used");
                    final int _cursorIndexOfRemoveUnnecessaryLettersHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remove_unnecessary_letters_hint_used");
                    final int _cursorIndexOfFtdHintsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_hints_count");
                    final int _cursorIndexOfFtdStrikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_strikes_count");
                    final int _cursorIndexOfQuestionTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "question_txt");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfUnlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type");
                    final int _cursorIndexOfUnlockTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type_data");
                    final int _cursorIndexOfUnlockRewardedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_rewarded_counter");
                    final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
                    final int _cursorIndexOfSolvingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "solving_time");
                    final int _cursorIndexOfCopyRightsTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_txt");
                    final int _cursorIndexOfCopyRightsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_link");
                    final int _cursorIndexOfMcAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_answers");
                    final int _cursorIndexOfCorrectAnswerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_answer_index");
                    final int _cursorIndexOfAnswersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "answers_count");
                    final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfFtdPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_points");
                    final int _cursorIndexOfTapPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "tap_points");
                    final int _cursorIndexOfZoomPointX = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_x");
                    final int _cursorIndexOfZoomPointY = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_y");
                    final int _cursorIndexOfZoomPointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_image_size");
                    final int _cursorIndexOfZoomPointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_is_found");
                    final int _cursorIndexOfVisiblePointX = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_x");
                    final int _cursorIndexOfVisiblePointY = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_y");
                    final int _cursorIndexOfVisiblePointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_image_size");
                    final int _cursorIndexOfVisiblePointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_is_found");
                    // The list is sized to the row count so it does not have to grow while being
                    // filled.
                    final List<QuestionModel> _result = new ArrayList<QuestionModel>(_cursor.getCount());
                    // The cursor starts before the first row. An empty result skips the loop
                    // entirely and the method returns an empty list, not null.
                    while (_cursor.moveToNext()) {
                        final QuestionModel _item;
                        final String _tmpQuestionLocale;
                        // Each nullable text column is checked with isNull first and kept as Java
                        // null. Integer columns below go straight to getInt, whose result for a
                        // NULL value depends on the cursor implementation.
                        if (_cursor.isNull(_cursorIndexOfQuestionLocale)) {
                            _tmpQuestionLocale = null;
                        } else {
                            _tmpQuestionLocale = _cursor.getString(_cursorIndexOfQuestionLocale);
                        }
                        final int _tmpQuestionId;
                        _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
                        final int _tmpLevelNum;
                        _tmpLevelNum = _cursor.getInt(_cursorIndexOfLevelNum);
                        final int _tmpTopicId;
                        _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
                        final String _tmpFolder;
                        if (_cursor.isNull(_cursorIndexOfFolder)) {
                            _tmpFolder = null;
                        } else {
                            _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
                        }
                        final int _tmpLanguage;
                        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
                        final boolean _tmpHasSolvedImage;
                        final int _tmp;
                        // A stored 1 or 0 becomes a boolean; any non-zero value, for example 2,
                        // reads as true.
                        _tmp = _cursor.getInt(_cursorIndexOfHasSolvedImage);
                        _tmpHasSolvedImage = _tmp != 0;
                        final String _tmpFactTxt;
                        if (_cursor.isNull(_cursorIndexOfFactTxt)) {
                            _tmpFactTxt = null;
                        } else {
                            _tmpFactTxt = _cursor.getString(_cursorIndexOfFactTxt);
                        }
                        final String _tmpAnswerTxt;
                        if (_cursor.isNull(_cursorIndexOfAnswerTxt)) {
                            _tmpAnswerTxt = null;
                        } else {
                            _tmpAnswerTxt = _cursor.getString(_cursorIndexOfAnswerTxt);
                        }
                        final String _tmpOriginalRandomLetters;
                        if (_cursor.isNull(_cursorIndexOfOriginalRandomLetters)) {
                            _tmpOriginalRandomLetters = null;
                        } else {
                            _tmpOriginalRandomLetters = _cursor.getString(_cursorIndexOfOriginalRandomLetters);
                        }
                        final String _tmpEditedRandomLetters;
                        if (_cursor.isNull(_cursorIndexOfEditedRandomLetters)) {
                            _tmpEditedRandomLetters = null;
                        } else {
                            _tmpEditedRandomLetters = _cursor.getString(_cursorIndexOfEditedRandomLetters);
                        }
                        final String _tmpLastTry;
                        if (_cursor.isNull(_cursorIndexOfLastTry)) {
                            _tmpLastTry = null;
                        } else {
                            _tmpLastTry = _cursor.getString(_cursorIndexOfLastTry);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfAnswerTxtMap)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfAnswerTxtMap);
                        }
                        // The map text, or null when the column is NULL, goes to stringToMap; what
                        // comes back for null is up to the converter.
                        final Map<String, String> _tmpAnswerTxtMap = QuestionConverters.INSTANCE.stringToMap(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfOrigRndLettersMap)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfOrigRndLettersMap);
                        }
                        final Map<String, String> _tmpOrigRndLettersMap = QuestionConverters.INSTANCE.stringToMap(_tmp_2);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfEditRndLettersMap)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfEditRndLettersMap);
                        }
                        final Map<String, String> _tmpEditRndLettersMap = QuestionConverters.INSTANCE.stringToMap(_tmp_3);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfLastTryMap)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfLastTryMap);
                        }
                        final Map<String, String> _tmpLastTryMap = QuestionConverters.INSTANCE.stringToMap(_tmp_4);
                        final boolean _tmpIsZoomOutHintUsed;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfZoomOutHintUsed);
                        _tmpIsZoomOutHintUsed = _tmp_5 != 0;
                        final boolean _tmpIsRevealMoreOfMaskHintUsed;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfRevealMoreOfMaskHintUsed);
                        _tmpIsRevealMoreOfMaskHintUsed = _tmp_6 != 0;
                        final boolean _tmpIsRemoveUnnecessaryLettersHintUsed;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfRemoveUnnecessaryLettersHintUsed);
                        _tmpIsRemoveUnnecessaryLettersHintUsed = _tmp_7 != 0;
                        final int _tmpFtdHintsCount;
                        _tmpFtdHintsCount = _cursor.getInt(_cursorIndexOfFtdHintsCount);
                        final int _tmpFtdStrikesCount;
                        _tmpFtdStrikesCount = _cursor.getInt(_cursorIndexOfFtdStrikesCount);
                        final String _tmpQuestionTxt;
                        if (_cursor.isNull(_cursorIndexOfQuestionTxt)) {
                            _tmpQuestionTxt = null;
                        } else {
                            _tmpQuestionTxt = _cursor.getString(_cursorIndexOfQuestionTxt);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final int _tmpStatus;
                        // status is read as a plain int. Every row in this result has status 2
                        // because of the WHERE clause.
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final int _tmpUnlockType;
                        _tmpUnlockType = _cursor.getInt(_cursorIndexOfUnlockType);
                        final String _tmpUnlockTypeData;
                        if (_cursor.isNull(_cursorIndexOfUnlockTypeData)) {
                            _tmpUnlockTypeData = null;
                        } else {
                            _tmpUnlockTypeData = _cursor.getString(_cursorIndexOfUnlockTypeData);
                        }
                        final int _tmpUnlockRewardedCounter;
                        // The counter and the lock flag read here are the same columns the two
                        // single-column statements write.
                        _tmpUnlockRewardedCounter = _cursor.getInt(_cursorIndexOfUnlockRewardedCounter);
                        final boolean _tmpIsLocked;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfIsLocked);
                        _tmpIsLocked = _tmp_8 != 0;
                        final long _tmpSolvingTime;
                        // solving_time is read with getLong to match the long it was bound from,
                        // so large values keep their full width.
                        _tmpSolvingTime = _cursor.getLong(_cursorIndexOfSolvingTime);
                        final String _tmpCopyRightsTxt;
                        if (_cursor.isNull(_cursorIndexOfCopyRightsTxt)) {
                            _tmpCopyRightsTxt = null;
                        } else {
                            _tmpCopyRightsTxt = _cursor.getString(_cursorIndexOfCopyRightsTxt);
                        }
                        final String _tmpCopyRightsLink;
                        if (_cursor.isNull(_cursorIndexOfCopyRightsLink)) {
                            _tmpCopyRightsLink = null;
                        } else {
                            _tmpCopyRightsLink = _cursor.getString(_cursorIndexOfCopyRightsLink);
                        }
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfMcAnswers)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfMcAnswers);
                        }
                        // stringToList rebuilds the answer list from the text written by
                        // listToString.
                        final List<String> _tmpMcAnswers = QuestionConverters.INSTANCE.stringToList(_tmp_9);
                        final int _tmpCorrectAnswerIndex;
                        _tmpCorrectAnswerIndex = _cursor.getInt(_cursorIndexOfCorrectAnswerIndex);
                        final int _tmpAnswersCount;
                        _tmpAnswersCount = _cursor.getInt(_cursorIndexOfAnswersCount);
                        final int _tmpImageType;
                        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfFtdPoints)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfFtdPoints);
                        }
                        // ftd_points is rebuilt as a List and tap_points, next, as an ArrayList,
                        // the types the QuestionModel constructor takes.
                        final List<PointModel> _tmpFtdPoints = QuestionConverters.INSTANCE.stringToPointList(_tmp_10);
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfTapPoints)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfTapPoints);
                        }
                        final ArrayList<PointModel> _tmpTapPoints = QuestionConverters.INSTANCE.stringToPointArrayList(_tmp_11);
                        final PointModel _tmpZoomPoint;
                        // The point is null only when all four of its columns are NULL. If some
                        // but not all are NULL, a point is still built and the NULL columns go
                        // through getFloat or getInt, whose result for NULL depends on the cursor.
                        if ((((_cursor.isNull(_cursorIndexOfZoomPointX) && _cursor.isNull(_cursorIndexOfZoomPointY)) && _cursor.isNull(_cursorIndexOfZoomPointImageSize)) && _cursor.isNull(_cursorIndexOfZoomPointIsFound))) {
                            _tmpZoomPoint = null;
                        } else {
                            final float _tmpX;
                            // x and y are read as floats. A value written with bindDouble from a
                            // float comes back to the same float, e.g. 0.25 stays 0.25.
                            _tmpX = _cursor.getFloat(_cursorIndexOfZoomPointX);
                            final float _tmpY;
                            _tmpY = _cursor.getFloat(_cursorIndexOfZoomPointY);
                            // Only x and y go into the constructor; image size and the found flag
                            // are set afterwards through setters.
                            _tmpZoomPoint = new PointModel(_tmpX,_tmpY);
                            final float _tmpImageSize;
                            _tmpImageSize = _cursor.getFloat(_cursorIndexOfZoomPointImageSize);
                            _tmpZoomPoint.setImageSize(_tmpImageSize);
                            final boolean _tmpIsFound;
                            final int _tmp_12;
                            _tmp_12 = _cursor.getInt(_cursorIndexOfZoomPointIsFound);
                            _tmpIsFound = _tmp_12 != 0;
                            _tmpZoomPoint.setFound(_tmpIsFound);
                        }
                        // The visible point follows the same all-four-NULL rule on its own
                        // columns.
                        final PointModel _tmpVisiblePoint;
                        if ((((_cursor.isNull(_cursorIndexOfVisiblePointX) && _cursor.isNull(_cursorIndexOfVisiblePointY)) && _cursor.isNull(_cursorIndexOfVisiblePointImageSize)) && _cursor.isNull(_cursorIndexOfVisiblePointIsFound))) {
                            _tmpVisiblePoint = null;
                        } else {
                            final float _tmpX_1;
                            _tmpX_1 = _cursor.getFloat(_cursorIndexOfVisiblePointX);
                            final float _tmpY_1;
                            _tmpY_1 = _cursor.getFloat(_cursorIndexOfVisiblePointY);
                            _tmpVisiblePoint = new PointModel(_tmpX_1,_tmpY_1);
                            final float _tmpImageSize_1;
                            _tmpImageSize_1 = _cursor.getFloat(_cursorIndexOfVisiblePointImageSize);
                            _tmpVisiblePoint.setImageSize(_tmpImageSize_1);
                            final boolean _tmpIsFound_1;
                            final int _tmp_13;
                            _tmp_13 = _cursor.getInt(_cursorIndexOfVisiblePointIsFound);
                            _tmpIsFound_1 = _tmp_13 != 0;
                            _tmpVisiblePoint.setFound(_tmpIsFound_1);
                        }
                        // Constructor arguments are positional. The two PointModels come before
                        // ftdPoints and tapPoints here, an order unlike the column order, so check
                        // the QuestionModel constructor signature when adding a field.
                        _item = new QuestionModel(_tmpQuestionLocale,_tmpQuestionId,_tmpLevelNum,_tmpTopicId,_tmpFolder,_tmpLanguage,_tmpHasSolvedImage,_tmpFactTxt,_tmpAnswerTxt,_tmpOriginalRandomLetters,_tmpEditedRandomLetters,_tmpLastTry,_tmpAnswerTxtMap,_tmpOrigRndLettersMap,_tmpEditRndLettersMap,_tmpLastTryMap,_tmpIsZoomOutHintUsed,_tmpIsRevealMoreOfMaskHintUsed,_tmpIsRemoveUnnecessaryLettersHintUsed,_tmpFtdHintsCount,_tmpFtdStrikesCount,_tmpQuestionTxt,_tmpImage,_tmpStatus,_tmpUnlockType,_tmpUnlockTypeData,_tmpUnlockRewardedCounter,_tmpIsLocked,_tmpSolvingTime,_tmpCopyRightsTxt,_tmpCopyRightsLink,_tmpMcAnswers,_tmpCorrectAnswerIndex,_tmpAnswersCount,_tmpImageType,_tmpCategory,_tmpZoomPoint,_tmpVisiblePoint,_tmpFtdPoints,_tmpTapPoints);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed first. release then returns the query object to Room's
                    // pool, so nothing may use _statement after this point.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Counts the rows of one topic in one locale. COUNT(question_id) counts only rows whose
     * question_id is not NULL.
     */
    @Override
    public   Object countQuestionsByTopic(final String localeCode, final int topicId,
                                          Continuation<? super Integer> continuation) {
        // topic_id is parameter 1 and the locale is parameter 2, the reverse of
        // getSolvedQuestionsByTopic.
        final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE topic_id=? AND question_local = ?";
        // Two parameters, matching the two placeholders in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The topic is bound first, following the SQL text order.
        _statement.bindLong(_argIndex, topicId);
        _argIndex = 2;
        // A null locale binds NULL, which matches no row, so the count is 0.
        if (localeCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localeCode);
        }
        // A fresh signal is created per call, as in the list readers.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // A non-transactional read whose callable yields a boxed Integer.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The query yields a single aggregate row.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // An aggregate without GROUP BY returns one row even when nothing matches, and
                    // that row then holds 0. For example, a topic with no rows in the locale
                    // yields 0.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // COUNT itself yields a number, so this reads it with getInt into the
                        // boxed result.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closes the cursor and returns the query to the pool even if reading failed.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Counts the rows of one topic and locale with status 1.
     */
    @Override
    public Object countPendingQuestionsByTopic(final String localeCode, final int topicId,
                                               Continuation<? super Integer> continuation) {
        // Adds status = 1 to the topic and locale filter; the parameter order stays topic first,
        // then locale.
        final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE topic_id=? AND status = 1 AND question_local = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // topic_id is bound at 1 and the locale at 2.
        _statement.bindLong(_argIndex, topicId);
        _argIndex = 2;
        // A null locale counts zero rows.
        if (localeCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localeCode);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Same single-row aggregate read as countQuestionsByTopic.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // With no pending rows the single row holds 0; for example, statuses 2, 2 and
                    // 1 in a topic give 1.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query released.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Counts the rows of one topic and locale with status 2; for example, statuses 2, 2 and 1 in
     * the topic give 2.
     */
    @Override
    public Object countSolvedQuestionsByTopic(final String localeCode, final int topicId,
                                              Continuation<? super Integer> continuation) {
        // The status literal here must stay the same as in the other solved filters:
        // getSolvedQuestionsByTopic, getAverageSolvingTime, countSolvedQuestionsByLocale and
        // countSolvedQuestionsByTopicAndLevel.
        final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE topic_id=? AND status = 2 AND question_local = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The topic is bound at 1 and the locale at 2, as the SQL lists them.
        _statement.bindLong(_argIndex, topicId);
        _argIndex = 2;
        // A null locale gives a count of 0.
        if (localeCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localeCode);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // Reads the single aggregate row; no match gives 0.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closes the cursor and returns the query object.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns every row stored under one locale, over all topics and levels, in no set order.
     */
    @Override
    public Object getQuestionsByLocale(final String localeCode,
                                       Continuation<? super List<QuestionModel>> continuation) {
        // Only the locale filters this query, so the result can be large; all columns of every row
        // are turned into models.
        final String _sql = "SELECT * from question_table WHERE question_local = ?";
        // One parameter, the locale.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null locale binds NULL and returns an empty list.
        if (localeCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localeCode);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Non-transactional read that yields the list to the continuation.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QuestionModel>>() {
            @Override
            public List<QuestionModel> call() throws Exception {
                // The cursor covers every row of the locale.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Index lookups happen once per call, before the loop; every column the loop
                    // reads must appear here.
                    final int _cursorIndexOfQuestionLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "question_local");
                    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
                    final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_num");
                    final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
                    final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfHasSolvedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "has_solved_image");
                    final int _cursorIndexOfFactTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "fast_txt");
                    final int _cursorIndexOfAnswerTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt");
                    final int _cursorIndexOfOriginalRandomLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "original_random_letters");
                    final int _cursorIndexOfEditedRandomLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "edited_random_letters");
                    final int _cursorIndexOfLastTry = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try");
                    final int _cursorIndexOfAnswerTxtMap = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt_map");
                    final int _cursorIndexOfOrigRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "orig_rnd_letters_map");
                    final int _cursorIndexOfEditRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_rnd_letters_map");
                    final int _cursorIndexOfLastTryMap = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try_map");
                    final int _cursorIndexOfZoomOutHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_zoom_out_hint_used");
                    final int _cursorIndexOfRevealMoreOfMaskHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reveal_more_of_mask_hint_used");
                    final int _cursorIndexOfRemoveUnnecessaryLettersHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remove_unnecessary_letters_hint_used");
                    final int _cursorIndexOfFtdHintsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_hints_count");
                    final int _cursorIndexOfFtdStrikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_strikes_count");
                    final int _cursorIndexOfQuestionTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "question_txt");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfUnlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type");
                    final int _cursorIndexOfUnlockTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type_data");
                    final int _cursorIndexOfUnlockRewardedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_rewarded_counter");
                    final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
                    final int _cursorIndexOfSolvingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "solving_time");
                    final int _cursorIndexOfCopyRightsTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_txt");
                    final int _cursorIndexOfCopyRightsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_link");
                    final int _cursorIndexOfMcAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_answers");
                    final int _cursorIndexOfCorrectAnswerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_answer_index");
                    final int _cursorIndexOfAnswersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "answers_count");
                    final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfFtdPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_points");
                    final int _cursorIndexOfTapPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "tap_points");
                    final int _cursorIndexOfZoomPointX = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_x");
                    final int _cursorIndexOfZoomPointY = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_y");
                    final int _cursorIndexOfZoomPointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_image_size");
                    final int _cursorIndexOfZoomPointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_is_found");
                    final int _cursorIndexOfVisiblePointX = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_x");
                    final int _cursorIndexOfVisiblePointY = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_y");
                    final int _cursorIndexOfVisiblePointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_image_size");
                    final int _cursorIndexOfVisiblePointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_is_found");
                    // Sized to the row count.
                    final List<QuestionModel> _result = new ArrayList<QuestionModel>(_cursor.getCount());
                    // An empty cursor gives an empty list.
                    while (_cursor.moveToNext()) {
                        final QuestionModel _item;
                        final String _tmpQuestionLocale;
                        if (_cursor.isNull(_cursorIndexOfQuestionLocale)) {
                            _tmpQuestionLocale = null;
                        } else {
                            _tmpQuestionLocale = _cursor.getString(_cursorIndexOfQuestionLocale);
                        }
                        final int _tmpQuestionId;
                        _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
                        final int _tmpLevelNum;
                        _tmpLevelNum = _cursor.getInt(_cursorIndexOfLevelNum);
                        final int _tmpTopicId;
                        _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
                        final String _tmpFolder;
                        if (_cursor.isNull(_cursorIndexOfFolder)) {
                            _tmpFolder = null;
                        } else {
                            _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
                        }
                        final int _tmpLanguage;
                        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
                        final boolean _tmpHasSolvedImage;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfHasSolvedImage);
                        _tmpHasSolvedImage = _tmp != 0;
                        final String _tmpFactTxt;
                        if (_cursor.isNull(_cursorIndexOfFactTxt)) {
                            _tmpFactTxt = null;
                        } else {
                            _tmpFactTxt = _cursor.getString(_cursorIndexOfFactTxt);
                        }
                        final String _tmpAnswerTxt;
                        if (_cursor.isNull(_cursorIndexOfAnswerTxt)) {
                            _tmpAnswerTxt = null;
                        } else {
                            _tmpAnswerTxt = _cursor.getString(_cursorIndexOfAnswerTxt);
                        }
                        final String _tmpOriginalRandomLetters;
                        if (_cursor.isNull(_cursorIndexOfOriginalRandomLetters)) {
                            _tmpOriginalRandomLetters = null;
                        } else {
                            _tmpOriginalRandomLetters = _cursor.getString(_cursorIndexOfOriginalRandomLetters);
                        }
                        final String _tmpEditedRandomLetters;
                        if (_cursor.isNull(_cursorIndexOfEditedRandomLetters)) {
                            _tmpEditedRandomLetters = null;
                        } else {
                            _tmpEditedRandomLetters = _cursor.getString(_cursorIndexOfEditedRandomLetters);
                        }
                        final String _tmpLastTry;
                        if (_cursor.isNull(_cursorIndexOfLastTry)) {
                            _tmpLastTry = null;
                        } else {
                            _tmpLastTry = _cursor.getString(_cursorIndexOfLastTry);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfAnswerTxtMap)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfAnswerTxtMap);
                        }
                        // The answer map is rebuilt from its text column; a NULL column passes
                        // null to the converter.
                        final Map<String, String> _tmpAnswerTxtMap = QuestionConverters.INSTANCE.stringToMap(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfOrigRndLettersMap)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfOrigRndLettersMap);
                        }
                        final Map<String, String> _tmpOrigRndLettersMap = QuestionConverters.INSTANCE.stringToMap(_tmp_2);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfEditRndLettersMap)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfEditRndLettersMap);
                        }
                        final Map<String, String> _tmpEditRndLettersMap = QuestionConverters.INSTANCE.stringToMap(_tmp_3);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfLastTryMap)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfLastTryMap);
                        }
                        final Map<String, String> _tmpLastTryMap = QuestionConverters.INSTANCE.stringToMap(_tmp_4);
                        final boolean _tmpIsZoomOutHintUsed;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfZoomOutHintUsed);
                        _tmpIsZoomOutHintUsed = _tmp_5 != 0;
                        final boolean _tmpIsRevealMoreOfMaskHintUsed;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfRevealMoreOfMaskHintUsed);
                        _tmpIsRevealMoreOfMaskHintUsed = _tmp_6 != 0;
                        final boolean _tmpIsRemoveUnnecessaryLettersHintUsed;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfRemoveUnnecessaryLettersHintUsed);
                        _tmpIsRemoveUnnecessaryLettersHintUsed = _tmp_7 != 0;
                        final int _tmpFtdHintsCount;
                        _tmpFtdHintsCount = _cursor.getInt(_cursorIndexOfFtdHintsCount);
                        final int _tmpFtdStrikesCount;
                        _tmpFtdStrikesCount = _cursor.getInt(_cursorIndexOfFtdStrikesCount);
                        final String _tmpQuestionTxt;
                        if (_cursor.isNull(_cursorIndexOfQuestionTxt)) {
                            _tmpQuestionTxt = null;
                        } else {
                            _tmpQuestionTxt = _cursor.getString(_cursorIndexOfQuestionTxt);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final int _tmpUnlockType;
                        _tmpUnlockType = _cursor.getInt(_cursorIndexOfUnlockType);
                        final String _tmpUnlockTypeData;
                        if (_cursor.isNull(_cursorIndexOfUnlockTypeData)) {
                            _tmpUnlockTypeData = null;
                        } else {
                            _tmpUnlockTypeData = _cursor.getString(_cursorIndexOfUnlockTypeData);
                        }
                        final int _tmpUnlockRewardedCounter;
                        _tmpUnlockRewardedCounter = _cursor.getInt(_cursorIndexOfUnlockRewardedCounter);
                        final boolean _tmpIsLocked;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfIsLocked);
                        _tmpIsLocked = _tmp_8 != 0;
                        final long _tmpSolvingTime;
                        _tmpSolvingTime = _cursor.getLong(_cursorIndexOfSolvingTime);
                        final String _tmpCopyRightsTxt;
                        if (_cursor.isNull(_cursorIndexOfCopyRightsTxt)) {
                            _tmpCopyRightsTxt = null;
                        } else {
                            _tmpCopyRightsTxt = _cursor.getString(_cursorIndexOfCopyRightsTxt);
                        }
                        final String _tmpCopyRightsLink;
                        if (_cursor.isNull(_cursorIndexOfCopyRightsLink)) {
                            _tmpCopyRightsLink = null;
                        } else {
                            _tmpCopyRightsLink = _cursor.getString(_cursorIndexOfCopyRightsLink);
                        }
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfMcAnswers)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfMcAnswers);
                        }
                        // The multiple-choice answers come back from their text form through
                        // stringToList.
                        final List<String> _tmpMcAnswers = QuestionConverters.INSTANCE.stringToList(_tmp_9);
                        final int _tmpCorrectAnswerIndex;
                        _tmpCorrectAnswerIndex = _cursor.getInt(_cursorIndexOfCorrectAnswerIndex);
                        final int _tmpAnswersCount;
                        _tmpAnswersCount = _cursor.getInt(_cursorIndexOfAnswersCount);
                        final int _tmpImageType;
                        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfFtdPoints)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfFtdPoints);
                        }
                        final List<PointModel> _tmpFtdPoints = QuestionConverters.INSTANCE.stringToPointList(_tmp_10);
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfTapPoints)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfTapPoints);
                        }
                        final ArrayList<PointModel> _tmpTapPoints = QuestionConverters.INSTANCE.stringToPointArrayList(_tmp_11);
                        final PointModel _tmpZoomPoint;
                        // The zoom point is absent only when all four of its columns are NULL.
                        if ((((_cursor.isNull(_cursorIndexOfZoomPointX) && _cursor.isNull(_cursorIndexOfZoomPointY)) && _cursor.isNull(_cursorIndexOfZoomPointImageSize)) && _cursor.isNull(_cursorIndexOfZoomPointIsFound))) {
                            _tmpZoomPoint = null;
                        } else {
                            final float _tmpX;
                            _tmpX = _cursor.getFloat(_cursorIndexOfZoomPointX);
                            final float _tmpY;
                            _tmpY = _cursor.getFloat(_cursorIndexOfZoomPointY);
                            _tmpZoomPoint = new PointModel(_tmpX,_tmpY);
                            final float _tmpImageSize;
                            _tmpImageSize = _cursor.getFloat(_cursorIndexOfZoomPointImageSize);
                            _tmpZoomPoint.setImageSize(_tmpImageSize);
                            final boolean _tmpIsFound;
                            final int _tmp_12;
                            _tmp_12 = _cursor.getInt(_cursorIndexOfZoomPointIsFound);
                            _tmpIsFound = _tmp_12 != 0;
                            _tmpZoomPoint.setFound(_tmpIsFound);
                        }
                        final PointModel _tmpVisiblePoint;
                        if ((((_cursor.isNull(_cursorIndexOfVisiblePointX) && _cursor.isNull(_cursorIndexOfVisiblePointY)) && _cursor.isNull(_cursorIndexOfVisiblePointImageSize)) && _cursor.isNull(_cursorIndexOfVisiblePointIsFound))) {
                            _tmpVisiblePoint = null;
                        } else {
                            final float _tmpX_1;
                            _tmpX_1 = _cursor.getFloat(_cursorIndexOfVisiblePointX);
                            final float _tmpY_1;
                            _tmpY_1 = _cursor.getFloat(_cursorIndexOfVisiblePointY);
                            _tmpVisiblePoint = new PointModel(_tmpX_1,_tmpY_1);
                            final float _tmpImageSize_1;
                            _tmpImageSize_1 = _cursor.getFloat(_cursorIndexOfVisiblePointImageSize);
                            _tmpVisiblePoint.setImageSize(_tmpImageSize_1);
                            final boolean _tmpIsFound_1;
                            final int _tmp_13;
                            _tmp_13 = _cursor.getInt(_cursorIndexOfVisiblePointIsFound);
                            _tmpIsFound_1 = _tmp_13 != 0;
                            _tmpVisiblePoint.setFound(_tmpIsFound_1);
                        }
                        // Each row becomes one model, built with the same positional argument
                        // order as in the other readers.
                        _item = new QuestionModel(_tmpQuestionLocale,_tmpQuestionId,_tmpLevelNum,_tmpTopicId,_tmpFolder,_tmpLanguage,_tmpHasSolvedImage,_tmpFactTxt,_tmpAnswerTxt,_tmpOriginalRandomLetters,_tmpEditedRandomLetters,_tmpLastTry,_tmpAnswerTxtMap,_tmpOrigRndLettersMap,_tmpEditRndLettersMap,_tmpLastTryMap,_tmpIsZoomOutHintUsed,_tmpIsRevealMoreOfMaskHintUsed,_tmpIsRemoveUnnecessaryLettersHintUsed,_tmpFtdHintsCount,_tmpFtdStrikesCount,_tmpQuestionTxt,_tmpImage,_tmpStatus,_tmpUnlockType,_tmpUnlockTypeData,_tmpUnlockRewardedCounter,_tmpIsLocked,_tmpSolvingTime,_tmpCopyRightsTxt,_tmpCopyRightsLink,_tmpMcAnswers,_tmpCorrectAnswerIndex,_tmpAnswersCount,_tmpImageType,_tmpCategory,_tmpZoomPoint,_tmpVisiblePoint,_tmpFtdPoints,_tmpTapPoints);
                        _result.add(_item);
                    }
                    // The list holds one model per matched row.
                    return _result;
                } finally {
                    // Cleanup runs whether or not the loop finished.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Looks up one row by topic, question id and locale, with no level, and yields null when
     * nothing matches. If several levels share that topic and id, only the first row the cursor
     * returns is used, and with no ORDER BY the query does not fix which one that is.
     */
    @Override
    public Object getQuestionByTopicAndId(final String localeCode, final int topicId,
                                          final int questionId, Continuation<? super QuestionModel> continuation) {
        // Three placeholders in the order topic, question id, locale.
        final String _sql = "SELECT * from question_table WHERE topic_id = ? AND question_id = ? AND question_local = ?";
        // The parameter count is 3, matching the placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // topic_id is bound at 1 and question_id at 2.
        _statement.bindLong(_argIndex, topicId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, questionId);
        _argIndex = 3;
        // The locale is bound at 3; a null locale finds nothing and yields null.
        if (localeCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localeCode);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<QuestionModel>() {
            @Override
            public QuestionModel call() throws Exception {
                // Runs the lookup; the finally block below closes the cursor.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are resolved before moveToFirst, so a missing column throws
                    // even when no row would match.
                    final int _cursorIndexOfQuestionLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "question_local");
                    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
                    final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_num");
                    final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
                    final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfHasSolvedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "has_solved_image");
                    final int _cursorIndexOfFactTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "fast_txt");
                    final int _cursorIndexOfAnswerTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt");
                    final int _cursorIndexOfOriginalRandomLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "original_random_letters");
                    final int _cursorIndexOfEditedRandomLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "edited_random_letters");
                    final int _cursorIndexOfLastTry = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try");
                    final int _cursorIndexOfAnswerTxtMap = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt_map");
                    final int _cursorIndexOfOrigRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "orig_rnd_letters_map");
                    final int _cursorIndexOfEditRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_rnd_letters_map");
                    final int _cursorIndexOfLastTryMap = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try_map");
                    final int _cursorIndexOfZoomOutHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_zoom_out_hint_used");
                    final int _cursorIndexOfRevealMoreOfMaskHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reveal_more_of_mask_hint_used");
                    final int _cursorIndexOfRemoveUnnecessaryLettersHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remove_unnecessary_letters_hint_used");
                    final int _cursorIndexOfFtdHintsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_hints_count");
                    final int _cursorIndexOfFtdStrikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_strikes_count");
                    final int _cursorIndexOfQuestionTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "question_txt");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfUnlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type");
                    final int _cursorIndexOfUnlockTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type_data");
                    final int _cursorIndexOfUnlockRewardedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_rewarded_counter");
                    final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
                    final int _cursorIndexOfSolvingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "solving_time");
                    final int _cursorIndexOfCopyRightsTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_txt");
                    final int _cursorIndexOfCopyRightsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_link");
                    final int _cursorIndexOfMcAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_answers");
                    final int _cursorIndexOfCorrectAnswerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_answer_index");
                    final int _cursorIndexOfAnswersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "answers_count");
                    final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfFtdPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_points");
                    final int _cursorIndexOfTapPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "tap_points");
                    final int _cursorIndexOfZoomPointX = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_x");
                    final int _cursorIndexOfZoomPointY = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_y");
                    final int _cursorIndexOfZoomPointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_image_size");
                    final int _cursorIndexOfZoomPointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_is_found");
                    final int _cursorIndexOfVisiblePointX = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_x");
                    final int _cursorIndexOfVisiblePointY = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_y");
                    final int _cursorIndexOfVisiblePointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_image_size");
                    final int _cursorIndexOfVisiblePointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_is_found");
                    // Holds either the model built from the first row or null.
                    final QuestionModel _result;
                    // moveToFirst returns false on an empty cursor, which leads to the null
                    // result.
                    if (_cursor.moveToFirst()) {
                        final String _tmpQuestionLocale;
                        if (_cursor.isNull(_cursorIndexOfQuestionLocale)) {
                            _tmpQuestionLocale = null;
                        } else {
                            _tmpQuestionLocale = _cursor.getString(_cursorIndexOfQuestionLocale);
                        }
                        final int _tmpQuestionId;
                        _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
                        final int _tmpLevelNum;
                        _tmpLevelNum = _cursor.getInt(_cursorIndexOfLevelNum);
                        final int _tmpTopicId;
                        _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
                        final String _tmpFolder;
                        if (_cursor.isNull(_cursorIndexOfFolder)) {
                            _tmpFolder = null;
                        } else {
                            _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
                        }
                        final int _tmpLanguage;
                        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
                        final boolean _tmpHasSolvedImage;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfHasSolvedImage);
                        _tmpHasSolvedImage = _tmp != 0;
                        final String _tmpFactTxt;
                        if (_cursor.isNull(_cursorIndexOfFactTxt)) {
                            _tmpFactTxt = null;
                        } else {
                            _tmpFactTxt = _cursor.getString(_cursorIndexOfFactTxt);
                        }
                        final String _tmpAnswerTxt;
                        if (_cursor.isNull(_cursorIndexOfAnswerTxt)) {
                            _tmpAnswerTxt = null;
                        } else {
                            _tmpAnswerTxt = _cursor.getString(_cursorIndexOfAnswerTxt);
                        }
                        final String _tmpOriginalRandomLetters;
                        if (_cursor.isNull(_cursorIndexOfOriginalRandomLetters)) {
                            _tmpOriginalRandomLetters = null;
                        } else {
                            _tmpOriginalRandomLetters = _cursor.getString(_cursorIndexOfOriginalRandomLetters);
                        }
                        final String _tmpEditedRandomLetters;
                        if (_cursor.isNull(_cursorIndexOfEditedRandomLetters)) {
                            _tmpEditedRandomLetters = null;
                        } else {
                            _tmpEditedRandomLetters = _cursor.getString(_cursorIndexOfEditedRandomLetters);
                        }
                        final String _tmpLastTry;
                        if (_cursor.isNull(_cursorIndexOfLastTry)) {
                            _tmpLastTry = null;
                        } else {
                            _tmpLastTry = _cursor.getString(_cursorIndexOfLastTry);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfAnswerTxtMap)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfAnswerTxtMap);
                        }
                        final Map<String, String> _tmpAnswerTxtMap = QuestionConverters.INSTANCE.stringToMap(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfOrigRndLettersMap)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfOrigRndLettersMap);
                        }
                        final Map<String, String> _tmpOrigRndLettersMap = QuestionConverters.INSTANCE.stringToMap(_tmp_2);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfEditRndLettersMap)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfEditRndLettersMap);
                        }
                        final Map<String, String> _tmpEditRndLettersMap = QuestionConverters.INSTANCE.stringToMap(_tmp_3);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfLastTryMap)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfLastTryMap);
                        }
                        final Map<String, String> _tmpLastTryMap = QuestionConverters.INSTANCE.stringToMap(_tmp_4);
                        final boolean _tmpIsZoomOutHintUsed;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfZoomOutHintUsed);
                        _tmpIsZoomOutHintUsed = _tmp_5 != 0;
                        final boolean _tmpIsRevealMoreOfMaskHintUsed;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfRevealMoreOfMaskHintUsed);
                        _tmpIsRevealMoreOfMaskHintUsed = _tmp_6 != 0;
                        final boolean _tmpIsRemoveUnnecessaryLettersHintUsed;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfRemoveUnnecessaryLettersHintUsed);
                        _tmpIsRemoveUnnecessaryLettersHintUsed = _tmp_7 != 0;
                        final int _tmpFtdHintsCount;
                        _tmpFtdHintsCount = _cursor.getInt(_cursorIndexOfFtdHintsCount);
                        final int _tmpFtdStrikesCount;
                        _tmpFtdStrikesCount = _cursor.getInt(_cursorIndexOfFtdStrikesCount);
                        final String _tmpQuestionTxt;
                        if (_cursor.isNull(_cursorIndexOfQuestionTxt)) {
                            _tmpQuestionTxt = null;
                        } else {
                            _tmpQuestionTxt = _cursor.getString(_cursorIndexOfQuestionTxt);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final int _tmpUnlockType;
                        _tmpUnlockType = _cursor.getInt(_cursorIndexOfUnlockType);
                        final String _tmpUnlockTypeData;
                        if (_cursor.isNull(_cursorIndexOfUnlockTypeData)) {
                            _tmpUnlockTypeData = null;
                        } else {
                            _tmpUnlockTypeData = _cursor.getString(_cursorIndexOfUnlockTypeData);
                        }
                        final int _tmpUnlockRewardedCounter;
                        _tmpUnlockRewardedCounter = _cursor.getInt(_cursorIndexOfUnlockRewardedCounter);
                        final boolean _tmpIsLocked;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfIsLocked);
                        _tmpIsLocked = _tmp_8 != 0;
                        final long _tmpSolvingTime;
                        _tmpSolvingTime = _cursor.getLong(_cursorIndexOfSolvingTime);
                        final String _tmpCopyRightsTxt;
                        if (_cursor.isNull(_cursorIndexOfCopyRightsTxt)) {
                            _tmpCopyRightsTxt = null;
                        } else {
                            _tmpCopyRightsTxt = _cursor.getString(_cursorIndexOfCopyRightsTxt);
                        }
                        final String _tmpCopyRightsLink;
                        if (_cursor.isNull(_cursorIndexOfCopyRightsLink)) {
                            _tmpCopyRightsLink = null;
                        } else {
                            _tmpCopyRightsLink = _cursor.getString(_cursorIndexOfCopyRightsLink);
                        }
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfMcAnswers)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfMcAnswers);
                        }
                        final List<String> _tmpMcAnswers = QuestionConverters.INSTANCE.stringToList(_tmp_9);
                        final int _tmpCorrectAnswerIndex;
                        _tmpCorrectAnswerIndex = _cursor.getInt(_cursorIndexOfCorrectAnswerIndex);
                        final int _tmpAnswersCount;
                        _tmpAnswersCount = _cursor.getInt(_cursorIndexOfAnswersCount);
                        final int _tmpImageType;
                        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        // The null check and the read are folded into one expression here; NULL
                        // still reaches the converter as null, as in the two-step form the list
                        // readers use.
                        final List<PointModel> _tmpFtdPoints = QuestionConverters.INSTANCE.stringToPointList(_cursor.isNull(_cursorIndexOfFtdPoints) ? null : _cursor.getString(_cursorIndexOfFtdPoints));
                        // Tap points come back as an ArrayList from their text column in the same
                        // way.
                        final ArrayList<PointModel> _tmpTapPoints = QuestionConverters.INSTANCE.stringToPointArrayList(_cursor.isNull(_cursorIndexOfTapPoints) ? null : _cursor.getString(_cursorIndexOfTapPoints));
                        final PointModel _tmpZoomPoint;
                        // Both point reads below apply the all-four-NULL rule before building a
                        // PointModel.
                        if ((((_cursor.isNull(_cursorIndexOfZoomPointX) && _cursor.isNull(_cursorIndexOfZoomPointY)) && _cursor.isNull(_cursorIndexOfZoomPointImageSize)) && _cursor.isNull(_cursorIndexOfZoomPointIsFound))) {
                            _tmpZoomPoint = null;
                        } else {
                            final float _tmpX;
                            _tmpX = _cursor.getFloat(_cursorIndexOfZoomPointX);
                            final float _tmpY;
                            _tmpY = _cursor.getFloat(_cursorIndexOfZoomPointY);
                            _tmpZoomPoint = new PointModel(_tmpX,_tmpY);
                            final float _tmpImageSize;
                            _tmpImageSize = _cursor.getFloat(_cursorIndexOfZoomPointImageSize);
                            _tmpZoomPoint.setImageSize(_tmpImageSize);
                            final boolean _tmpIsFound;
                            final int _tmp_10;
                            _tmp_10 = _cursor.getInt(_cursorIndexOfZoomPointIsFound);
                            _tmpIsFound = _tmp_10 != 0;
                            _tmpZoomPoint.setFound(_tmpIsFound);
                        }
                        final PointModel _tmpVisiblePoint;
                        if ((((_cursor.isNull(_cursorIndexOfVisiblePointX) && _cursor.isNull(_cursorIndexOfVisiblePointY)) && _cursor.isNull(_cursorIndexOfVisiblePointImageSize)) && _cursor.isNull(_cursorIndexOfVisiblePointIsFound))) {
                            _tmpVisiblePoint = null;
                        } else {
                            final float _tmpX_1;
                            _tmpX_1 = _cursor.getFloat(_cursorIndexOfVisiblePointX);
                            final float _tmpY_1;
                            _tmpY_1 = _cursor.getFloat(_cursorIndexOfVisiblePointY);
                            _tmpVisiblePoint = new PointModel(_tmpX_1,_tmpY_1);
                            final float _tmpImageSize_1;
                            _tmpImageSize_1 = _cursor.getFloat(_cursorIndexOfVisiblePointImageSize);
                            _tmpVisiblePoint.setImageSize(_tmpImageSize_1);
                            final boolean _tmpIsFound_1;
                            final int _tmp_11;
                            _tmp_11 = _cursor.getInt(_cursorIndexOfVisiblePointIsFound);
                            _tmpIsFound_1 = _tmp_11 != 0;
                            _tmpVisiblePoint.setFound(_tmpIsFound_1);
                        }
                        // Built from the first row only; any further matching rows are not read.
                        _result = new QuestionModel(_tmpQuestionLocale,_tmpQuestionId,_tmpLevelNum,_tmpTopicId,_tmpFolder,_tmpLanguage,_tmpHasSolvedImage,_tmpFactTxt,_tmpAnswerTxt,_tmpOriginalRandomLetters,_tmpEditedRandomLetters,_tmpLastTry,_tmpAnswerTxtMap,_tmpOrigRndLettersMap,_tmpEditRndLettersMap,_tmpLastTryMap,_tmpIsZoomOutHintUsed,_tmpIsRevealMoreOfMaskHintUsed,_tmpIsRemoveUnnecessaryLettersHintUsed,_tmpFtdHintsCount,_tmpFtdStrikesCount,_tmpQuestionTxt,_tmpImage,_tmpStatus,_tmpUnlockType,_tmpUnlockTypeData,_tmpUnlockRewardedCounter,_tmpIsLocked,_tmpSolvingTime,_tmpCopyRightsTxt,_tmpCopyRightsLink,_tmpMcAnswers,_tmpCorrectAnswerIndex,_tmpAnswersCount,_tmpImageType,_tmpCategory,_tmpZoomPoint,_tmpVisiblePoint,_tmpFtdPoints,_tmpTapPoints);
                    } else {
                        // No matching row: the continuation receives null, not an exception.
                        _result = null;
                    }
                    // Returns the model or null.
                    return _result;
                } finally {
                    // Cleanup runs on both the found and the not-found path.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns the rows of one topic and level in one locale, sorted by question id.
     */
    @Override
    public Object getQuestionsByTopicAndLevel(final String localeCode, final int topicId,
                                              final int levelNum,
                                              Continuation<? super List<QuestionModel>> continuation) {
        // ORDER BY question_id asc gives a fixed order; for example, ids 5, 2 and 9 come back as
        // 2, 5, 9.
        final String _sql = "SELECT * from question_table WHERE topic_id = ? AND level_num = ? AND question_local = ? ORDER BY question_id asc";
        // Three parameters: topic, level, locale.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // topic_id is bound at 1.
        _statement.bindLong(_argIndex, topicId);
        _argIndex = 2;
        // level_num is bound at 2.
        _statement.bindLong(_argIndex, levelNum);
        _argIndex = 3;
        // The locale is bound at 3; null gives an empty list.
        if (localeCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localeCode);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QuestionModel>>() {
            @Override
            public List<QuestionModel> call() throws Exception {
                // The cursor arrives already sorted by SQLite, so the loop keeps that order.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfQuestionLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "question_local");
                    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
                    final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_num");
                    final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
                    final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfHasSolvedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "has_solved_image");
                    final int _cursorIndexOfFactTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "fast_txt");
                    final int _cursorIndexOfAnswerTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt");
                    final int _cursorIndexOfOriginalRandomLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "original_random_letters");
                    final int _cursorIndexOfEditedRandomLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "edited_random_letters");
                    final int _cursorIndexOfLastTry = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try");
                    final int _cursorIndexOfAnswerTxtMap = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt_map");
                    final int _cursorIndexOfOrigRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "orig_rnd_letters_map");
                    final int _cursorIndexOfEditRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_rnd_letters_map");
                    final int _cursorIndexOfLastTryMap = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try_map");
                    final int _cursorIndexOfZoomOutHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_zoom_out_hint_used");
                    final int _cursorIndexOfRevealMoreOfMaskHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reveal_more_of_mask_hint_used");
                    final int _cursorIndexOfRemoveUnnecessaryLettersHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remove_unnecessary_letters_hint_used");
                    final int _cursorIndexOfFtdHintsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_hints_count");
                    final int _cursorIndexOfFtdStrikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_strikes_count");
                    final int _cursorIndexOfQuestionTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "question_txt");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfUnlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type");
                    final int _cursorIndexOfUnlockTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type_data");
                    final int _cursorIndexOfUnlockRewardedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_rewarded_counter");
                    final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
                    final int _cursorIndexOfSolvingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "solving_time");
                    final int _cursorIndexOfCopyRightsTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_txt");
                    final int _cursorIndexOfCopyRightsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_link");
                    final int _cursorIndexOfMcAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_answers");
                    final int _cursorIndexOfCorrectAnswerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_answer_index");
                    final int _cursorIndexOfAnswersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "answers_count");
                    final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfFtdPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_points");
                    final int _cursorIndexOfTapPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "tap_points");
                    final int _cursorIndexOfZoomPointX = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_x");
                    final int _cursorIndexOfZoomPointY = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_y");
                    final int _cursorIndexOfZoomPointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_image_size");
                    final int _cursorIndexOfZoomPointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_is_found");
                    final int _cursorIndexOfVisiblePointX = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_x");
                    final int _cursorIndexOfVisiblePointY = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_y");
                    final int _cursorIndexOfVisiblePointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_image_size");
                    final int _cursorIndexOfVisiblePointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_is_found");
                    // Sized to the row count.
                    final List<QuestionModel> _result = new ArrayList<QuestionModel>(_cursor.getCount());
                    // Rows are appended in cursor order, so the list keeps the ascending id order.
                    while (_cursor.moveToNext()) {
                        final QuestionModel _item;
                        final String _tmpQuestionLocale;
                        if (_cursor.isNull(_cursorIndexOfQuestionLocale)) {
                            _tmpQuestionLocale = null;
                        } else {
                            _tmpQuestionLocale = _cursor.getString(_cursorIndexOfQuestionLocale);
                        }
                        final int _tmpQuestionId;
                        _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
                        final int _tmpLevelNum;
                        _tmpLevelNum = _cursor.getInt(_cursorIndexOfLevelNum);
                        final int _tmpTopicId;
                        _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
                        final String _tmpFolder;
                        if (_cursor.isNull(_cursorIndexOfFolder)) {
                            _tmpFolder = null;
                        } else {
                            _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
                        }
                        final int _tmpLanguage;
                        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
                        final boolean _tmpHasSolvedImage;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfHasSolvedImage);
                        _tmpHasSolvedImage = _tmp != 0;
                        final String _tmpFactTxt;
                        if (_cursor.isNull(_cursorIndexOfFactTxt)) {
                            _tmpFactTxt = null;
                        } else {
                            _tmpFactTxt = _cursor.getString(_cursorIndexOfFactTxt);
                        }
                        final String _tmpAnswerTxt;
                        if (_cursor.isNull(_cursorIndexOfAnswerTxt)) {
                            _tmpAnswerTxt = null;
                        } else {
                            _tmpAnswerTxt = _cursor.getString(_cursorIndexOfAnswerTxt);
                        }
                        final String _tmpOriginalRandomLetters;
                        if (_cursor.isNull(_cursorIndexOfOriginalRandomLetters)) {
                            _tmpOriginalRandomLetters = null;
                        } else {
                            _tmpOriginalRandomLetters = _cursor.getString(_cursorIndexOfOriginalRandomLetters);
                        }
                        final String _tmpEditedRandomLetters;
                        if (_cursor.isNull(_cursorIndexOfEditedRandomLetters)) {
                            _tmpEditedRandomLetters = null;
                        } else {
                            _tmpEditedRandomLetters = _cursor.getString(_cursorIndexOfEditedRandomLetters);
                        }
                        final String _tmpLastTry;
                        if (_cursor.isNull(_cursorIndexOfLastTry)) {
                            _tmpLastTry = null;
                        } else {
                            _tmpLastTry = _cursor.getString(_cursorIndexOfLastTry);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfAnswerTxtMap)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfAnswerTxtMap);
                        }
                        final Map<String, String> _tmpAnswerTxtMap = QuestionConverters.INSTANCE.stringToMap(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfOrigRndLettersMap)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfOrigRndLettersMap);
                        }
                        final Map<String, String> _tmpOrigRndLettersMap = QuestionConverters.INSTANCE.stringToMap(_tmp_2);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfEditRndLettersMap)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfEditRndLettersMap);
                        }
                        final Map<String, String> _tmpEditRndLettersMap = QuestionConverters.INSTANCE.stringToMap(_tmp_3);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfLastTryMap)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfLastTryMap);
                        }
                        final Map<String, String> _tmpLastTryMap = QuestionConverters.INSTANCE.stringToMap(_tmp_4);
                        final boolean _tmpIsZoomOutHintUsed;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfZoomOutHintUsed);
                        _tmpIsZoomOutHintUsed = _tmp_5 != 0;
                        final boolean _tmpIsRevealMoreOfMaskHintUsed;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfRevealMoreOfMaskHintUsed);
                        _tmpIsRevealMoreOfMaskHintUsed = _tmp_6 != 0;
                        final boolean _tmpIsRemoveUnnecessaryLettersHintUsed;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfRemoveUnnecessaryLettersHintUsed);
                        _tmpIsRemoveUnnecessaryLettersHintUsed = _tmp_7 != 0;
                        final int _tmpFtdHintsCount;
                        _tmpFtdHintsCount = _cursor.getInt(_cursorIndexOfFtdHintsCount);
                        final int _tmpFtdStrikesCount;
                        _tmpFtdStrikesCount = _cursor.getInt(_cursorIndexOfFtdStrikesCount);
                        final String _tmpQuestionTxt;
                        if (_cursor.isNull(_cursorIndexOfQuestionTxt)) {
                            _tmpQuestionTxt = null;
                        } else {
                            _tmpQuestionTxt = _cursor.getString(_cursorIndexOfQuestionTxt);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final int _tmpStatus;
                        // Status is read without filtering, so the list mixes every status in the
                        // level.
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final int _tmpUnlockType;
                        _tmpUnlockType = _cursor.getInt(_cursorIndexOfUnlockType);
                        final String _tmpUnlockTypeData;
                        if (_cursor.isNull(_cursorIndexOfUnlockTypeData)) {
                            _tmpUnlockTypeData = null;
                        } else {
                            _tmpUnlockTypeData = _cursor.getString(_cursorIndexOfUnlockTypeData);
                        }
                        final int _tmpUnlockRewardedCounter;
                        _tmpUnlockRewardedCounter = _cursor.getInt(_cursorIndexOfUnlockRewardedCounter);
                        final boolean _tmpIsLocked;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfIsLocked);
                        _tmpIsLocked = _tmp_8 != 0;
                        final long _tmpSolvingTime;
                        _tmpSolvingTime = _cursor.getLong(_cursorIndexOfSolvingTime);
                        final String _tmpCopyRightsTxt;
                        if (_cursor.isNull(_cursorIndexOfCopyRightsTxt)) {
                            _tmpCopyRightsTxt = null;
                        } else {
                            _tmpCopyRightsTxt = _cursor.getString(_cursorIndexOfCopyRightsTxt);
                        }
                        final String _tmpCopyRightsLink;
                        if (_cursor.isNull(_cursorIndexOfCopyRightsLink)) {
                            _tmpCopyRightsLink = null;
                        } else {
                            _tmpCopyRightsLink = _cursor.getString(_cursorIndexOfCopyRightsLink);
                        }
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfMcAnswers)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfMcAnswers);
                        }
                        final List<String> _tmpMcAnswers = QuestionConverters.INSTANCE.stringToList(_tmp_9);
                        final int _tmpCorrectAnswerIndex;
                        _tmpCorrectAnswerIndex = _cursor.getInt(_cursorIndexOfCorrectAnswerIndex);
                        final int _tmpAnswersCount;
                        _tmpAnswersCount = _cursor.getInt(_cursorIndexOfAnswersCount);
                        final int _tmpImageType;
                        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfFtdPoints)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfFtdPoints);
                        }
                        final List<PointModel> _tmpFtdPoints = QuestionConverters.INSTANCE.stringToPointList(_tmp_10);
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfTapPoints)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfTapPoints);
                        }
                        final ArrayList<PointModel> _tmpTapPoints = QuestionConverters.INSTANCE.stringToPointArrayList(_tmp_11);
                        final PointModel _tmpZoomPoint;
                        // The same partial-NULL rule applies: one non-NULL column out of the four
                        // is enough to build a point.
                        if ((((_cursor.isNull(_cursorIndexOfZoomPointX) && _cursor.isNull(_cursorIndexOfZoomPointY)) && _cursor.isNull(_cursorIndexOfZoomPointImageSize)) && _cursor.isNull(_cursorIndexOfZoomPointIsFound))) {
                            _tmpZoomPoint = null;
                        } else {
                            final float _tmpX;
                            _tmpX = _cursor.getFloat(_cursorIndexOfZoomPointX);
                            final float _tmpY;
                            _tmpY = _cursor.getFloat(_cursorIndexOfZoomPointY);
                            _tmpZoomPoint = new PointModel(_tmpX,_tmpY);
                            final float _tmpImageSize;
                            _tmpImageSize = _cursor.getFloat(_cursorIndexOfZoomPointImageSize);
                            _tmpZoomPoint.setImageSize(_tmpImageSize);
                            final boolean _tmpIsFound;
                            final int _tmp_12;
                            _tmp_12 = _cursor.getInt(_cursorIndexOfZoomPointIsFound);
                            _tmpIsFound = _tmp_12 != 0;
                            _tmpZoomPoint.setFound(_tmpIsFound);
                        }
                        final PointModel _tmpVisiblePoint;
                        if ((((_cursor.isNull(_cursorIndexOfVisiblePointX) && _cursor.isNull(_cursorIndexOfVisiblePointY)) && _cursor.isNull(_cursorIndexOfVisiblePointImageSize)) && _cursor.isNull(_cursorIndexOfVisiblePointIsFound))) {
                            _tmpVisiblePoint = null;
                        } else {
                            final float _tmpX_1;
                            _tmpX_1 = _cursor.getFloat(_cursorIndexOfVisiblePointX);
                            final float _tmpY_1;
                            _tmpY_1 = _cursor.getFloat(_cursorIndexOfVisiblePointY);
                            _tmpVisiblePoint = new PointModel(_tmpX_1,_tmpY_1);
                            final float _tmpImageSize_1;
                            _tmpImageSize_1 = _cursor.getFloat(_cursorIndexOfVisiblePointImageSize);
                            _tmpVisiblePoint.setImageSize(_tmpImageSize_1);
                            final boolean _tmpIsFound_1;
                            final int _tmp_13;
                            _tmp_13 = _cursor.getInt(_cursorIndexOfVisiblePointIsFound);
                            _tmpIsFound_1 = _tmp_13 != 0;
                            _tmpVisiblePoint.setFound(_tmpIsFound_1);
                        }
                        // Builds one model per row with the shared positional argument order.
                        _item = new QuestionModel(_tmpQuestionLocale,_tmpQuestionId,_tmpLevelNum,_tmpTopicId,_tmpFolder,_tmpLanguage,_tmpHasSolvedImage,_tmpFactTxt,_tmpAnswerTxt,_tmpOriginalRandomLetters,_tmpEditedRandomLetters,_tmpLastTry,_tmpAnswerTxtMap,_tmpOrigRndLettersMap,_tmpEditRndLettersMap,_tmpLastTryMap,_tmpIsZoomOutHintUsed,_tmpIsRevealMoreOfMaskHintUsed,_tmpIsRemoveUnnecessaryLettersHintUsed,_tmpFtdHintsCount,_tmpFtdStrikesCount,_tmpQuestionTxt,_tmpImage,_tmpStatus,_tmpUnlockType,_tmpUnlockTypeData,_tmpUnlockRewardedCounter,_tmpIsLocked,_tmpSolvingTime,_tmpCopyRightsTxt,_tmpCopyRightsLink,_tmpMcAnswers,_tmpCorrectAnswerIndex,_tmpAnswersCount,_tmpImageType,_tmpCategory,_tmpZoomPoint,_tmpVisiblePoint,_tmpFtdPoints,_tmpTapPoints);
                        _result.add(_item);
                    }
                    // Returns the sorted list, empty when nothing matched.
                    return _result;
                } finally {
                    // Closes the cursor before releasing the pooled query.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Averages solving_time over the status-2 rows of one topic and locale, yielding a boxed Float
     * or null.
     */
    @Override
    public Object getAverageSolvingTime(final String localeCode, final int topicId,
                                        Continuation<? super Float> continuation) {
        // AVG skips NULL values and returns NULL when no row matches. For example, solving times
        // 30 and 45 average to 37.5, and a topic with no status-2 rows gives null.
        final String _sql = "SELECT AVG(solving_time) FROM question_table WHERE topic_id=? AND status = 2 AND question_local =?";
        // Two parameters: topic first, then locale.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // topic_id is bound at 1.
        _statement.bindLong(_argIndex, topicId);
        _argIndex = 2;
        // A null locale matches nothing, so the average is null.
        if (localeCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localeCode);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // A non-transactional read whose callable yields a Float.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Float>() {
            @Override
            public Float call() throws Exception {
                // The cursor holds one aggregate row.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Float _result;
                    // One row comes back even when nothing matches; its value is then NULL.
                    if (_cursor.moveToFirst()) {
                        final Float _tmp;
                        // A NULL average, from no matching rows, becomes a null result.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            // getFloat narrows SQLite's double; for example, an average of
                            // 16777217.0 comes back as 16777216.0, since float cannot hold every
                            // integer above 2^24.
                            _tmp = _cursor.getFloat(0);
                        }
                        _result = _tmp;
                    } else {
                        // Reached only if the cursor has no row at all.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closes the cursor and returns the query to the pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns every row of one topic in one locale, at all levels and statuses, in no set order.
     */
    @Override
    public  Object getQuestionsByLocaleAndTopic(final String localeCode, final int topicId,
                                                Continuation<? super List<QuestionModel>> continuation) {
        // Same filter as getSolvedQuestionsByTopic without the status test, and with the same bind
        // order: locale first.
        final String _sql = "SELECT * from question_table WHERE question_local = ? AND topic_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The locale is bound at 1; null gives an empty list.
        if (localeCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localeCode);
        }
        // topic_id follows at 2.
        _argIndex = 2;
        _statement.bindLong(_argIndex, topicId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Non-transactional read that yields the list.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QuestionModel>>() {
            @Override
            public List<QuestionModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Resolves every column index once per call.
                    final int _cursorIndexOfQuestionLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "question_local");
                    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
                    final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_num");
                    final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
                    final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfHasSolvedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "has_solved_image");
                    final int _cursorIndexOfFactTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "fast_txt");
                    final int _cursorIndexOfAnswerTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt");
                    final int _cursorIndexOfOriginalRandomLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "original_random_letters");
                    final int _cursorIndexOfEditedRandomLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "edited_random_letters");
                    final int _cursorIndexOfLastTry = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try");
                    final int _cursorIndexOfAnswerTxtMap = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt_map");
                    final int _cursorIndexOfOrigRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "orig_rnd_letters_map");
                    final int _cursorIndexOfEditRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_rnd_letters_map");
                    final int _cursorIndexOfLastTryMap = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try_map");
                    final int _cursorIndexOfZoomOutHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_zoom_out_hint_used");
                    final int _cursorIndexOfRevealMoreOfMaskHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reveal_more_of_mask_hint_used");
                    final int _cursorIndexOfRemoveUnnecessaryLettersHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remove_unnecessary_letters_hint_used");
                    final int _cursorIndexOfFtdHintsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_hints_count");
                    final int _cursorIndexOfFtdStrikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_strikes_count");
                    final int _cursorIndexOfQuestionTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "question_txt");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfUnlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type");
                    final int _cursorIndexOfUnlockTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type_data");
                    final int _cursorIndexOfUnlockRewardedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_rewarded_counter");
                    final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
                    final int _cursorIndexOfSolvingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "solving_time");
                    final int _cursorIndexOfCopyRightsTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_txt");
                    final int _cursorIndexOfCopyRightsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_link");
                    final int _cursorIndexOfMcAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_answers");
                    final int _cursorIndexOfCorrectAnswerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_answer_index");
                    final int _cursorIndexOfAnswersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "answers_count");
                    final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfFtdPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_points");
                    final int _cursorIndexOfTapPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "tap_points");
                    final int _cursorIndexOfZoomPointX = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_x");
                    final int _cursorIndexOfZoomPointY = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_y");
                    final int _cursorIndexOfZoomPointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_image_size");
                    final int _cursorIndexOfZoomPointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_is_found");
                    final int _cursorIndexOfVisiblePointX = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_x");
                    final int _cursorIndexOfVisiblePointY = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_y");
                    final int _cursorIndexOfVisiblePointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_image_size");
                    final int _cursorIndexOfVisiblePointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_is_found");
                    // Sized to the row count.
                    final List<QuestionModel> _result = new ArrayList<QuestionModel>(_cursor.getCount());
                    // An empty cursor gives an empty list, not null.
                    while (_cursor.moveToNext()) {
                        final QuestionModel _item;
                        final String _tmpQuestionLocale;
                        if (_cursor.isNull(_cursorIndexOfQuestionLocale)) {
                            _tmpQuestionLocale = null;
                        } else {
                            _tmpQuestionLocale = _cursor.getString(_cursorIndexOfQuestionLocale);
                        }
                        final int _tmpQuestionId;
                        _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
                        final int _tmpLevelNum;
                        _tmpLevelNum = _cursor.getInt(_cursorIndexOfLevelNum);
                        final int _tmpTopicId;
                        _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
                        final String _tmpFolder;
                        if (_cursor.isNull(_cursorIndexOfFolder)) {
                            _tmpFolder = null;
                        } else {
                            _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
                        }
                        final int _tmpLanguage;
                        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
                        final boolean _tmpHasSolvedImage;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfHasSolvedImage);
                        _tmpHasSolvedImage = _tmp != 0;
                        final String _tmpFactTxt;
                        if (_cursor.isNull(_cursorIndexOfFactTxt)) {
                            _tmpFactTxt = null;
                        } else {
                            _tmpFactTxt = _cursor.getString(_cursorIndexOfFactTxt);
                        }
                        final String _tmpAnswerTxt;
                        if (_cursor.isNull(_cursorIndexOfAnswerTxt)) {
                            _tmpAnswerTxt = null;
                        } else {
                            _tmpAnswerTxt = _cursor.getString(_cursorIndexOfAnswerTxt);
                        }
                        final String _tmpOriginalRandomLetters;
                        if (_cursor.isNull(_cursorIndexOfOriginalRandomLetters)) {
                            _tmpOriginalRandomLetters = null;
                        } else {
                            _tmpOriginalRandomLetters = _cursor.getString(_cursorIndexOfOriginalRandomLetters);
                        }
                        final String _tmpEditedRandomLetters;
                        if (_cursor.isNull(_cursorIndexOfEditedRandomLetters)) {
                            _tmpEditedRandomLetters = null;
                        } else {
                            _tmpEditedRandomLetters = _cursor.getString(_cursorIndexOfEditedRandomLetters);
                        }
                        final String _tmpLastTry;
                        if (_cursor.isNull(_cursorIndexOfLastTry)) {
                            _tmpLastTry = null;
                        } else {
                            _tmpLastTry = _cursor.getString(_cursorIndexOfLastTry);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfAnswerTxtMap)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfAnswerTxtMap);
                        }
                        final Map<String, String> _tmpAnswerTxtMap = QuestionConverters.INSTANCE.stringToMap(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfOrigRndLettersMap)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfOrigRndLettersMap);
                        }
                        final Map<String, String> _tmpOrigRndLettersMap = QuestionConverters.INSTANCE.stringToMap(_tmp_2);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfEditRndLettersMap)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfEditRndLettersMap);
                        }
                        final Map<String, String> _tmpEditRndLettersMap = QuestionConverters.INSTANCE.stringToMap(_tmp_3);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfLastTryMap)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfLastTryMap);
                        }
                        final Map<String, String> _tmpLastTryMap = QuestionConverters.INSTANCE.stringToMap(_tmp_4);
                        final boolean _tmpIsZoomOutHintUsed;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfZoomOutHintUsed);
                        _tmpIsZoomOutHintUsed = _tmp_5 != 0;
                        final boolean _tmpIsRevealMoreOfMaskHintUsed;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfRevealMoreOfMaskHintUsed);
                        _tmpIsRevealMoreOfMaskHintUsed = _tmp_6 != 0;
                        final boolean _tmpIsRemoveUnnecessaryLettersHintUsed;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfRemoveUnnecessaryLettersHintUsed);
                        _tmpIsRemoveUnnecessaryLettersHintUsed = _tmp_7 != 0;
                        final int _tmpFtdHintsCount;
                        _tmpFtdHintsCount = _cursor.getInt(_cursorIndexOfFtdHintsCount);
                        final int _tmpFtdStrikesCount;
                        _tmpFtdStrikesCount = _cursor.getInt(_cursorIndexOfFtdStrikesCount);
                        final String _tmpQuestionTxt;
                        if (_cursor.isNull(_cursorIndexOfQuestionTxt)) {
                            _tmpQuestionTxt = null;
                        } else {
                            _tmpQuestionTxt = _cursor.getString(_cursorIndexOfQuestionTxt);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final int _tmpStatus;
                        // Status is returned as stored; this query does not filter on it.
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final int _tmpUnlockType;
                        _tmpUnlockType = _cursor.getInt(_cursorIndexOfUnlockType);
                        final String _tmpUnlockTypeData;
                        if (_cursor.isNull(_cursorIndexOfUnlockTypeData)) {
                            _tmpUnlockTypeData = null;
                        } else {
                            _tmpUnlockTypeData = _cursor.getString(_cursorIndexOfUnlockTypeData);
                        }
                        final int _tmpUnlockRewardedCounter;
                        _tmpUnlockRewardedCounter = _cursor.getInt(_cursorIndexOfUnlockRewardedCounter);
                        final boolean _tmpIsLocked;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfIsLocked);
                        _tmpIsLocked = _tmp_8 != 0;
                        final long _tmpSolvingTime;
                        _tmpSolvingTime = _cursor.getLong(_cursorIndexOfSolvingTime);
                        final String _tmpCopyRightsTxt;
                        if (_cursor.isNull(_cursorIndexOfCopyRightsTxt)) {
                            _tmpCopyRightsTxt = null;
                        } else {
                            _tmpCopyRightsTxt = _cursor.getString(_cursorIndexOfCopyRightsTxt);
                        }
                        final String _tmpCopyRightsLink;
                        if (_cursor.isNull(_cursorIndexOfCopyRightsLink)) {
                            _tmpCopyRightsLink = null;
                        } else {
                            _tmpCopyRightsLink = _cursor.getString(_cursorIndexOfCopyRightsLink);
                        }
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfMcAnswers)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfMcAnswers);
                        }
                        final List<String> _tmpMcAnswers = QuestionConverters.INSTANCE.stringToList(_tmp_9);
                        final int _tmpCorrectAnswerIndex;
                        _tmpCorrectAnswerIndex = _cursor.getInt(_cursorIndexOfCorrectAnswerIndex);
                        final int _tmpAnswersCount;
                        _tmpAnswersCount = _cursor.getInt(_cursorIndexOfAnswersCount);
                        final int _tmpImageType;
                        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfFtdPoints)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfFtdPoints);
                        }
                        final List<PointModel> _tmpFtdPoints = QuestionConverters.INSTANCE.stringToPointList(_tmp_10);
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfTapPoints)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfTapPoints);
                        }
                        final ArrayList<PointModel> _tmpTapPoints = QuestionConverters.INSTANCE.stringToPointArrayList(_tmp_11);
                        final PointModel _tmpZoomPoint;
                        // The zoom point is null only when all four of its columns are NULL.
                        if ((((_cursor.isNull(_cursorIndexOfZoomPointX) && _cursor.isNull(_cursorIndexOfZoomPointY)) && _cursor.isNull(_cursorIndexOfZoomPointImageSize)) && _cursor.isNull(_cursorIndexOfZoomPointIsFound))) {
                            _tmpZoomPoint = null;
                        } else {
                            final float _tmpX;
                            _tmpX = _cursor.getFloat(_cursorIndexOfZoomPointX);
                            final float _tmpY;
                            _tmpY = _cursor.getFloat(_cursorIndexOfZoomPointY);
                            _tmpZoomPoint = new PointModel(_tmpX,_tmpY);
                            final float _tmpImageSize;
                            _tmpImageSize = _cursor.getFloat(_cursorIndexOfZoomPointImageSize);
                            _tmpZoomPoint.setImageSize(_tmpImageSize);
                            final boolean _tmpIsFound;
                            final int _tmp_12;
                            _tmp_12 = _cursor.getInt(_cursorIndexOfZoomPointIsFound);
                            _tmpIsFound = _tmp_12 != 0;
                            _tmpZoomPoint.setFound(_tmpIsFound);
                        }
                        final PointModel _tmpVisiblePoint;
                        if ((((_cursor.isNull(_cursorIndexOfVisiblePointX) && _cursor.isNull(_cursorIndexOfVisiblePointY)) && _cursor.isNull(_cursorIndexOfVisiblePointImageSize)) && _cursor.isNull(_cursorIndexOfVisiblePointIsFound))) {
                            _tmpVisiblePoint = null;
                        } else {
                            final float _tmpX_1;
                            _tmpX_1 = _cursor.getFloat(_cursorIndexOfVisiblePointX);
                            final float _tmpY_1;
                            _tmpY_1 = _cursor.getFloat(_cursorIndexOfVisiblePointY);
                            _tmpVisiblePoint = new PointModel(_tmpX_1,_tmpY_1);
                            final float _tmpImageSize_1;
                            _tmpImageSize_1 = _cursor.getFloat(_cursorIndexOfVisiblePointImageSize);
                            _tmpVisiblePoint.setImageSize(_tmpImageSize_1);
                            final boolean _tmpIsFound_1;
                            final int _tmp_13;
                            _tmp_13 = _cursor.getInt(_cursorIndexOfVisiblePointIsFound);
                            _tmpIsFound_1 = _tmp_13 != 0;
                            _tmpVisiblePoint.setFound(_tmpIsFound_1);
                        }
                        // One model per row, with the same positional argument order.
                        _item = new QuestionModel(_tmpQuestionLocale,_tmpQuestionId,_tmpLevelNum,_tmpTopicId,_tmpFolder,_tmpLanguage,_tmpHasSolvedImage,_tmpFactTxt,_tmpAnswerTxt,_tmpOriginalRandomLetters,_tmpEditedRandomLetters,_tmpLastTry,_tmpAnswerTxtMap,_tmpOrigRndLettersMap,_tmpEditRndLettersMap,_tmpLastTryMap,_tmpIsZoomOutHintUsed,_tmpIsRevealMoreOfMaskHintUsed,_tmpIsRemoveUnnecessaryLettersHintUsed,_tmpFtdHintsCount,_tmpFtdStrikesCount,_tmpQuestionTxt,_tmpImage,_tmpStatus,_tmpUnlockType,_tmpUnlockTypeData,_tmpUnlockRewardedCounter,_tmpIsLocked,_tmpSolvingTime,_tmpCopyRightsTxt,_tmpCopyRightsLink,_tmpMcAnswers,_tmpCorrectAnswerIndex,_tmpAnswersCount,_tmpImageType,_tmpCategory,_tmpZoomPoint,_tmpVisiblePoint,_tmpFtdPoints,_tmpTapPoints);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing and releasing happen in the finally block, whatever the loop did.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Looks up one row by topic, level, question id and locale, yielding the model or null. With
     * all four filters at most one row is expected, though only the first is read if more exist.
     */
    @Override
    public Object getQuestionByTopicLevelAndId(String localeCode, int topicId, int levelNum,
                                               int questionId, Continuation<? super QuestionModel> continuation) {
        // Four placeholders in the order topic, level, question id, locale.
        final String _sql = "SELECT * from question_table WHERE topic_id = ? AND level_num = ? AND question_id = ? AND question_local = ?";
        // The parameter count is 4.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // topic_id, level_num and question_id are bound at 1 to 3, in the SQL order.
        _statement.bindLong(_argIndex, topicId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, levelNum);
        _argIndex = 3;
        _statement.bindLong(_argIndex, questionId);
        _argIndex = 4;
        // The locale is bound last, at 4; null finds nothing.
        if (localeCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localeCode);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<QuestionModel>() {
            @Override
            public QuestionModel call() throws Exception {
                // Runs the lookup; the cursor is closed in the finally block.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfQuestionLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "question_local");
                    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
                    final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_num");
                    final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
                    final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfHasSolvedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "has_solved_image");
                    final int _cursorIndexOfFactTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "fast_txt");
                    final int _cursorIndexOfAnswerTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt");
                    final int _cursorIndexOfOriginalRandomLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "original_random_letters");
                    final int _cursorIndexOfEditedRandomLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "edited_random_letters");
                    final int _cursorIndexOfLastTry = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try");
                    final int _cursorIndexOfAnswerTxtMap = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt_map");
                    final int _cursorIndexOfOrigRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "orig_rnd_letters_map");
                    final int _cursorIndexOfEditRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_rnd_letters_map");
                    final int _cursorIndexOfLastTryMap = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try_map");
                    final int _cursorIndexOfZoomOutHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_zoom_out_hint_used");
                    final int _cursorIndexOfRevealMoreOfMaskHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reveal_more_of_mask_hint_used");
                    final int _cursorIndexOfRemoveUnnecessaryLettersHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remove_unnecessary_letters_hint_used");
                    final int _cursorIndexOfFtdHintsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_hints_count");
                    final int _cursorIndexOfFtdStrikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_strikes_count");
                    final int _cursorIndexOfQuestionTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "question_txt");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfUnlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type");
                    final int _cursorIndexOfUnlockTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type_data");
                    final int _cursorIndexOfUnlockRewardedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_rewarded_counter");
                    final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
                    final int _cursorIndexOfSolvingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "solving_time");
                    final int _cursorIndexOfCopyRightsTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_txt");
                    final int _cursorIndexOfCopyRightsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_link");
                    final int _cursorIndexOfMcAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_answers");
                    final int _cursorIndexOfCorrectAnswerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_answer_index");
                    final int _cursorIndexOfAnswersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "answers_count");
                    final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfFtdPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_points");
                    final int _cursorIndexOfTapPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "tap_points");
                    final int _cursorIndexOfZoomPointX = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_x");
                    final int _cursorIndexOfZoomPointY = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_y");
                    final int _cursorIndexOfZoomPointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_image_size");
                    final int _cursorIndexOfZoomPointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_is_found");
                    final int _cursorIndexOfVisiblePointX = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_x");
                    final int _cursorIndexOfVisiblePointY = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_y");
                    final int _cursorIndexOfVisiblePointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_image_size");
                    final int _cursorIndexOfVisiblePointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_is_found");
                    final QuestionModel _result;
                    // An empty cursor leads to the null result.
                    if (_cursor.moveToFirst()) {
                        final String _tmpQuestionLocale;
                        if (_cursor.isNull(_cursorIndexOfQuestionLocale)) {
                            _tmpQuestionLocale = null;
                        } else {
                            _tmpQuestionLocale = _cursor.getString(_cursorIndexOfQuestionLocale);
                        }
                        final int _tmpQuestionId;
                        _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
                        final int _tmpLevelNum;
                        _tmpLevelNum = _cursor.getInt(_cursorIndexOfLevelNum);
                        final int _tmpTopicId;
                        _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
                        final String _tmpFolder;
                        if (_cursor.isNull(_cursorIndexOfFolder)) {
                            _tmpFolder = null;
                        } else {
                            _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
                        }
                        final int _tmpLanguage;
                        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
                        final boolean _tmpHasSolvedImage;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfHasSolvedImage);
                        _tmpHasSolvedImage = _tmp != 0;
                        final String _tmpFactTxt;
                        if (_cursor.isNull(_cursorIndexOfFactTxt)) {
                            _tmpFactTxt = null;
                        } else {
                            _tmpFactTxt = _cursor.getString(_cursorIndexOfFactTxt);
                        }
                        final String _tmpAnswerTxt;
                        if (_cursor.isNull(_cursorIndexOfAnswerTxt)) {
                            _tmpAnswerTxt = null;
                        } else {
                            _tmpAnswerTxt = _cursor.getString(_cursorIndexOfAnswerTxt);
                        }
                        final String _tmpOriginalRandomLetters;
                        if (_cursor.isNull(_cursorIndexOfOriginalRandomLetters)) {
                            _tmpOriginalRandomLetters = null;
                        } else {
                            _tmpOriginalRandomLetters = _cursor.getString(_cursorIndexOfOriginalRandomLetters);
                        }
                        final String _tmpEditedRandomLetters;
                        if (_cursor.isNull(_cursorIndexOfEditedRandomLetters)) {
                            _tmpEditedRandomLetters = null;
                        } else {
                            _tmpEditedRandomLetters = _cursor.getString(_cursorIndexOfEditedRandomLetters);
                        }
                        final String _tmpLastTry;
                        if (_cursor.isNull(_cursorIndexOfLastTry)) {
                            _tmpLastTry = null;
                        } else {
                            _tmpLastTry = _cursor.getString(_cursorIndexOfLastTry);
                        }
                        // The four map columns are read with the null check inlined; NULL still
                        // reaches stringToMap as null.
                        final Map<String, String> _tmpAnswerTxtMap = QuestionConverters.INSTANCE.stringToMap(_cursor.isNull(_cursorIndexOfAnswerTxtMap) ? null : _cursor.getString(_cursorIndexOfAnswerTxtMap));
                        final Map<String, String> _tmpOrigRndLettersMap = QuestionConverters.INSTANCE.stringToMap(_cursor.isNull(_cursorIndexOfOrigRndLettersMap) ? null : _cursor.getString(_cursorIndexOfOrigRndLettersMap));
                        final Map<String, String> _tmpEditRndLettersMap = QuestionConverters.INSTANCE.stringToMap(_cursor.isNull(_cursorIndexOfEditRndLettersMap) ? null : _cursor.getString(_cursorIndexOfEditRndLettersMap));
                        final Map<String, String> _tmpLastTryMap = QuestionConverters.INSTANCE.stringToMap(_cursor.isNull(_cursorIndexOfLastTryMap) ? null : _cursor.getString(_cursorIndexOfLastTryMap));
                        // The temporaries here are numbered from 1 again because the maps above
                        // need none; they hold the same three hint flags.
                        final boolean _tmpIsZoomOutHintUsed;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfZoomOutHintUsed);
                        _tmpIsZoomOutHintUsed = _tmp_1 != 0;
                        final boolean _tmpIsRevealMoreOfMaskHintUsed;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfRevealMoreOfMaskHintUsed);
                        _tmpIsRevealMoreOfMaskHintUsed = _tmp_2 != 0;
                        final boolean _tmpIsRemoveUnnecessaryLettersHintUsed;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfRemoveUnnecessaryLettersHintUsed);
                        _tmpIsRemoveUnnecessaryLettersHintUsed = _tmp_3 != 0;
                        final int _tmpFtdHintsCount;
                        _tmpFtdHintsCount = _cursor.getInt(_cursorIndexOfFtdHintsCount);
                        final int _tmpFtdStrikesCount;
                        _tmpFtdStrikesCount = _cursor.getInt(_cursorIndexOfFtdStrikesCount);
                        final String _tmpQuestionTxt;
                        if (_cursor.isNull(_cursorIndexOfQuestionTxt)) {
                            _tmpQuestionTxt = null;
                        } else {
                            _tmpQuestionTxt = _cursor.getString(_cursorIndexOfQuestionTxt);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final int _tmpUnlockType;
                        _tmpUnlockType = _cursor.getInt(_cursorIndexOfUnlockType);
                        final String _tmpUnlockTypeData;
                        if (_cursor.isNull(_cursorIndexOfUnlockTypeData)) {
                            _tmpUnlockTypeData = null;
                        } else {
                            _tmpUnlockTypeData = _cursor.getString(_cursorIndexOfUnlockTypeData);
                        }
                        final int _tmpUnlockRewardedCounter;
                        _tmpUnlockRewardedCounter = _cursor.getInt(_cursorIndexOfUnlockRewardedCounter);
                        final boolean _tmpIsLocked;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLocked);
                        _tmpIsLocked = _tmp_4 != 0;
                        final long _tmpSolvingTime;
                        _tmpSolvingTime = _cursor.getLong(_cursorIndexOfSolvingTime);
                        final String _tmpCopyRightsTxt;
                        if (_cursor.isNull(_cursorIndexOfCopyRightsTxt)) {
                            _tmpCopyRightsTxt = null;
                        } else {
                            _tmpCopyRightsTxt = _cursor.getString(_cursorIndexOfCopyRightsTxt);
                        }
                        final String _tmpCopyRightsLink;
                        if (_cursor.isNull(_cursorIndexOfCopyRightsLink)) {
                            _tmpCopyRightsLink = null;
                        } else {
                            _tmpCopyRightsLink = _cursor.getString(_cursorIndexOfCopyRightsLink);
                        }
                        // The answer list is rebuilt with the null check inlined, as the maps are.
                        final List<String> _tmpMcAnswers = QuestionConverters.INSTANCE.stringToList(_cursor.isNull(_cursorIndexOfMcAnswers) ? null : _cursor.getString(_cursorIndexOfMcAnswers));
                        final int _tmpCorrectAnswerIndex;
                        _tmpCorrectAnswerIndex = _cursor.getInt(_cursorIndexOfCorrectAnswerIndex);
                        final int _tmpAnswersCount;
                        _tmpAnswersCount = _cursor.getInt(_cursorIndexOfAnswersCount);
                        final int _tmpImageType;
                        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        // The point lists use the inlined null check too.
                        final List<PointModel> _tmpFtdPoints = QuestionConverters.INSTANCE.stringToPointList(_cursor.isNull(_cursorIndexOfFtdPoints) ? null : _cursor.getString(_cursorIndexOfFtdPoints));
                        final ArrayList<PointModel> _tmpTapPoints = QuestionConverters.INSTANCE.stringToPointArrayList(_cursor.isNull(_cursorIndexOfTapPoints) ? null : _cursor.getString(_cursorIndexOfTapPoints));
                        final PointModel _tmpZoomPoint;
                        // The all-four-NULL rule decides whether the zoom point is null.
                        if ((((_cursor.isNull(_cursorIndexOfZoomPointX) && _cursor.isNull(_cursorIndexOfZoomPointY)) && _cursor.isNull(_cursorIndexOfZoomPointImageSize)) && _cursor.isNull(_cursorIndexOfZoomPointIsFound))) {
                            _tmpZoomPoint = null;
                        } else {
                            final float _tmpX;
                            _tmpX = _cursor.getFloat(_cursorIndexOfZoomPointX);
                            final float _tmpY;
                            _tmpY = _cursor.getFloat(_cursorIndexOfZoomPointY);
                            _tmpZoomPoint = new PointModel(_tmpX,_tmpY);
                            final float _tmpImageSize;
                            _tmpImageSize = _cursor.getFloat(_cursorIndexOfZoomPointImageSize);
                            _tmpZoomPoint.setImageSize(_tmpImageSize);
                            final boolean _tmpIsFound;
                            final int _tmp_5;
                            _tmp_5 = _cursor.getInt(_cursorIndexOfZoomPointIsFound);
                            _tmpIsFound = _tmp_5 != 0;
                            _tmpZoomPoint.setFound(_tmpIsFound);
                        }
                        final PointModel _tmpVisiblePoint;
                        if ((((_cursor.isNull(_cursorIndexOfVisiblePointX) && _cursor.isNull(_cursorIndexOfVisiblePointY)) && _cursor.isNull(_cursorIndexOfVisiblePointImageSize)) && _cursor.isNull(_cursorIndexOfVisiblePointIsFound))) {
                            _tmpVisiblePoint = null;
                        } else {
                            final float _tmpX_1;
                            _tmpX_1 = _cursor.getFloat(_cursorIndexOfVisiblePointX);
                            final float _tmpY_1;
                            _tmpY_1 = _cursor.getFloat(_cursorIndexOfVisiblePointY);
                            _tmpVisiblePoint = new PointModel(_tmpX_1,_tmpY_1);
                            final float _tmpImageSize_1;
                            _tmpImageSize_1 = _cursor.getFloat(_cursorIndexOfVisiblePointImageSize);
                            _tmpVisiblePoint.setImageSize(_tmpImageSize_1);
                            final boolean _tmpIsFound_1;
                            final int _tmp_6;
                            _tmp_6 = _cursor.getInt(_cursorIndexOfVisiblePointIsFound);
                            _tmpIsFound_1 = _tmp_6 != 0;
                            _tmpVisiblePoint.setFound(_tmpIsFound_1);
                        }
                        // Built from the first row only.
                        _result = new QuestionModel(_tmpQuestionLocale,_tmpQuestionId,_tmpLevelNum,_tmpTopicId,_tmpFolder,_tmpLanguage,_tmpHasSolvedImage,_tmpFactTxt,_tmpAnswerTxt,_tmpOriginalRandomLetters,_tmpEditedRandomLetters,_tmpLastTry,_tmpAnswerTxtMap,_tmpOrigRndLettersMap,_tmpEditRndLettersMap,_tmpLastTryMap,_tmpIsZoomOutHintUsed,_tmpIsRevealMoreOfMaskHintUsed,_tmpIsRemoveUnnecessaryLettersHintUsed,_tmpFtdHintsCount,_tmpFtdStrikesCount,_tmpQuestionTxt,_tmpImage,_tmpStatus,_tmpUnlockType,_tmpUnlockTypeData,_tmpUnlockRewardedCounter,_tmpIsLocked,_tmpSolvingTime,_tmpCopyRightsTxt,_tmpCopyRightsLink,_tmpMcAnswers,_tmpCorrectAnswerIndex,_tmpAnswersCount,_tmpImageType,_tmpCategory,_tmpZoomPoint,_tmpVisiblePoint,_tmpFtdPoints,_tmpTapPoints);
                    } else {
                        // No match: null is returned to the continuation.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Cleanup happens on both paths.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Counts the rows of one topic and level in one locale.
     */
    @Override
    public Object countQuestionsByTopicAndLevel(final String localeCode, final int topicId,
                                                final int levelNum,
                                                Continuation<? super Integer> continuation) {
        // The placeholders are ordered topic, level, locale.
        final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE topic_id=? AND level_num=? AND question_local = ?";
        // The parameter count is 3.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // topic_id is bound at 1 and level_num at 2.
        _statement.bindLong(_argIndex, topicId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, levelNum);
        _argIndex = 3;
        // A null locale gives a count of 0.
        if (localeCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localeCode);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // A single-row aggregate read, like the other counts.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // The aggregate row is present even with no match and then holds 0.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            // The count is read as an int.
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closes the cursor and releases the query.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns the rows with status 1 across every topic and level of one locale, in no set order.
     */
    @Override
    public Object getPendingQuestions(String localeCode,
                                      Continuation<? super List<QuestionModel>> continuation) {
        // The pending filter uses the same literal 1 as the pending counts.
        final String _sql = "SELECT * from question_table WHERE question_local = ? AND status = 1";
        // One parameter, the locale.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null locale returns an empty list.
        if (localeCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localeCode);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QuestionModel>>() {
            @Override
            public List<QuestionModel> call() throws Exception {
                // The cursor covers all status-1 rows of the locale.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfQuestionLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "question_local");
                    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
                    final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_num");
                    final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
                    final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfHasSolvedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "has_solved_image");
                    final int _cursorIndexOfFactTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "fast_txt");
                    final int _cursorIndexOfAnswerTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt");
                    final int _cursorIndexOfOriginalRandomLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "original_random_letters");
                    final int _cursorIndexOfEditedRandomLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "edited_random_letters");
                    final int _cursorIndexOfLastTry = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try");
                    final int _cursorIndexOfAnswerTxtMap = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt_map");
                    final int _cursorIndexOfOrigRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "orig_rnd_letters_map");
                    final int _cursorIndexOfEditRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_rnd_letters_map");
                    final int _cursorIndexOfLastTryMap = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try_map");
                    final int _cursorIndexOfZoomOutHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_zoom_out_hint_used");
                    final int _cursorIndexOfRevealMoreOfMaskHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reveal_more_of_mask_hint_used");
                    final int _cursorIndexOfRemoveUnnecessaryLettersHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remove_unnecessary_letters_hint_used");
                    final int _cursorIndexOfFtdHintsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_hints_count");
                    final int _cursorIndexOfFtdStrikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_strikes_count");
                    final int _cursorIndexOfQuestionTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "question_txt");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfUnlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type");
                    final int _cursorIndexOfUnlockTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type_data");
                    final int _cursorIndexOfUnlockRewardedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_rewarded_counter");
                    final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
                    final int _cursorIndexOfSolvingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "solving_time");
                    final int _cursorIndexOfCopyRightsTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_txt");
                    final int _cursorIndexOfCopyRightsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_link");
                    final int _cursorIndexOfMcAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_answers");
                    final int _cursorIndexOfCorrectAnswerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_answer_index");
                    final int _cursorIndexOfAnswersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "answers_count");
                    final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfFtdPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_points");
                    final int _cursorIndexOfTapPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "tap_points");
                    final int _cursorIndexOfZoomPointX = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_x");
                    final int _cursorIndexOfZoomPointY = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_y");
                    final int _cursorIndexOfZoomPointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_image_size");
                    final int _cursorIndexOfZoomPointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_is_found");
                    final int _cursorIndexOfVisiblePointX = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_x");
                    final int _cursorIndexOfVisiblePointY = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_y");
                    final int _cursorIndexOfVisiblePointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_image_size");
                    final int _cursorIndexOfVisiblePointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_is_found");
                    // Sized to the row count.
                    final List<QuestionModel> _result = new ArrayList<QuestionModel>(_cursor.getCount());
                    // An empty cursor skips the loop and returns an empty list.
                    while (_cursor.moveToNext()) {
                        final QuestionModel _item;
                        final String _tmpQuestionLocale;
                        if (_cursor.isNull(_cursorIndexOfQuestionLocale)) {
                            _tmpQuestionLocale = null;
                        } else {
                            _tmpQuestionLocale = _cursor.getString(_cursorIndexOfQuestionLocale);
                        }
                        final int _tmpQuestionId;
                        _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
                        final int _tmpLevelNum;
                        _tmpLevelNum = _cursor.getInt(_cursorIndexOfLevelNum);
                        final int _tmpTopicId;
                        _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
                        final String _tmpFolder;
                        if (_cursor.isNull(_cursorIndexOfFolder)) {
                            _tmpFolder = null;
                        } else {
                            _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
                        }
                        final int _tmpLanguage;
                        _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
                        final boolean _tmpHasSolvedImage;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfHasSolvedImage);
                        _tmpHasSolvedImage = _tmp != 0;
                        final String _tmpFactTxt;
                        if (_cursor.isNull(_cursorIndexOfFactTxt)) {
                            _tmpFactTxt = null;
                        } else {
                            _tmpFactTxt = _cursor.getString(_cursorIndexOfFactTxt);
                        }
                        final String _tmpAnswerTxt;
                        if (_cursor.isNull(_cursorIndexOfAnswerTxt)) {
                            _tmpAnswerTxt = null;
                        } else {
                            _tmpAnswerTxt = _cursor.getString(_cursorIndexOfAnswerTxt);
                        }
                        final String _tmpOriginalRandomLetters;
                        if (_cursor.isNull(_cursorIndexOfOriginalRandomLetters)) {
                            _tmpOriginalRandomLetters = null;
                        } else {
                            _tmpOriginalRandomLetters = _cursor.getString(_cursorIndexOfOriginalRandomLetters);
                        }
                        final String _tmpEditedRandomLetters;
                        if (_cursor.isNull(_cursorIndexOfEditedRandomLetters)) {
                            _tmpEditedRandomLetters = null;
                        } else {
                            _tmpEditedRandomLetters = _cursor.getString(_cursorIndexOfEditedRandomLetters);
                        }
                        final String _tmpLastTry;
                        if (_cursor.isNull(_cursorIndexOfLastTry)) {
                            _tmpLastTry = null;
                        } else {
                            _tmpLastTry = _cursor.getString(_cursorIndexOfLastTry);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfAnswerTxtMap)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfAnswerTxtMap);
                        }
                        final Map<String, String> _tmpAnswerTxtMap = QuestionConverters.INSTANCE.stringToMap(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfOrigRndLettersMap)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfOrigRndLettersMap);
                        }
                        final Map<String, String> _tmpOrigRndLettersMap = QuestionConverters.INSTANCE.stringToMap(_tmp_2);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfEditRndLettersMap)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfEditRndLettersMap);
                        }
                        final Map<String, String> _tmpEditRndLettersMap = QuestionConverters.INSTANCE.stringToMap(_tmp_3);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfLastTryMap)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfLastTryMap);
                        }
                        final Map<String, String> _tmpLastTryMap = QuestionConverters.INSTANCE.stringToMap(_tmp_4);
                        final boolean _tmpIsZoomOutHintUsed;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfZoomOutHintUsed);
                        _tmpIsZoomOutHintUsed = _tmp_5 != 0;
                        final boolean _tmpIsRevealMoreOfMaskHintUsed;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfRevealMoreOfMaskHintUsed);
                        _tmpIsRevealMoreOfMaskHintUsed = _tmp_6 != 0;
                        final boolean _tmpIsRemoveUnnecessaryLettersHintUsed;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfRemoveUnnecessaryLettersHintUsed);
                        _tmpIsRemoveUnnecessaryLettersHintUsed = _tmp_7 != 0;
                        final int _tmpFtdHintsCount;
                        _tmpFtdHintsCount = _cursor.getInt(_cursorIndexOfFtdHintsCount);
                        final int _tmpFtdStrikesCount;
                        _tmpFtdStrikesCount = _cursor.getInt(_cursorIndexOfFtdStrikesCount);
                        final String _tmpQuestionTxt;
                        if (_cursor.isNull(_cursorIndexOfQuestionTxt)) {
                            _tmpQuestionTxt = null;
                        } else {
                            _tmpQuestionTxt = _cursor.getString(_cursorIndexOfQuestionTxt);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final int _tmpStatus;
                        // Every row read here has status 1 because of the WHERE clause.
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final int _tmpUnlockType;
                        _tmpUnlockType = _cursor.getInt(_cursorIndexOfUnlockType);
                        final String _tmpUnlockTypeData;
                        if (_cursor.isNull(_cursorIndexOfUnlockTypeData)) {
                            _tmpUnlockTypeData = null;
                        } else {
                            _tmpUnlockTypeData = _cursor.getString(_cursorIndexOfUnlockTypeData);
                        }
                        final int _tmpUnlockRewardedCounter;
                        _tmpUnlockRewardedCounter = _cursor.getInt(_cursorIndexOfUnlockRewardedCounter);
                        final boolean _tmpIsLocked;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfIsLocked);
                        _tmpIsLocked = _tmp_8 != 0;
                        final long _tmpSolvingTime;
                        _tmpSolvingTime = _cursor.getLong(_cursorIndexOfSolvingTime);
                        final String _tmpCopyRightsTxt;
                        if (_cursor.isNull(_cursorIndexOfCopyRightsTxt)) {
                            _tmpCopyRightsTxt = null;
                        } else {
                            _tmpCopyRightsTxt = _cursor.getString(_cursorIndexOfCopyRightsTxt);
                        }
                        final String _tmpCopyRightsLink;
                        if (_cursor.isNull(_cursorIndexOfCopyRightsLink)) {
                            _tmpCopyRightsLink = null;
                        } else {
                            _tmpCopyRightsLink = _cursor.getString(_cursorIndexOfCopyRightsLink);
                        }
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfMcAnswers)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfMcAnswers);
                        }
                        final List<String> _tmpMcAnswers = QuestionConverters.INSTANCE.stringToList(_tmp_9);
                        final int _tmpCorrectAnswerIndex;
                        _tmpCorrectAnswerIndex = _cursor.getInt(_cursorIndexOfCorrectAnswerIndex);
                        final int _tmpAnswersCount;
                        _tmpAnswersCount = _cursor.getInt(_cursorIndexOfAnswersCount);
                        final int _tmpImageType;
                        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfFtdPoints)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfFtdPoints);
                        }
                        final List<PointModel> _tmpFtdPoints = QuestionConverters.INSTANCE.stringToPointList(_tmp_10);
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfTapPoints)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfTapPoints);
                        }
                        final ArrayList<PointModel> _tmpTapPoints = QuestionConverters.INSTANCE.stringToPointArrayList(_tmp_11);
                        final PointModel _tmpZoomPoint;
                        // The zoom point is built unless all four of its columns are NULL.
                        if ((((_cursor.isNull(_cursorIndexOfZoomPointX) && _cursor.isNull(_cursorIndexOfZoomPointY)) && _cursor.isNull(_cursorIndexOfZoomPointImageSize)) && _cursor.isNull(_cursorIndexOfZoomPointIsFound))) {
                            _tmpZoomPoint = null;
                        } else {
                            final float _tmpX;
                            _tmpX = _cursor.getFloat(_cursorIndexOfZoomPointX);
                            final float _tmpY;
                            _tmpY = _cursor.getFloat(_cursorIndexOfZoomPointY);
                            _tmpZoomPoint = new PointModel(_tmpX,_tmpY);
                            final float _tmpImageSize;
                            _tmpImageSize = _cursor.getFloat(_cursorIndexOfZoomPointImageSize);
                            _tmpZoomPoint.setImageSize(_tmpImageSize);
                            final boolean _tmpIsFound;
                            final int _tmp_12;
                            _tmp_12 = _cursor.getInt(_cursorIndexOfZoomPointIsFound);
                            _tmpIsFound = _tmp_12 != 0;
                            _tmpZoomPoint.setFound(_tmpIsFound);
                        }
                        final PointModel _tmpVisiblePoint;
                        if ((((_cursor.isNull(_cursorIndexOfVisiblePointX) && _cursor.isNull(_cursorIndexOfVisiblePointY)) && _cursor.isNull(_cursorIndexOfVisiblePointImageSize)) && _cursor.isNull(_cursorIndexOfVisiblePointIsFound))) {
                            _tmpVisiblePoint = null;
                        } else {
                            final float _tmpX_1;
                            _tmpX_1 = _cursor.getFloat(_cursorIndexOfVisiblePointX);
                            final float _tmpY_1;
                            _tmpY_1 = _cursor.getFloat(_cursorIndexOfVisiblePointY);
                            _tmpVisiblePoint = new PointModel(_tmpX_1,_tmpY_1);
                            final float _tmpImageSize_1;
                            _tmpImageSize_1 = _cursor.getFloat(_cursorIndexOfVisiblePointImageSize);
                            _tmpVisiblePoint.setImageSize(_tmpImageSize_1);
                            final boolean _tmpIsFound_1;
                            final int _tmp_13;
                            _tmp_13 = _cursor.getInt(_cursorIndexOfVisiblePointIsFound);
                            _tmpIsFound_1 = _tmp_13 != 0;
                            _tmpVisiblePoint.setFound(_tmpIsFound_1);
                        }
                        // One model per row, with the same positional order.
                        _item = new QuestionModel(_tmpQuestionLocale,_tmpQuestionId,_tmpLevelNum,_tmpTopicId,_tmpFolder,_tmpLanguage,_tmpHasSolvedImage,_tmpFactTxt,_tmpAnswerTxt,_tmpOriginalRandomLetters,_tmpEditedRandomLetters,_tmpLastTry,_tmpAnswerTxtMap,_tmpOrigRndLettersMap,_tmpEditRndLettersMap,_tmpLastTryMap,_tmpIsZoomOutHintUsed,_tmpIsRevealMoreOfMaskHintUsed,_tmpIsRemoveUnnecessaryLettersHintUsed,_tmpFtdHintsCount,_tmpFtdStrikesCount,_tmpQuestionTxt,_tmpImage,_tmpStatus,_tmpUnlockType,_tmpUnlockTypeData,_tmpUnlockRewardedCounter,_tmpIsLocked,_tmpSolvingTime,_tmpCopyRightsTxt,_tmpCopyRightsLink,_tmpMcAnswers,_tmpCorrectAnswerIndex,_tmpAnswersCount,_tmpImageType,_tmpCategory,_tmpZoomPoint,_tmpVisiblePoint,_tmpFtdPoints,_tmpTapPoints);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Cleanup runs in the finally block.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Counts the rows with status 2 over all topics of one locale.
     */
    @Override
    public Object countSolvedQuestionsByLocale(final String localeCode,
                                               Continuation<? super Integer> continuation) {
        // Uses the same status literal as the per-topic solved counts, so this total equals the
        // sum of their results over the locale's topics.
        final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE status = 2 AND question_local = ?";
        // One parameter, the locale.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null locale counts zero rows.
        if (localeCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localeCode);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // A single-row aggregate read.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // With no match the row holds 0.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closes the cursor and returns the query to the pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Counts the rows with status 1 in one topic and level of a locale.
     */
    @Override
    public Object countPendingQuestionsByTopicAndLevel(final String localeCode, final int topicId,
                                                       final int levelNum,
                                                       Continuation<? super Integer> continuation) {
        // The placeholders are ordered topic, level, locale; status is written into the SQL text.
        final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE topic_id =? AND level_num =? AND status = 1 AND question_local = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // topic_id is bound at 1 and level_num at 2.
        _statement.bindLong(_argIndex, topicId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, levelNum);
        _argIndex = 3;
        // The locale is bound at 3; null gives 0.
        if (localeCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localeCode);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // No match gives 0 through the single aggregate row.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Cleanup in the finally block.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Counts the rows with status 2 in one topic and level of a locale; for example, a level whose
     * rows have statuses 2, 1 and 2 gives 2.
     */
    @Override
    public Object countSolvedQuestionsByTopicAndLevel(final String localeCode, final int topicId,
                                                      final int levelNum,
                                                      Continuation<? super Integer> continuation) {
        // Same layout as the pending level count, with status 2.
        final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE topic_id=? AND level_num=? AND status = 2 AND question_local = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // topic_id is bound at 1 and level_num at 2, then the locale at 3.
        _statement.bindLong(_argIndex, topicId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, levelNum);
        _argIndex = 3;
        if (localeCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localeCode);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // The single aggregate row holds 0 when nothing matches.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closes the cursor and releases the pooled query.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Counts every row stored under one locale.
     */
    @Override
    public Object countQuestionsByLocale(final String localeCode,
                                         Continuation<? super Integer> continuation) {
        // Only the locale filters this count.
        final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE question_local = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null locale gives 0.
        if (localeCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localeCode);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // An aggregate returns one row, so the method yields 0 rather than null for an
                    // unknown locale.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Cleanup in the finally block.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns an empty, immutable list; adding to it throws.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Inserts or replaces every model in the list inside one transaction, so either all rows are
     * written or, if any insert throws, none are. An empty list writes nothing and commits an
     * empty transaction.
     */
    @Override
    public Object insertQuestions(final ArrayList<QuestionModel> questions,
                                  Continuation<? super Unit> continuation) {
        // The true flag marks the callable as transactional for Room's dispatching. The
        // transaction itself is still opened and closed explicitly inside call.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // beginTransaction is paired with endTransaction in the finally block. Without
                // that pairing a thrown insert would leave the transaction open on this
                // connection.
                __db.beginTransaction();
                try {
                    // Binds and runs the insert once for each element, in list order.
                    __insertionAdapterOfQuestionModel.insert(questions);
                    // Reached only if every insert succeeded. If it is skipped, endTransaction
                    // rolls back all inserts from this call.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Commits if the transaction was marked successful and rolls back otherwise.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Updates the stored row matching the question's locale, topic and question id.
    @Override
    public Object insertQuestion(final QuestionModel question,
                                 Continuation<? super Unit> continuation) {
        // Runs the single-model update in a transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Begins the transaction that endTransaction closes in the finally block.
                __db.beginTransaction();
                try {
                    // handle binds the model into the UPDATE statement and runs it. The count of
                    // changed rows is ignored, so a key that matches no row changes nothing and
                    // raises no error.
                    __updateAdapterOfQuestionModel.handle(question);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Commits when marked successful; after a constraint error it rolls back.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Writes 0 into is_locked for the rows matching the locale, topic and question id, at every
     * level.
     */
    @Override
    public Object unlockQuestion(final String localeCode, final int topicId, final int questionId,
                                 Continuation<? super Unit> continuation) {
        // A transactional write that yields Unit.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // acquire hands out the shared compiled statement, or another if it is in use.
                // release in the finally block must hand it back.
                final SupportSQLiteStatement _stmt = __preparedStmtOfSetLocked.acquire();
                int _argIndex = 1;
                // Parameter 1 is the locale; null binds NULL and matches no row, so nothing
                // changes.
                if (localeCode == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, localeCode);
                }
                _argIndex = 2;
                _stmt.bindLong(_argIndex, topicId);
                _argIndex = 3;
                _stmt.bindLong(_argIndex, questionId);
                // Binding touches no data, so only the executeUpdateDelete call runs inside the
                // transaction.
                __db.beginTransaction();
                try {
                    // Returns the number of changed rows, which is ignored here; zero is not
                    // treated as an error.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // The statement is released after the transaction ends, so it is free for the
                    // next call even if the update threw.
                    __preparedStmtOfSetLocked.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Sets unlock_rewarded_counter on the rows matching the locale, topic and question id, at
     * every level, to the given value. It stores the value it is given rather than adding to the
     * stored one.
     */
    @Override
    public Object updateUnlockRewardedCounter(final String localeCode, final int topicId,
                                              final int questionId,
                                              final int unlockRewardedCounter,
                                              Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Takes the shared counter statement; it is released in the finally block.
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnlockRewardedCounter.acquire();
                int _argIndex = 1;
                // The new counter goes in parameter 1, ahead of the key, as the SQL lists it.
                _stmt.bindLong(_argIndex, unlockRewardedCounter);
                _argIndex = 2;
                // The locale is bound at 2, topic_id at 3 and question_id at 4. A null locale
                // updates nothing.
                if (localeCode == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, localeCode);
                }
                _argIndex = 3;
                _stmt.bindLong(_argIndex, topicId);
                _argIndex = 4;
                _stmt.bindLong(_argIndex, questionId);
                // Opens the write transaction after binding.
                __db.beginTransaction();
                try {
                    // The count of changed rows is not checked.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Returns the statement for reuse after the transaction closes.
                    __preparedStmtOfUpdateUnlockRewardedCounter.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Stores solvingTime on the rows matching the locale, topic, level and question id.
     */
    @Override
    public Object updateSolvingTime(final String localeCode, final int topicId, final int levelNum,
                                    final int questionId, final long solvingTime,
                                    Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Takes the shared solving-time statement.
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSolvingTime.acquire();
                // The value goes in parameter 1; the key fills 2 to 5.
                _stmt.bindLong(1, solvingTime);
                // Fills the four key parameters. A null locale or a wrong level makes the update
                // match no row.
                bindQuestionKey(_stmt, localeCode, topicId, levelNum, questionId);
                __db.beginTransaction();
                try {
                    // The count of changed rows is ignored.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Returns the statement once the transaction has closed.
                    __preparedStmtOfUpdateSolvingTime.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Stores status on the rows matching the locale, topic, level and question id. Writing 1 or 2
     * decides which pending or solved reads and counts include the row.
     */
    @Override
    public Object updateStatus(final String localeCode, final int topicId, final int levelNum,
                               final int questionId, final int status,
                               Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Takes the shared status statement.
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
                // The new status is bound at 1, before the key.
                _stmt.bindLong(1, status);
                // Uses the same key layout as updateSolvingTime.
                bindQuestionKey(_stmt, localeCode, topicId, levelNum, questionId);
                __db.beginTransaction();
                try {
                    // Runs the update; zero matching rows is not an error.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Releases the statement after the transaction ends.
                    __preparedStmtOfUpdateStatus.release(_stmt);
                }
            }
        }, continuation);
    }

    // Binds the WHERE keys 2 to 5 of the solving-time and status statements.
    private static void bindQuestionKey(SupportSQLiteStatement _stmt, String localeCode, int topicId,
                                        int levelNum, int questionId) {
        // A null locale must be bound with bindNull. question_local = NULL is never true, so such
        // a call updates no row.
        if (localeCode == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, localeCode);
        }
        // Fills topic_id, level_num and question_id at 3 to 5, the order both SQL texts use. If
        // either SQL text changes its WHERE order, this helper must change with it.
        _stmt.bindLong(3, topicId);
        _stmt.bindLong(4, levelNum);
        _stmt.bindLong(5, questionId);
    }
}
