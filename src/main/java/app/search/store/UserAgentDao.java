/*
 * Collects user_agent access: the RoomDatabase, two PreferredStatement instances (kind 0 sets
 * preferred on every row, kind 1 on one row by id) and an EntityUpsertionAdapter pairing an insert
 * adapter with an update adapter, which Room uses when an insert conflicts.
 */
package app.search.store;

import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;

public final class UserAgentDao {
    public final PreferredStatement clearPreferredStatement;
    public final RoomDatabase database;
    public final PreferredStatement setPreferredStatement;
    public final EntityUpsertionAdapter upsertAdapter;

    public UserAgentDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.clearPreferredStatement = new PreferredStatement(roomDatabase, 0);
        this.setPreferredStatement = new PreferredStatement(roomDatabase, 1);
        this.upsertAdapter = new EntityUpsertionAdapter(new EntityInsertAdapter(this, roomDatabase, 5), new SearchEngineUpdateAdapter(this, roomDatabase, 1));
    }
}
