/*
 * Runs one prepared Room query when called and turns the cursor into a result: a row count for
 * kind 2, otherwise a list of Bookmark objects built column by column. The DAO supplies the
 * RoomDatabase and the date converter, and the query and kind are fixed at construction, so one
 * instance serves one query. call dispatches on kind, queryBookmarks does the row mapping, and
 * finalize hands the RoomSQLiteQuery back to Room once the instance is collected.
 */
package app.search.store;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import model.Bookmark;
import util.DateConverter;

public final class BookmarkQuery implements Callable {
    // 2 counts rows, every other value lists bookmarks
    public final int kind;
    /**
     * Supplies the RoomDatabase the query runs on and the converter that is dereferenced before
     * each date conversion.
     */
    public final FavoriteDao dao;
    /**
     * Prepared statement with its arguments already bound; this class only executes it and does
     * not rebind it.
     */
    public final RoomSQLiteQuery roomQuery;

    public BookmarkQuery(FavoriteDao favoriteDao, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.dao = favoriteDao;
        this.roomQuery = roomSQLiteQuery;
    }

    /**
     * Opens a cursor, resolves the eight column positions by name once, then maps each row into a
     * Bookmark. A missing column makes getColumnIndexOrThrow throw before any row is read. Kind 0
     * and every other kind run the same mapping, so the list depends only on the SQL bound in
     * roomQuery; an empty result yields an empty list, not null.
     */
    public final ArrayList queryBookmarks() {
        String str;
        int i = this.kind;
        RoomSQLiteQuery roomSQLiteQuery = this.roomQuery;
        FavoriteDao favoriteDao = this.dao;
        switch (i) {
            case 0:
                // No copy of the cursor is made and no cancellation signal is passed, so the read
                // cannot be cancelled midway.
                Cursor query = DBUtil.query(favoriteDao.database, roomSQLiteQuery, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "pid");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "addDate");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "icon");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "visible");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "url");
                    // Sized to the row count so the list does not grow while rows are added.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        int i2 = query.getInt(columnIndexOrThrow);
                        int i3 = query.getInt(columnIndexOrThrow2);
                        int i4 = query.getInt(columnIndexOrThrow3);
                        String string = query.getString(columnIndexOrThrow4);
                        // Only dereferences the converter; the conversion itself goes through the
                        // static toDate call.
                        favoriteDao.converter.getClass();
                        // A NULL addDate is handed to toDate as null; if the result is null the
                        // whole read fails with IllegalStateException instead of skipping the row,
                        // and the finally block still closes the cursor.
                        Date s = DateConverter.toDate(query.isNull(columnIndexOrThrow5) ? null : Long.valueOf(query.getLong(columnIndexOrThrow5)));
                        if (s != null) {
                            // icon and url may be NULL and come through as null, while title is
                            // read with getString without a NULL check.
                            String string2 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                            // Any nonzero stored value counts as visible, so 1 gives true and 0
                            // gives false.
                            boolean z = query.getInt(columnIndexOrThrow7) != 0;
                            if (query.isNull(columnIndexOrThrow8)) {
                                str = null;
                            } else {
                                str = query.getString(columnIndexOrThrow8);
                            }
                            arrayList.add(new Bookmark(i2, i3, i4, string, s, string2, z, str));
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                    }
                    return arrayList;
                } finally {
                    // Runs on the normal return and on an exception from a missing column or null
                    // date, so the cursor is closed either way.
                    query.close();
                }
            default:
                Cursor query2 = DBUtil.query(favoriteDao.database, roomSQLiteQuery, false, null);
                try {
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "pid");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query2, "type");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query2, "title");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query2, "addDate");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query2, "icon");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query2, "visible");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query2, "url");
                    ArrayList arrayList2 = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        int i5 = query2.getInt(columnIndexOrThrow9);
                        int i6 = query2.getInt(columnIndexOrThrow10);
                        int i7 = query2.getInt(columnIndexOrThrow11);
                        String string3 = query2.getString(columnIndexOrThrow12);
                        favoriteDao.converter.getClass();
                        Date s2 = DateConverter.toDate(query2.isNull(columnIndexOrThrow13) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow13)));
                        if (s2 != null) {
                            String string4 = query2.isNull(columnIndexOrThrow14) ? null : query2.getString(columnIndexOrThrow14);
                            arrayList2.add(new Bookmark(i5, i6, i7, string3, s2, string4, query2.getInt(columnIndexOrThrow15) != 0, query2.isNull(columnIndexOrThrow16) ? null : query2.getString(columnIndexOrThrow16)));
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                    }
                    return arrayList2;
                } finally {
                    query2.close();
                }
        }
    }

    /**
     * Kind 2 reads only the first column of the first row, so its query is expected to return a
     * count; kinds 0, 1 and any other value return the bookmark list from queryBookmarks.
     */
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return queryBookmarks();
            case 1:
                return queryBookmarks();
            case 2:
                Cursor query = DBUtil.query(this.dao.database, this.roomQuery, false, null);
                try {
                    // Example: a query returning one row with value 7 yields Integer 7; a query
                    // returning no rows yields Integer 0.
                    return query.moveToFirst() ? Integer.valueOf(query.getInt(0)) : Integer.valueOf(0);
                } finally {
                    query.close();
                }
            default:
                return queryBookmarks();
        }
    }

    /**
     * Returns the RoomSQLiteQuery to Room's shared query pool when the garbage collector finalizes
     * this object; every kind does the same.
     */
    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0:
                this.roomQuery.release();
                return;
            case 1:
                this.roomQuery.release();
                return;
            case 2:
                this.roomQuery.release();
                return;
            default:
                this.roomQuery.release();
                return;
        }
    }
}
