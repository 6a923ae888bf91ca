/*
 * Runs a stored query over search_engine columns on SearchEngineDao's database. Kind 0 reads only
 * the first row and returns one SearchEngine, or null when there are no rows. Any other kind maps
 * every row into a list. Both branches close the cursor in finally; finalize releases the pooled
 * query.
 */
package app.search.store;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import model.SearchEngine;

public final class SearchEngineQuery implements Callable {
    /**
     * 0 means a single-row lookup; any other value means a list.
     */
    public final int kind;
    public final SearchEngineDao dao;
    public final RoomSQLiteQuery query;

    public SearchEngineQuery(SearchEngineDao searchEngineDao, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.dao = searchEngineDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        int i2 = this.kind;
        // str stays null when the icon column is NULL. obj stays null when the cursor is empty, so
        // an empty result returns null.
        String str = null;
        Object obj = null;
        RoomSQLiteQuery roomSQLiteQuery3 = this.query;
        SearchEngineDao searchEngineDao = this.dao;
        switch (i2) {
            case 0: {
                Cursor query = DBUtil.query(searchEngineDao.database, roomSQLiteQuery3, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "icon");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "urlPattern");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "preferred");
                    // Only the first row is read; any further rows are ignored.
                    if (query.moveToFirst()) {
                        int id = query.getInt(columnIndexOrThrow);
                        String name = query.getString(columnIndexOrThrow2);
                        if (!query.isNull(columnIndexOrThrow3)) {
                            str = query.getString(columnIndexOrThrow3);
                            obj = str;
                        }
                        String urlPattern = query.getString(columnIndexOrThrow4);
                        // preferred is stored as an integer, and any nonzero value reads as true.
                        boolean preferred = query.getInt(columnIndexOrThrow5) != 0;
                        obj = new SearchEngine(id, name, str, urlPattern, preferred);
                    }
                } finally {
                    query.close();
                }
                // The result is either null or one SearchEngine, returned after the cursor is
                // closed.
                return obj;
            }
            default: {
                Cursor query2 = DBUtil.query(searchEngineDao.database, roomSQLiteQuery3, false, null);
                ArrayList arrayList;
                try {
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "name");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "icon");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "urlPattern");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "preferred");
                    // An empty cursor yields an empty list, not null.
                    arrayList = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        // The arguments follow column order: id, name, nullable icon, urlPattern,
                        // and preferred read as nonzero.
                        arrayList.add(new SearchEngine(query2.getInt(columnIndexOrThrow6), query2.getString(columnIndexOrThrow7), query2.isNull(columnIndexOrThrow8) ? null : query2.getString(columnIndexOrThrow8), query2.getString(columnIndexOrThrow9), query2.getInt(columnIndexOrThrow10) != 0));
                    }
                } finally {
                    query2.close();
                }
                return arrayList;
            }
        }
    }

    @Override
    public final void finalize() {
        int i = this.kind;
        RoomSQLiteQuery roomSQLiteQuery2 = this.query;
        switch (i) {
            case 0:
                roomSQLiteQuery2.release();
                return;
            default:
                roomSQLiteQuery2.release();
                return;
        }
    }
}
