/*
 * Both writes run inside one Room transaction on a coroutine: the constructor prepares an insert
 * and an update as shared statements, and insert binds the same game id to each and runs the
 * insert before the update. Neither statement reads the row first, so passing the same id again
 * leaves the table as it was.
 */
package dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.question.KingimGameRepository;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for game_table: a claimed game gets a row, or its row is marked rewarded.
 */
public final class KingimGameRepositoryImpl implements KingimGameRepository {
    /**
     * The database both statements are compiled against and whose transaction wraps them.
     */
    private final RoomDatabase __db;

    /**
     * Only the id is bound; every other column gets a fixed literal, and is_rewarded is already 1,
     * so the update changes only a row that existed before.
     */
    private final SharedSQLiteStatement __preparedStmtOfInsertGame;

    private final SharedSQLiteStatement __preparedStmtOfSetRewarded;

    public KingimGameRepositoryImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfInsertGame = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A row that exists keeps its data; the update below marks it.
                return "INSERT OR IGNORE INTO `game_table` (`id`,`package_name`,`image`,`reward_amount`,`titles`,`available`,`is_rewarded`,`is_supported`) VALUES (?,'','',0,'[]',1,1,0)";
            }
        };
        this.__preparedStmtOfSetRewarded = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE game_table SET is_rewarded = 1 WHERE id = ?";
            }
        };
    }

    @Override
    public Object insert(final String gameId, Continuation<? super Unit> continuation) {
        // true runs the callable on Room's transaction dispatcher; the coroutine's result is Unit.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _insert = __preparedStmtOfInsertGame.acquire();
                final SupportSQLiteStatement _update = __preparedStmtOfSetRewarded.acquire();
                _insert.bindString(1, gameId);
                _update.bindString(1, gameId);
                // Both statements are bound before the transaction starts; if either execute
                // throws, setTransactionSuccessful is skipped and endTransaction rolls back both
                // writes.
                __db.beginTransaction();
                try {
                    _insert.executeInsert();
                    _update.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Releasing after endTransaction returns both statements for reuse whether the
                    // writes committed or rolled back.
                    __db.endTransaction();
                    __preparedStmtOfInsertGame.release(_insert);
                    __preparedStmtOfSetRewarded.release(_update);
                }
            }
        }, continuation);
    }

    /**
     * No type converters are needed: the only bound value is a string, and the other columns are
     * literals.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
