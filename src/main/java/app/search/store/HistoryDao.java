/*
 * Holds what history-table access needs: the RoomDatabase, a date converter that HistoryQuery
 * dereferences before each visitTime conversion, an insert adapter, and two shared write
 * statements, of which the kind 1 one is the two-parameter update that UpdateTask runs.
 */
package app.search.store;

import androidx.room.RoomDatabase;

import util.DateConverter;

public final class HistoryDao {
    public final BrowseHistoryWriteStatement deleteStatement;
    public final BrowseHistoryWriteStatement updateStatement;
    public final DateConverter converter = new DateConverter();
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;

    public HistoryDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertAdapter(this, roomDatabase, 0);
        this.deleteStatement = new BrowseHistoryWriteStatement(roomDatabase, 0);
        this.updateStatement = new BrowseHistoryWriteStatement(roomDatabase, 1);
    }
}
