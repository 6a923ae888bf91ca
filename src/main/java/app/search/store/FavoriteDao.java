/*
 * Groups what favorite-table access needs: the RoomDatabase, a date converter that BookmarkQuery
 * dereferences, an insert adapter, and three shared statements that delete by url, set an icon by
 * url, and clear the table, all built once in the constructor.
 */
package app.search.store;

import androidx.room.RoomDatabase;

import util.DateConverter;

public final class FavoriteDao {
    public final FavoriteStatement deleteAllStatement;
    public final FavoriteStatement deleteByUrlStatement;
    public final DateConverter converter = new DateConverter();
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final FavoriteStatement updateIconStatement;

    public FavoriteDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertAdapter(this, roomDatabase, 1);
        this.deleteByUrlStatement = new FavoriteStatement(roomDatabase, 0);
        this.updateIconStatement = new FavoriteStatement(roomDatabase, 1);
        this.deleteAllStatement = new FavoriteStatement(roomDatabase, 2);
    }
}
