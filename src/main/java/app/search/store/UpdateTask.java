/*
 * Runs a two-argument update inside a database transaction when called and returns Unit. Kind 0
 * casts dao to HistoryDao and runs its updateStatement; other kinds cast it to FavoriteDao and run
 * updateIconStatement, which sets icon to value on rows whose url equals key. Both branches follow
 * the same sequence: acquire the shared statement, bind, begin a transaction, execute, mark
 * success, end the transaction, release the statement.
 */
package app.search.store;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateTask implements Callable {
    // 0 runs the HistoryDao statement, any other value the FavoriteDao statement
    public final int kind;
    /**
     * Must be a HistoryDao for kind 0 and a FavoriteDao for any other kind, or the cast in
     * runUpdate throws ClassCastException.
     */
    public final Object dao;
    public final String value;
    public final String key;

    /**
     * Argument order is kind, value, key, dao; value binds to position 1 and key to position 2.
     */
    public UpdateTask(int i, String str, String str2, Object obj) {
        this.kind = i;
        this.dao = obj;
        this.value = str;
        this.key = str2;
    }

    public final kotlin.Unit runUpdate() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int i = this.kind;
        String str = this.key;
        String str2 = this.value;
        Object obj = this.dao;
        switch (i) {
            case 0:
                HistoryDao historyDao = (HistoryDao) obj;
                SharedSQLiteStatement sharedSQLiteStatement = historyDao.updateStatement;
                SharedSQLiteStatement sharedSQLiteStatement2 = historyDao.updateStatement;
                // acquire hands out the shared compiled statement, which is given back in the
                // outer finally whether or not the update succeeds.
                SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                // A null value is bound as SQL NULL; key has no such branch and is always bound
                // with bindString.
                if (str2 == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str2);
                }
                acquire.bindString(2, str);
                // The transaction sits inside the release block, so endTransaction runs before the
                // statement is released.
                try {
                    ((HistoryDao) obj).database.beginTransaction();
                    try {
                        // If this throws, setTransactionSuccessful is skipped and endTransaction
                        // rolls the change back.
                        acquire.executeUpdateDelete();
                        ((HistoryDao) obj).database.setTransactionSuccessful();
                        return unit;
                    } finally {
                        ((HistoryDao) obj).database.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement2.release(acquire);
                }
            default:
                // Here the bound SQL is update favorite set icon = ? where url = ?, so value
                // becomes the icon and key selects the rows; a key matching no url updates
                // nothing.
                FavoriteDao favoriteDao = (FavoriteDao) obj;
                SharedSQLiteStatement sharedSQLiteStatement3 = favoriteDao.updateIconStatement;
                SharedSQLiteStatement sharedSQLiteStatement4 = favoriteDao.updateIconStatement;
                SupportSQLiteStatement acquire2 = sharedSQLiteStatement3.acquire();
                if (str2 == null) {
                    acquire2.bindNull(1);
                } else {
                    acquire2.bindString(1, str2);
                }
                acquire2.bindString(2, str);
                try {
                    ((FavoriteDao) obj).database.beginTransaction();
                    try {
                        acquire2.executeUpdateDelete();
                        ((FavoriteDao) obj).database.setTransactionSuccessful();
                        return unit;
                    } finally {
                        ((FavoriteDao) obj).database.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement4.release(acquire2);
                }
        }
    }

    /**
     * Both branches run runUpdate, ignore its return value and return Unit themselves.
     */
    @Override
    public final Object call() {
        int i = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (i) {
            case 0:
                runUpdate();
                return unit;
            default:
                runUpdate();
                return unit;
        }
    }
}
