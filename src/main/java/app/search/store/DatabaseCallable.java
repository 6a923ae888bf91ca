/*
 * Runs one Room DAO operation as a Callable, chosen by an integer variant fixed at construction
 * along with the DAO and its argument. call sends variant 7 to a search-history read that maps
 * cursor rows to SearchHistory objects, and sends every other variant to executeWrite.
 * executeWrite casts the DAO and argument to the types that variant expects and runs the write
 * inside a transaction on that DAO's database, so a DAO or argument that does not match the
 * variant ends in a ClassCastException. For variant 7 the query is released only when the object
 * is finalized, so call can run it more than once.
 */
package app.search.store;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import model.Bookmark;
import model.HistoryItem;
import model.SearchHistory;
import model.ShortCutEntry2;

import util.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class DatabaseCallable implements Callable {
    // Selects which DAO operation this instance runs.
    public final int variant;
    /**
     * DAO whose database and adapters the chosen variant uses; its concrete class depends on the
     * variant.
     */
    public final Object dao;
    /**
     * Per-variant input: an int array of ids, a single entity, a list of entities, a string, or
     * for variant 7 the RoomSQLiteQuery to run.
     */
    public final Object argument;

    /**
     * Performs the write for the current variant and returns Unit. Each branch begins a
     * transaction, marks it successful only after the write returns, and ends it in finally, so an
     * exception leaves the transaction unmarked and endTransaction rolls it back.
     */
    public final Unit executeWrite() {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        Object argument = this.argument;
        Object dao = this.dao;
        switch (variant) {
            case 0:
                // Builds the IN list with one placeholder per id; for ids {3, 7} the SQL becomes
                // "delete from browse_history where id in (?,?)" and the loop binds 3 to index 1
                // and 7 to index 2.
                StringBuilder newStringBuilder = StringUtil.newStringBuilder();
                newStringBuilder.append("delete from browse_history where id in (");
                int[] ids = (int[]) argument;
                StringUtil.appendPlaceholders(newStringBuilder, ids.length);
                newStringBuilder.append(")");
                String sb = newStringBuilder.toString();
                HistoryDao historyDao = (HistoryDao) dao;
                RoomDatabase roomDatabase = historyDao.database;
                // A fresh statement is compiled on each call, because the placeholder count
                // changes with the array length.
                SupportSQLiteStatement compileStatement = roomDatabase.compileStatement(sb);
                int index = 1;
                for (int id : ids) {
                    compileStatement.bindLong(index, (long) id);
                    index++;
                }
                RoomDatabase roomDatabase2 = historyDao.database;
                roomDatabase2.beginTransaction();
                try {
                    compileStatement.executeUpdateDelete();
                    ((HistoryDao) dao).database.setTransactionSuccessful();
                    // The break leaves the switch only after finally has ended the transaction;
                    // control then reaches the shared return of Unit.
                    break;
                } finally {
                    roomDatabase2.endTransaction();
                }
            // Inserts the single HistoryItem argument through the DAO's insert adapter inside a
            // transaction.
            case 1:
                HistoryDao historyDao2 = (HistoryDao) dao;
                RoomDatabase roomDatabase3 = historyDao2.database;
                RoomDatabase roomDatabase4 = historyDao2.database;
                roomDatabase3.beginTransaction();
                try {
                    ((HistoryDao) dao).insertAdapter.insert((HistoryItem) argument);
                    ((HistoryDao) dao).database.setTransactionSuccessful();
                    break;
                } finally {
                    roomDatabase4.endTransaction();
                }
            case 2:
                // Same id-list delete as variant 0, but on the favorite table through the
                // FavoriteDao's database.
                StringBuilder newStringBuilder2 = StringUtil.newStringBuilder();
                newStringBuilder2.append("delete from favorite where id in (");
                int[] ids2 = (int[]) argument;
                StringUtil.appendPlaceholders(newStringBuilder2, ids2.length);
                newStringBuilder2.append(")");
                String sb2 = newStringBuilder2.toString();
                FavoriteDao favoriteDao = (FavoriteDao) dao;
                RoomDatabase roomDatabase5 = favoriteDao.database;
                SupportSQLiteStatement compileStatement2 = roomDatabase5.compileStatement(sb2);
                int index2 = 1;
                for (int id2 : ids2) {
                    compileStatement2.bindLong(index2, (long) id2);
                    index2++;
                }
                RoomDatabase roomDatabase6 = favoriteDao.database;
                roomDatabase6.beginTransaction();
                try {
                    compileStatement2.executeUpdateDelete();
                    ((FavoriteDao) dao).database.setTransactionSuccessful();
                    break;
                } finally {
                    roomDatabase6.endTransaction();
                }
            case 3:
                FavoriteDao favoriteDao2 = (FavoriteDao) dao;
                RoomDatabase roomDatabase7 = favoriteDao2.database;
                RoomDatabase roomDatabase8 = favoriteDao2.database;
                roomDatabase7.beginTransaction();
                try {
                    ((FavoriteDao) dao).insertAdapter.insert((Bookmark) argument);
                    ((FavoriteDao) dao).database.setTransactionSuccessful();
                    break;
                } finally {
                    roomDatabase8.endTransaction();
                }
            // Uses the DAO's shared statement instead of compiling one. acquire hands out the
            // compiled statement and the string argument is bound to its first parameter. The
            // outer finally releases the statement even if the transaction throws, so later
            // callers can reuse it.
            case 4:
                FavoriteDao favoriteDao3 = (FavoriteDao) dao;
                SharedSQLiteStatement sharedSQLiteStatement = favoriteDao3.deleteByUrlStatement;
                SharedSQLiteStatement sharedSQLiteStatement2 = favoriteDao3.deleteByUrlStatement;
                SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                acquire.bindString(1, (String) argument);
                try {
                    ((FavoriteDao) dao).database.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        ((FavoriteDao) dao).database.setTransactionSuccessful();
                        break;
                    } finally {
                        ((FavoriteDao) dao).database.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement2.release(acquire);
                }
            // Variants 5 and 6 pass a whole list to the adapter, so every element is written in
            // the same transaction and a failure rolls back the whole batch.
            case 5:
                HotSearchDao hotSearchDao = (HotSearchDao) dao;
                RoomDatabase roomDatabase9 = hotSearchDao.database;
                RoomDatabase roomDatabase10 = hotSearchDao.database;
                roomDatabase9.beginTransaction();
                try {
                    ((HotSearchDao) dao).insertAdapter.insert((List) argument);
                    ((HotSearchDao) dao).database.setTransactionSuccessful();
                    break;
                } finally {
                    roomDatabase10.endTransaction();
                }
            // Upsert rather than insert: Room's upsertion adapter updates the existing row when
            // the insert hits a unique conflict.
            case 6:
                SearchEngineDao searchEngineDao = (SearchEngineDao) dao;
                RoomDatabase roomDatabase11 = searchEngineDao.database;
                RoomDatabase roomDatabase12 = searchEngineDao.database;
                roomDatabase11.beginTransaction();
                try {
                    ((SearchEngineDao) dao).upsertAdapter.upsert((List) argument);
                    ((SearchEngineDao) dao).database.setTransactionSuccessful();
                    break;
                } finally {
                    roomDatabase12.endTransaction();
                }
            // Variant 8 upserts one ShortCutEntry2 through the ShortCutDao's entry upserter.
            case 8:
                ShortCutDao shortCutDao = (ShortCutDao) dao;
                RoomDatabase roomDatabase13 = shortCutDao.database;
                RoomDatabase roomDatabase14 = shortCutDao.database;
                roomDatabase13.beginTransaction();
                try {
                    ((ShortCutDao) dao).entryUpserter.upsert((ShortCutEntry2) argument);
                    ((ShortCutDao) dao).database.setTransactionSuccessful();
                    break;
                } finally {
                    roomDatabase14.endTransaction();
                }
            // Reached for variants other than 0 to 6 and 8 that get here; the DAO must be a
            // UserAgentDao and the argument a list.
            default:
                UserAgentDao userAgentDao = (UserAgentDao) dao;
                RoomDatabase roomDatabase15 = userAgentDao.database;
                RoomDatabase roomDatabase16 = userAgentDao.database;
                roomDatabase15.beginTransaction();
                try {
                    ((UserAgentDao) dao).upsertAdapter.upsert((List) argument);
                    ((UserAgentDao) dao).database.setTransactionSuccessful();
                    break;
                } finally {
                    roomDatabase16.endTransaction();
                }
        }
        return unit;
    }

    @Override
    public final Object call() {
        int variant = this.variant;
        switch (variant) {
            case 0:
                return executeWrite();
            case 1:
                return executeWrite();
            case 2:
                return executeWrite();
            case 3:
                return executeWrite();
            case 4:
                return executeWrite();
            case 5:
                return executeWrite();
            case 6:
                return executeWrite();
            case 7:
                // Runs the stored query without copying the cursor and without a cancellation
                // signal; the cursor is closed in finally, but the query is kept for later calls.
                Cursor query = DBUtil.query(((SearchHistoryDao) this.dao).database, (RoomSQLiteQuery) this.argument, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "key");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "updateTime");
                    // Presizes the result list to the row count.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.getString(columnIndexOrThrow);
                        // A NULL updateTime column stays null here rather than becoming 0.
                        Long updateTime = null;
                        if (!query.isNull(columnIndexOrThrow2)) {
                            updateTime = Long.valueOf(query.getLong(columnIndexOrThrow2));
                        }
                        ((SearchHistoryDao) this.dao).converter.getClass();
                        // The getClass call just above only throws if the DAO's converter is null;
                        // the conversion itself is the static DateConverter.toDate.
                        Date date = DateConverter.toDate(updateTime);
                        // Each row must yield a Date; if conversion returns null, reading stops
                        // with IllegalStateException, and finally still closes the cursor.
                        if (date != null) {
                            arrayList.add(new SearchHistory(string, date));
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            case 8:
                return executeWrite();
            default:
                return executeWrite();
        }
    }

    @Override
    public final void finalize() throws Throwable {
        int variant = this.variant;
        if (variant == 7) {
            ((RoomSQLiteQuery) this.argument).release();
        } else {
            super.finalize();
        }
    }

    /**
     * Callers pass the variant first, then the DAO and the argument that variant expects.
     */
    public DatabaseCallable(int variant, Object dao, Object argument) {
        this.variant = variant;
        this.dao = dao;
        this.argument = argument;
    }
}
