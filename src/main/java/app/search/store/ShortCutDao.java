/*
 * Reads and writes the short_cut, short_cut_category and short_cut_entry tables through one
 * RoomDatabase. The constructor prepares shared write statements and upsertion adapters. The read
 * methods wrap QueryCallable so CoroutinesRoom can run them, either once as a suspend call or as a
 * Flow that re-queries when its observed tables change. fillEntries is the relation loader that
 * QueryCallable variant 0 calls inside its transaction to attach short_cut rows to their
 * categories.
 */
package app.search.store;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import kotlin.coroutines.Continuation;

import model.ShortCut2;
import model.ShortCutEntry2;

import com.welveno.android.repository.uidata.ShortCutUIData;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;

public final class ShortCutDao {
    public final RoomDatabase database;
    /**
     * Shared statement that sets added = 1 on the short_cut row whose id is bound at index 1.
     */
    public final ShortCutWriteStatement markAddedStatement;
    /**
     * Deletes one short_cut_entry row by the id bound at index 1.
     */
    public final ShortCutWriteStatement deleteEntryStatement;
    /**
     * Clears short_cut_entry completely.
     */
    public final ShortCutWriteStatement deleteAllStatement;
    public final EntityUpsertionAdapter categoryUpserter;
    public final EntityUpsertionAdapter shortCutUpserter;
    public final EntityUpsertionAdapter entryUpserter;

    public ShortCutDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        new ShortCutWriteStatement(roomDatabase, 0);
        new ShortCutWriteStatement(roomDatabase, 1);
        this.markAddedStatement = new ShortCutWriteStatement(roomDatabase, 2);
        this.deleteEntryStatement = new ShortCutWriteStatement(roomDatabase, 3);
        this.deleteAllStatement = new ShortCutWriteStatement(roomDatabase, 4);
        // Each upserter pairs an insert adapter with an update adapter; Room's
        // EntityUpsertionAdapter tries the insert and falls back to the update on a unique-key
        // conflict. The number passed to each adapter picks its table.
        this.categoryUpserter = new EntityUpsertionAdapter(new ShortCutInsertAdapter(roomDatabase, 1), new EntityDeleteOrUpdateAdapter(roomDatabase, 1));
        this.shortCutUpserter = new EntityUpsertionAdapter(new ShortCutInsertAdapter(roomDatabase, 2), new EntityDeleteOrUpdateAdapter(roomDatabase, 2));
        this.entryUpserter = new EntityUpsertionAdapter(new ShortCutInsertAdapter(roomDatabase, 0), new EntityDeleteOrUpdateAdapter(roomDatabase, 0));
    }

    /**
     * Appends to each list in the map, keyed by category id, the short_cut rows of that category.
     */
    public final void fillEntries(LongSparseArray longSparseArray) {
        int linkIndex;
        String icon;
        // An empty map needs no query.
        if (!longSparseArray.isEmpty()) {
            // Above 999 keys the IN list would exceed SQLite's default limit on bound parameters,
            // so RelationUtil splits the keys into batches and runs the given loader on each
            // batch.
            if (longSparseArray.size() > 999) {
                RelationUtil.recursiveFetchLongSparseArray(longSparseArray, true, new RelationLoaderLambda(this));
                return;
            }
            StringBuilder newStringBuilder = StringUtil.newStringBuilder();
            newStringBuilder.append("SELECT `id`,`categoryId`,`icon`,`link`,`name`,`added`,`sortOrder` FROM `short_cut` WHERE `categoryId` IN (");
            int size = longSparseArray.size();
            StringUtil.appendPlaceholders(newStringBuilder, size);
            newStringBuilder.append(")");
            // The argument count equals the number of keys; for keys 5 and 9 the SQL ends "IN
            // (?,?)", and the loop binds 5 to index 1 and 9 to index 2.
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), size + 0);
            int index = 0;
            for (int position = 0; position < longSparseArray.size(); position++) {
                acquire.bindLong(index + 1, longSparseArray.keyAt(position));
                index++;
            }
            Cursor query = DBUtil.query(this.database, acquire, false, (CancellationSignal) null);
            try {
                // If the result lacks categoryId nothing is filled, and the cursor is still
                // closed.
                int columnIndex = CursorUtil.getColumnIndex(query, "categoryId");
                if (columnIndex != -1) {
                    while (query.moveToNext()) {
                        // Rows whose category is not a key are skipped.
                        ArrayList list = (ArrayList) longSparseArray.get(query.getLong(columnIndex));
                        if (list != null) {
                            // Columns are read by position, following the SELECT list: id,
                            // categoryId, icon, link, name, added, sortOrder.
                            int id = query.getInt(0);
                            int categoryId = query.getInt(1);
                            if (query.isNull(2)) {
                                linkIndex = 3;
                                icon = null;
                            } else {
                                linkIndex = 3;
                                icon = query.getString(2);
                            }
                            String link = query.isNull(linkIndex) ? null : query.getString(linkIndex);
                            String name = query.isNull(4) ? null : query.getString(4);
                            boolean added = query.getInt(5) != 0;
                            // sortOrder from column 6 is passed third, ahead of icon, link, name
                            // and added.
                            list.add(new ShortCut2(id, categoryId, query.getInt(6), icon, link, name, added));
                        }
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    /**
     * Runs once without a transaction, and QueryCallable releases the query after it runs; the
     * result is 0 when the cursor has no row.
     */
    public final Object getMaxSortOrder(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new QueryCallable(this, RoomSQLiteQuery.acquire("select max(sortOrder) from short_cut_entry", 0), 2), continuation);
    }
    /**
     * Categories in their sort order, each with its links; emits again whenever either table
     * changes.
     */
    @SuppressWarnings("unchecked")
    public final Flow<List<ShortCutUIData>> loadPlatformShortCuts() {
        // Variant 0 runs in a transaction and watches both tables, because it reads categories and
        // their short cuts.
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"short_cut", "short_cut_category"}, new QueryCallable(this, RoomSQLiteQuery.acquire("select * from short_cut_category order by sortOrder", 0), 0));
    }

    /**
     * The user's home-grid shortcuts in their sort order; emits again whenever short_cut_entry
     * changes.
     */
    @SuppressWarnings("unchecked")
    public final Flow<List<ShortCutEntry2>> loadUserShortCuts() {
        // Variant 1 reads a single table, so it needs no transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"short_cut_entry"}, new QueryCallable(this, RoomSQLiteQuery.acquire("select * from short_cut_entry order by sortOrder", 0), 1));
    }
}
