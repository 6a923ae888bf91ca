/*
 * Runs a stored query on the DAO's database and turns every row into a HotSearch; Room's
 * createFlow calls it again for each emission. The kind field picks a switch branch, but both
 * branches are identical. Kind 0 from observeBySourceType and kind 1 from observeHotSearch
 * therefore map rows the same way. The RoomSQLiteQuery is held for the callable's lifetime and
 * released from finalize.
 */
package app.search.store;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import model.HotSearch;

public final class HotSearchListQuery implements Callable {
    /**
     * Only chooses a branch in load, call and finalize; any value other than 0 takes the default
     * branch.
     */
    public final int kind;
    public final HotSearchDao dao;
    public final RoomSQLiteQuery query;

    public HotSearchListQuery(HotSearchDao hotSearchDao, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.dao = hotSearchDao;
        this.query = roomSQLiteQuery;
    }

    /**
     * Column indices are looked up by name once, before the loop, so a missing column throws
     * before any row is read. An empty result gives an empty list, never null.
     */
    public final ArrayList load() {
        int i = this.kind;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        HotSearchDao hotSearchDao = this.dao;
        switch (i) {
            case 0: {
                Cursor cursor = DBUtil.query(hotSearchDao.database, roomSQLiteQuery, false, null);
                ArrayList arrayList;
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "sourceType");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    // The list is pre-sized to the row count, so adding rows does not regrow it.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(columnIndexOrThrow);
                        int sourceType = cursor.getInt(columnIndexOrThrow2);
                        String content = cursor.getString(columnIndexOrThrow3);
                        int order = cursor.getInt(columnIndexOrThrow4);
                        String url = cursor.getString(columnIndexOrThrow5);
                        // The constructor takes url before order, which differs from the column
                        // lookup order.
                        arrayList.add(new HotSearch(id, sourceType, content, url, order));
                    }
                } finally {
                    // Closing in finally frees the cursor even when a lookup or conversion throws.
                    cursor.close();
                }
                return arrayList;
            }
            // Mirrors case 0 step for step, so a change to the mapping has to be made in both
            // branches.
            default: {
                Cursor cursor2 = DBUtil.query(hotSearchDao.database, roomSQLiteQuery, false, null);
                ArrayList arrayList2;
                try {
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor2, "id");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor2, "sourceType");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor2, "content");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor2, "order");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor2, "url");
                    arrayList2 = new ArrayList(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        int id = cursor2.getInt(columnIndexOrThrow6);
                        int sourceType = cursor2.getInt(columnIndexOrThrow7);
                        String content = cursor2.getString(columnIndexOrThrow8);
                        int order = cursor2.getInt(columnIndexOrThrow9);
                        String url = cursor2.getString(columnIndexOrThrow10);
                        arrayList2.add(new HotSearch(id, sourceType, content, url, order));
                    }
                } finally {
                    cursor2.close();
                }
                return arrayList2;
            }
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return load();
            default:
                return load();
        }
    }

    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }
}
