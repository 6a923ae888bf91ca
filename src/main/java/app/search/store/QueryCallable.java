/*
 * Runs read queries on the short-cut tables as Callables, with a variant choosing the query shape.
 * Variants 0 and 1 produce lists and keep their RoomSQLiteQuery across calls, releasing it only in
 * finalize, which lets ShortCutDao's flows re-run them on every emission. Variants 2 to 4 read one
 * integer and release the query as soon as it has run, so each such instance serves one call.
 * Variant 0 joins categories to their short cuts by calling the DAO's fillEntries between two
 * passes over one cursor.
 */
package app.search.store;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import model.ShortCutCategory2;
import model.ShortCutEntry2;

import com.welveno.android.repository.uidata.ShortCutUIData;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    // Selects which query this instance runs.
    public final int variant;
    /**
     * DAO supplying the database and, for variant 0, the relation loader fillEntries.
     */
    public final ShortCutDao dao;
    public final RoomSQLiteQuery query;

    /**
     * Variant 0 returns one ShortCutUIData per category; any other variant that reaches here maps
     * short_cut_entry-shaped rows to ShortCutEntry2.
     */
    public final ArrayList queryList() {
        int variant = this.variant;
        ShortCutDao dao = this.dao;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        switch (variant) {
            case 0:
                // The category read and the short-cut read in fillEntries share one transaction,
                // so both see the same data.
                RoomDatabase roomDatabase = dao.database;
                roomDatabase.beginTransaction();
                try {
                    Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, true, null);
                    try {
                        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "sortOrder");
                        // First pass: one empty list per distinct category id, so duplicate ids
                        // share a single list.
                        LongSparseArray longSparseArray = new LongSparseArray();
                        while (query.moveToNext()) {
                            long categoryId = query.getLong(columnIndexOrThrow);
                            if (!longSparseArray.containsKey(categoryId)) {
                                longSparseArray.put(categoryId, new ArrayList());
                            }
                        }
                        // Rewinds to before the first row, so the second loop's moveToNext starts
                        // at row 0 again.
                        query.moveToPosition(-1);
                        // Fills each category's list with its short_cut rows.
                        dao.fillEntries(longSparseArray);
                        ArrayList arrayList = new ArrayList(query.getCount());
                        while (query.moveToNext()) {
                            // Pairs each category with the list filled for its id; the first pass
                            // put every id in the map, so the lookup finds a list.
                            arrayList.add(new ShortCutUIData(new ShortCutCategory2(query.getInt(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3)), (ArrayList) longSparseArray.get(query.getLong(columnIndexOrThrow))));
                        }
                        // Marked successful only after both reads finish; an exception skips this,
                        // and the transaction is rolled back when it ends.
                        roomDatabase.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        query.close();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                // A single read with no transaction, since no relation is loaded.
                Cursor query2 = DBUtil.query(dao.database, roomSQLiteQuery, false, null);
                try {
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query2, "type");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query2, "icon");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "name");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "link");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "sortOrder");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "isRoot");
                    ArrayList arrayList2 = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        int id = query2.getInt(columnIndexOrThrow4);
                        int type = query2.getInt(columnIndexOrThrow5);
                        // icon, name and link are nullable and stay null for NULL columns.
                        String icon = query2.isNull(columnIndexOrThrow6) ? null : query2.getString(columnIndexOrThrow6);
                        String name = query2.isNull(columnIndexOrThrow7) ? null : query2.getString(columnIndexOrThrow7);
                        String link = query2.isNull(columnIndexOrThrow8) ? null : query2.getString(columnIndexOrThrow8);
                        int sortOrder = query2.getInt(columnIndexOrThrow9);
                        // Any non-zero integer means true, so 1 reads as isRoot true.
                        boolean isRoot = query2.getInt(columnIndexOrThrow10) != 0;
                        arrayList2.add(new ShortCutEntry2(id, type, sortOrder, icon, name, link, isRoot));
                    }
                    return arrayList2;
                } finally {
                    query2.close();
                }
        }
    }

    /**
     * Reads the first column of the first row. The query is released in finally, so this instance
     * cannot run it again.
     */
    public final Integer queryInt() {
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        int variant = this.variant;
        ShortCutDao dao = this.dao;
        // Default result when the cursor has no rows.
        Integer num = 0;
        switch (variant) {
            case 2:
                Cursor query = DBUtil.query(dao.database, roomSQLiteQuery, false, null);
                try {
                    if (query.moveToFirst()) {
                        num = Integer.valueOf(query.getInt(0));
                    }
                    return num;
                } finally {
                    query.close();
                    roomSQLiteQuery.release();
                }
            case 3:
                Cursor query2 = DBUtil.query(dao.database, roomSQLiteQuery, false, null);
                try {
                    if (query2.moveToFirst()) {
                        num = Integer.valueOf(query2.getInt(0));
                    }
                    return num;
                } finally {
                    query2.close();
                    roomSQLiteQuery.release();
                }
            default:
                Cursor query3 = DBUtil.query(dao.database, roomSQLiteQuery, false, null);
                try {
                    if (query3.moveToFirst()) {
                        num = Integer.valueOf(query3.getInt(0));
                    }
                    return num;
                } finally {
                    query3.close();
                    roomSQLiteQuery.release();
                }
        }
    }

    @Override
    public final Object call() {
        int variant = this.variant;
        switch (variant) {
            case 0:
                return queryList();
            case 1:
                return queryList();
            case 2:
                return queryInt();
            case 3:
                return queryInt();
            default:
                return queryInt();
        }
    }

    @Override
    public final void finalize() throws Throwable {
        int variant = this.variant;
        if (variant == 0) {
            this.query.release();
        } else if (variant == 1) {
            this.query.release();
        } else {
            super.finalize();
        }
    }

    /**
     * Takes the DAO and query first, then the variant.
     */
    public QueryCallable(ShortCutDao shortCutDao, RoomSQLiteQuery roomSQLiteQuery, int variant) {
        this.variant = variant;
        this.dao = shortCutDao;
        this.query = roomSQLiteQuery;
    }
}
