/*
 * Executes one prepared Room query when called and maps every row to a HistoryItem carrying id,
 * title, icon, url and visitTime. The DAO supplies the RoomDatabase and the converter, and the
 * query and kind are fixed at construction. call always delegates to queryHistory, whose three
 * branches map rows the same way, so the result depends only on the SQL already bound in
 * roomQuery. finalize returns that query to Room when the instance is collected.
 */
package app.search.store;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import model.HistoryItem;
import util.DateConverter;

public final class HistoryQuery implements Callable {
    public final int kind;
    /**
     * Source of the RoomDatabase and of the converter dereferenced on every row.
     */
    public final HistoryDao dao;
    public final RoomSQLiteQuery roomQuery;

    public HistoryQuery(HistoryDao historyDao, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.dao = historyDao;
        this.roomQuery = roomSQLiteQuery;
    }

    /**
     * Column positions are looked up by name once per call, so the SQL may return columns in any
     * order but must include all five; a missing one throws IllegalArgumentException before any
     * row is read. A query with no rows gives an empty list.
     */
    public final ArrayList queryHistory() {
        int i = this.kind;
        RoomSQLiteQuery roomSQLiteQuery = this.roomQuery;
        HistoryDao historyDao = this.dao;
        switch (i) {
            case 0:
                // Executes without copying the cursor and without a cancellation signal.
                Cursor query = DBUtil.query(historyDao.database, roomSQLiteQuery, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "icon");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "url");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "visitTime");
                    // Presized to the cursor's row count so adding rows does not resize the list.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        int i2 = query.getInt(columnIndexOrThrow);
                        String string = query.getString(columnIndexOrThrow2);
                        // Only icon is nullable here; title and url are read with getString
                        // without a NULL check.
                        String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string3 = query.getString(columnIndexOrThrow4);
                        // Dereferences the converter; the conversion itself is the static toDate
                        // call below.
                        historyDao.converter.getClass();
                        // A stored visitTime long becomes a Date; a NULL visitTime passes null to
                        // toDate, and a null result ends the read with IllegalStateException
                        // rather than dropping the row.
                        Date s = DateConverter.toDate(query.isNull(columnIndexOrThrow5) ? null : Long.valueOf(query.getLong(columnIndexOrThrow5)));
                        if (s != null) {
                            arrayList.add(new HistoryItem(i2, string, string2, string3, s));
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                    }
                    return arrayList;
                } finally {
                    // Runs on return and on any exception above, so this branch does not leave the
                    // cursor open.
                    query.close();
                }
            // Same column mapping as kind 0, so a kind 1 result differs only through the SQL bound
            // in roomQuery.
            case 1:
                Cursor query2 = DBUtil.query(historyDao.database, roomSQLiteQuery, false, null);
                try {
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "title");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "icon");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "url");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "visitTime");
                    ArrayList arrayList2 = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        int i3 = query2.getInt(columnIndexOrThrow6);
                        String string4 = query2.getString(columnIndexOrThrow7);
                        String string5 = query2.isNull(columnIndexOrThrow8) ? null : query2.getString(columnIndexOrThrow8);
                        String string6 = query2.getString(columnIndexOrThrow9);
                        historyDao.converter.getClass();
                        Date s2 = DateConverter.toDate(query2.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow10)));
                        if (s2 != null) {
                            arrayList2.add(new HistoryItem(i3, string4, string5, string6, s2));
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                    }
                    return arrayList2;
                } finally {
                    query2.close();
                }
            // Any other kind maps rows exactly as the two branches above.
            default:
                Cursor query3 = DBUtil.query(historyDao.database, roomSQLiteQuery, false, null);
                try {
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query3, "id");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query3, "title");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query3, "icon");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query3, "url");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query3, "visitTime");
                    ArrayList arrayList3 = new ArrayList(query3.getCount());
                    while (query3.moveToNext()) {
                        int i4 = query3.getInt(columnIndexOrThrow11);
                        String string7 = query3.getString(columnIndexOrThrow12);
                        String string8 = query3.isNull(columnIndexOrThrow13) ? null : query3.getString(columnIndexOrThrow13);
                        String string9 = query3.getString(columnIndexOrThrow14);
                        historyDao.converter.getClass();
                        Date s3 = DateConverter.toDate(query3.isNull(columnIndexOrThrow15) ? null : Long.valueOf(query3.getLong(columnIndexOrThrow15)));
                        if (s3 != null) {
                            arrayList3.add(new HistoryItem(i4, string7, string8, string9, s3));
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                    }
                    return arrayList3;
                } finally {
                    query3.close();
                }
        }
    }

    /**
     * Every kind returns the ArrayList from queryHistory, so callers get the same result type
     * whatever kind was given.
     */
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return queryHistory();
            case 1:
                return queryHistory();
            default:
                return queryHistory();
        }
    }

    /**
     * Releases roomQuery back to Room's query pool at finalization, identically for all kinds.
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
            default:
                this.roomQuery.release();
                return;
        }
    }
}
