/*
 * Holds the database and the write helpers for search_engine. clearPreferred binds the statement
 * that sets preferred on every row; setPreferred binds the one filtered by id.
 */
package app.search.store;

import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;

public final class SearchEngineDao {
    public final RoomDatabase database;
    public final SetPreferredStatement clearPreferred;
    public final SetPreferredStatement setPreferred;
    public final EntityUpsertionAdapter upsertAdapter;

    public SearchEngineDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.clearPreferred = new SetPreferredStatement(roomDatabase, 0);
        this.setPreferred = new SetPreferredStatement(roomDatabase, 1);
        // The upsert pairs insert adapter kind 3 with SearchEngineUpdateAdapter kind 0, the
        // search_engine UPDATE by id.
        this.upsertAdapter = new EntityUpsertionAdapter(new EntityInsertAdapter(this, this.database, 3), new SearchEngineUpdateAdapter(this, this.database, 0));
    }
}
