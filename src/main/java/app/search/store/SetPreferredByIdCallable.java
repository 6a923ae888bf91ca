/*
 * Marks one row as preferred by id. Kind 0 uses SearchEngineDao.setPreferred; any other kind uses
 * UserAgentDao.setPreferredStatement. The statement is acquired and bound, then executed inside a
 * transaction. It is released in an outer finally after the transaction ends, even if the update
 * throws. The constructor fixes preferred to true, so the flag bound is always 1.
 */
package app.search.store;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SetPreferredByIdCallable implements Callable {
    public final int kind;
    public final int id;
    public final boolean preferred;
    /**
     * The DAO is typed Object because its class depends on kind; a mismatched DAO throws
     * ClassCastException in execute.
     */
    public final Object dao;

    /**
     * The arguments are the id first and the kind second.
     */
    public SetPreferredByIdCallable(int i, int i2, Object obj) {
        this.kind = i2;
        this.dao = obj;
        this.preferred = true;
        this.id = i;
    }

    public final Unit execute() {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        int i2 = this.id;
        boolean z = this.preferred;
        Object obj = this.dao;
        switch (i) {
            case 0:
                SearchEngineDao searchEngineDao = (SearchEngineDao) obj;
                SharedSQLiteStatement setPreferredStatement = searchEngineDao.setPreferred;
                // This is the same statement object as the one acquired from, and the handle must
                // be released to the statement that issued it.
                final SharedSQLiteStatement sharedSQLiteStatement = searchEngineDao.setPreferred;
                final SupportSQLiteStatement acquire = setPreferredStatement.acquire();
                // Placeholder 1 is the flag and placeholder 2 the id, matching "set preferred = ?
                // where id = ?".
                acquire.bindLong(1, z ? 1L : 0L);
                acquire.bindLong(2, i2);
                try {
                    ((SearchEngineDao) obj).database.beginTransaction();
                    try {
                        // An id with no row updates nothing without raising an error; the affected
                        // count is ignored.
                        acquire.executeUpdateDelete();
                        ((SearchEngineDao) obj).database.setTransactionSuccessful();
                        return unit;
                    } finally {
                        ((SearchEngineDao) obj).database.endTransaction();
                    }
                } finally {
                    // The handle is released after endTransaction, so the shared statement is
                    // freed whether the transaction commits or rolls back.
                    sharedSQLiteStatement.release(acquire);
                }
            default:
                UserAgentDao userAgentDao = (UserAgentDao) obj;
                SharedSQLiteStatement setPreferredStatement2 = userAgentDao.setPreferredStatement;
                final SharedSQLiteStatement sharedSQLiteStatement2 = userAgentDao.setPreferredStatement;
                final SupportSQLiteStatement acquire2 = setPreferredStatement2.acquire();
                acquire2.bindLong(1, z ? 1L : 0L);
                // The same two-placeholder order is bound as in the search-engine branch.
                acquire2.bindLong(2, i2);
                try {
                    ((UserAgentDao) obj).database.beginTransaction();
                    try {
                        acquire2.executeUpdateDelete();
                        ((UserAgentDao) obj).database.setTransactionSuccessful();
                        return unit;
                    } finally {
                        ((UserAgentDao) obj).database.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement2.release(acquire2);
                }
        }
    }

    @Override
    public final Object call() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                execute();
                return unit;
            default:
                execute();
                return unit;
        }
    }
}
