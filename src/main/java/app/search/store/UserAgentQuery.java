/*
 * Executes one prepared Room query when called and maps rows to UserAgent objects with id, name,
 * content and a preferred flag. Kind 0 returns at most one UserAgent, or null; any other kind
 * returns an ArrayList of all rows. The DAO supplies the RoomDatabase, the query is fixed at
 * construction, and finalize hands it back to Room.
 */
package app.search.store;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import model.UserAgent;

public final class UserAgentQuery implements Callable {
    // 0 reads a single row, any other value reads all rows
    public final int kind;
    public final UserAgentDao dao;
    /**
     * Prepared statement whose arguments are already bound before this Callable is built.
     */
    public final RoomSQLiteQuery roomQuery;

    public UserAgentQuery(UserAgentDao userAgentDao, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.dao = userAgentDao;
        this.roomQuery = roomSQLiteQuery;
    }

    /**
     * Columns are resolved by name in both branches, so a query lacking id, name, content or
     * preferred throws IllegalArgumentException before any row is read; the cursor is closed in
     * finally either way.
     */
    @Override
    public final Object call() {
        boolean z = false;
        int i = this.kind;
        RoomSQLiteQuery roomSQLiteQuery = this.roomQuery;
        UserAgentDao userAgentDao = this.dao;
        switch (i) {
            case 0:
                // Stays null when the query returns no rows, and that null is what call returns.
                UserAgent userAgent = null;
                Cursor query = DBUtil.query(userAgentDao.database, roomSQLiteQuery, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "content");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "preferred");
                    // Only the first row is read; any further rows are ignored.
                    if (query.moveToFirst()) {
                        int i2 = query.getInt(columnIndexOrThrow);
                        String string = query.getString(columnIndexOrThrow2);
                        String string2 = query.getString(columnIndexOrThrow3);
                        // Any nonzero preferred marks the agent preferred: 1 sets z true, 0 leaves
                        // it false.
                        if (query.getInt(columnIndexOrThrow4) != 0) {
                            z = true;
                        }
                        userAgent = new UserAgent(i2, string, string2, z);
                    }
                    return userAgent;
                } finally {
                    query.close();
                }
            default:
                Cursor query2 = DBUtil.query(userAgentDao.database, roomSQLiteQuery, false, null);
                try {
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query2, "name");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "content");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "preferred");
                    // Presized to the row count; an empty result gives an empty list rather than
                    // null.
                    ArrayList arrayList = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        int i3 = query2.getInt(columnIndexOrThrow5);
                        String string3 = query2.getString(columnIndexOrThrow6);
                        String string4 = query2.getString(columnIndexOrThrow7);
                        // Same nonzero test as the single-row branch, so 2 would also count as
                        // preferred.
                        boolean preferred = query2.getInt(columnIndexOrThrow8) != 0;
                        arrayList.add(new UserAgent(i3, string3, string4, preferred));
                    }
                    return arrayList;
                } finally {
                    query2.close();
                }
        }
    }

    /**
     * Returns roomQuery to Room's query pool at finalization; both kinds do the same.
     */
    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0:
                this.roomQuery.release();
                return;
            default:
                this.roomQuery.release();
                return;
        }
    }
}
