/*
 * Holds the database and write helpers for search_history. deleteAdapter, kind 0, deletes by key.
 * upsertAdapter pairs insert adapter kind 4 with SearchHistoryDeleteAdapter kind 1, which runs an
 * UPDATE by key. converter turns updateTime into a timestamp for binding.
 */
package app.search.store;

import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;

import util.DateConverter;

public final class SearchHistoryDao {
    public final DateConverter converter = new DateConverter();
    public final RoomDatabase database;
    public final SearchHistoryDeleteAdapter deleteAdapter;
    public final SearchDeleteStatement clearStatement;
    public final EntityUpsertionAdapter upsertAdapter;

    public SearchHistoryDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.deleteAdapter = new SearchHistoryDeleteAdapter(this, roomDatabase, 0);
        this.clearStatement = new SearchDeleteStatement(this, roomDatabase, 1);
        this.upsertAdapter = new EntityUpsertionAdapter(new EntityInsertAdapter(this, roomDatabase, 4), new SearchHistoryDeleteAdapter(this, roomDatabase, 1));
    }
}
