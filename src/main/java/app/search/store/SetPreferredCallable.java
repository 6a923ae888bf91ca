/*
 * Clears the preferred flag. preferred is fixed to false, so 0 is bound into a statement with no
 * id filter. Kind 0 uses SearchEngineDao.clearPreferred, which sets preferred to 0 on every
 * search_engine row; any other kind uses UserAgentDao.clearPreferredStatement. The steps are
 * acquire and bind, execute inside a transaction, then release in an outer finally.
 */
package app.search.store;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SetPreferredCallable implements Callable {
    public final int kind;
    public final boolean preferred;
    public final Object dao;

    public SetPreferredCallable(int i, Object obj) {
        this.kind = i;
        this.dao = obj;
        // Always false, so the bound value is always 0.
        this.preferred = false;
    }

    public final Unit execute() {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        boolean z = this.preferred;
        Object obj = this.dao;
        switch (i) {
            case 0:
                SearchEngineDao searchEngineDao = (SearchEngineDao) obj;
                SharedSQLiteStatement setPreferredStatement = searchEngineDao.clearPreferred;
                final SharedSQLiteStatement sharedSQLiteStatement = searchEngineDao.clearPreferred;
                final SupportSQLiteStatement acquire = setPreferredStatement.acquire();
                // The statement has a single placeholder and no WHERE, so every row is updated; an
                // empty table simply updates nothing.
                acquire.bindLong(1, z ? 1L : 0L);
                try {
                    ((SearchEngineDao) obj).database.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        ((SearchEngineDao) obj).database.setTransactionSuccessful();
                        // setTransactionSuccessful runs only if the update did not throw;
                        // otherwise endTransaction rolls back.
                        return unit;
                    } finally {
                        ((SearchEngineDao) obj).database.endTransaction();
                    }
                } finally {
                    // The handle goes back to the shared statement even if the transaction fails.
                    sharedSQLiteStatement.release(acquire);
                }
            default:
                UserAgentDao userAgentDao = (UserAgentDao) obj;
                SharedSQLiteStatement setPreferredStatement2 = userAgentDao.clearPreferredStatement;
                final SharedSQLiteStatement sharedSQLiteStatement2 = userAgentDao.clearPreferredStatement;
                final SupportSQLiteStatement acquire2 = setPreferredStatement2.acquire();
                // The user-agent branch binds the same single placeholder.
                acquire2.bindLong(1, z ? 1L : 0L);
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
