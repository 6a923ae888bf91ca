package callables;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.search.store.SearchHistoryDao;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * One argument-less Room DAO write chosen by variant, run in its own transaction. Variant 17 clears
 * the whole search history through SearchHistoryDao.clearStatement.
 */
public final class DaoCallable implements Callable {
    public final Object dao;
    public final int variant;

    public DaoCallable(Object dao, int variant) {
        this.dao = dao;
        this.variant = variant;
    }

    @Override
    public final Object call() {
        switch (this.variant) {
            case 17: {
                // For variant 17 the dao must be a SearchHistoryDao, otherwise the cast throws
                // ClassCastException.
                SearchHistoryDao searchHistoryDao = (SearchHistoryDao) this.dao;
                // acquire hands out the DAO's shared statement, so it must be released on every
                // path, including a failed beginTransaction.
                SupportSQLiteStatement statement = searchHistoryDao.clearStatement.acquire();
                RoomDatabase database = searchHistoryDao.database;
                try {
                    // The return inside the inner try still runs endTransaction and then the
                    // release before the value leaves.
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // The shared statement goes back to the DAO whether or not the delete committed.
                    searchHistoryDao.clearStatement.release(statement);
                }
            }
            default:
                throw new IllegalArgumentException("No DAO call for variant " + this.variant);
        }
    }
}
