/*
 * Reads the hot_search table as Room flows that emit again whenever that table changes. The
 * constructor builds two helper statements on the same database. Each query method binds its
 * parameters to a pooled RoomSQLiteQuery and hands it to a HotSearchListQuery callable. Room
 * re-runs that callable on every emission and maps each row to a HotSearch.
 */
package app.search.store;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import model.HotSearch;

public final class HotSearchDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final SearchDeleteStatement clearStatement;

    public HotSearchDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertAdapter(this, roomDatabase, 2);
        this.clearStatement = new SearchDeleteStatement(this, roomDatabase, 0);
    }

    /**
     * The single limit i is bound to all three placeholders, so source types 4, 5 and 1 each
     * contribute at most i rows, concatenated in that block order by union all. For example, i = 3
     * yields at most 9 rows. With no order by inside a block, row order within a block is left to
     * SQLite.
     */
    public final Flow observeHotSearch(int i) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n        select * from (select * from hot_search where sourceType = 4 limit ?)\n        union all\n        select * from (select * from hot_search where sourceType = 5 limit ?)\n        union all\n        select * from (select * from hot_search where sourceType = 1 limit ?)\n        \n    ", 3);
        long j = i;
        acquire.bindLong(1, j);
        acquire.bindLong(2, j);
        acquire.bindLong(3, j);
        // Kind 1 selects HotSearchListQuery's default branch. The query is released only when that
        // callable is finalized.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"hot_search"}, new HotSearchListQuery(this, acquire, 1));
    }
    /**
     * The cached list of one source in its server order; emits again whenever hot_search changes.
     */
    @SuppressWarnings("unchecked")
    public final Flow<List<HotSearch>> observeBySourceType(int sourceType) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from hot_search where sourceType = ? order by `order`", 1);
        acquire.bindLong(1, sourceType);
        // Kind 0 selects the first mapping branch, which reads the same five columns.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"hot_search"}, new HotSearchListQuery(this, acquire, 0));
    }
}
