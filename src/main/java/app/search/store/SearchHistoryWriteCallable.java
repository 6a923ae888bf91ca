/*
 * Writes one SearchHistory inside a database transaction. Kind 0 deletes it through the DAO's
 * deleteAdapter; any other kind upserts it through upsertAdapter. call runs execute and returns
 * Unit.
 */
package app.search.store;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import model.SearchHistory;
import kotlin.Unit;

public final class SearchHistoryWriteCallable implements Callable {
    public final int kind;
    public final SearchHistoryDao dao;
    public final SearchHistory entity;

    public SearchHistoryWriteCallable(SearchHistoryDao searchHistoryDao, SearchHistory searchHistory, int i) {
        this.kind = i;
        this.dao = searchHistoryDao;
        this.entity = searchHistory;
    }

    public final Unit execute() {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        SearchHistory searchHistory = this.entity;
        SearchHistoryDao searchHistoryDao = this.dao;
        switch (i) {
            case 0:
                RoomDatabase roomDatabase = searchHistoryDao.database;
                roomDatabase.beginTransaction();
                try {
                    // The delete matches by key; a key with no row deletes nothing, and the
                    // returned count is ignored.
                    searchHistoryDao.deleteAdapter.handle(searchHistory);
                    // This is reached only when the write did not throw, so endTransaction in
                    // finally commits; otherwise it rolls back.
                    roomDatabase.setTransactionSuccessful();
                    return unit;
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                RoomDatabase roomDatabase2 = searchHistoryDao.database;
                roomDatabase2.beginTransaction();
                try {
                    // Room's upsert tries the insert first and falls back to the UPDATE by key on
                    // a uniqueness conflict.
                    searchHistoryDao.upsertAdapter.upsert(searchHistory);
                    roomDatabase2.setTransactionSuccessful();
                    return unit;
                } finally {
                    roomDatabase2.endTransaction();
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
