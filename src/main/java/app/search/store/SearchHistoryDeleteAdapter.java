/*
 * Binds a SearchHistory for one of two statements keyed on key. Kind 0 deletes the row with that
 * key; any other kind updates key and updateTime on the row with that key. bind casts the entity
 * and forwards to bindEntity for every kind, and bindEntity does the branching.
 */
package app.search.store;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import util.DateConverter;
import model.SearchHistory;

public final class SearchHistoryDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public final int kind;
    public final SearchHistoryDao dao;

    public SearchHistoryDeleteAdapter(SearchHistoryDao searchHistoryDao, RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
        this.dao = searchHistoryDao;
    }

    /**
     * In the update, key is bound twice: position 1 sets key and position 3 is the WHERE match.
     * Because both carry the same value, only updateTime actually changes.
     */
    public final void bindEntity(SupportSQLiteStatement supportSQLiteStatement, SearchHistory searchHistory) {
        int i = this.kind;
        String str = searchHistory.key;
        if (i != 0) {
            supportSQLiteStatement.bindString(1, str);
            this.dao.converter.getClass();
            // A null timestamp is bound as SQL NULL, so the column stores NULL rather than
            // failing.
            Long l = DateConverter.toTimestamp(searchHistory.updateTime);
            if (l == null) {
                supportSQLiteStatement.bindNull(2);
            } else {
                supportSQLiteStatement.bindLong(2, l.longValue());
            }
            supportSQLiteStatement.bindString(3, str);
            return;
        }
        // The delete statement has one placeholder, the key.
        supportSQLiteStatement.bindString(1, str);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        int i = this.kind;
        SearchHistory searchHistory = (SearchHistory) obj;
        switch (i) {
            case 0:
                bindEntity(supportSQLiteStatement, searchHistory);
                return;
            default:
                bindEntity(supportSQLiteStatement, searchHistory);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `search_history` WHERE `key` = ?";
            default:
                return "UPDATE `search_history` SET `key` = ?,`updateTime` = ? WHERE `key` = ?";
        }
    }
}
