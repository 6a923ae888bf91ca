/*
 * Binds entity fields into Room insert statements for six tables, with the target table chosen by
 * a variant fixed at construction. createQuery returns the SQL, and bind fills its placeholders
 * from one entity in the same column order. Room's EntityInsertionAdapter compiles the statement
 * from createQuery and calls bind once per entity inserted. Dates go through DateConverter,
 * booleans become 1 or 0, and nullable strings are bound as NULL when absent.
 */
package app.search.store;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import model.Bookmark;
import model.HistoryItem;
import model.HotSearch;
import model.SearchEngine;
import model.SearchHistory;
import model.UserAgent;

import util.DateConverter;

public final class EntityInsertAdapter extends EntityInsertionAdapter {
    // Selects which table this adapter inserts into.
    public final int variant;
    /**
     * DAO whose converter field is checked for null before dates are converted; its class must
     * match the variant.
     */
    public final Object dao;

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        int variant = this.variant;
        Object dao = this.dao;
        switch (variant) {
            case 0:
                HistoryItem historyItem = (HistoryItem) entity;
                // Because the query wraps this placeholder in nullif(?, 0), an id of 0 reaches the
                // table as NULL.
                supportSQLiteStatement.bindLong(1, historyItem.id);
                supportSQLiteStatement.bindString(2, historyItem.title);
                String icon = historyItem.icon;
                // Optional column: a missing icon is stored as NULL rather than bound as a string.
                if (icon == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, icon);
                }
                supportSQLiteStatement.bindString(4, historyItem.url);
                ((HistoryDao) dao).converter.getClass();
                // Converts visitTime to a Long; a null result is stored as NULL in column 5.
                Long timestamp = DateConverter.toTimestamp(historyItem.visitTime);
                if (timestamp == null) {
                    supportSQLiteStatement.bindNull(5);
                    return;
                } else {
                    supportSQLiteStatement.bindLong(5, timestamp.longValue());
                    return;
                }
            case 1:
                Bookmark bookmark = (Bookmark) entity;
                supportSQLiteStatement.bindLong(1, bookmark.id);
                supportSQLiteStatement.bindLong(2, bookmark.pid);
                // type is widened to long because integer binding only takes long.
                supportSQLiteStatement.bindLong(3, (long) bookmark.type);
                supportSQLiteStatement.bindString(4, bookmark.title);
                ((FavoriteDao) dao).converter.getClass();
                Long timestamp2 = DateConverter.toTimestamp(bookmark.addDate);
                if (timestamp2 == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, timestamp2.longValue());
                }
                String icon2 = bookmark.icon;
                if (icon2 == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, icon2);
                }
                // Booleans are stored as integers, so visible true binds 1 and false binds 0.
                supportSQLiteStatement.bindLong(7, (long) (bookmark.visible ? 1 : 0));
                String url = bookmark.url;
                if (url == null) {
                    supportSQLiteStatement.bindNull(8);
                    return;
                } else {
                    supportSQLiteStatement.bindString(8, url);
                    return;
                }
            case 2:
                HotSearch hotSearch = (HotSearch) entity;
                // Unlike the other id columns, hot_search's id has no nullif in the query, so 0 is
                // stored as 0.
                supportSQLiteStatement.bindLong(1, hotSearch.id);
                supportSQLiteStatement.bindLong(2, hotSearch.sourceType);
                supportSQLiteStatement.bindString(3, hotSearch.content);
                supportSQLiteStatement.bindLong(4, hotSearch.order);
                supportSQLiteStatement.bindString(5, hotSearch.url);
                return;
            case 3:
                SearchEngine searchEngine = (SearchEngine) entity;
                supportSQLiteStatement.bindLong(1, searchEngine.id);
                supportSQLiteStatement.bindString(2, searchEngine.name);
                String icon3 = searchEngine.icon;
                if (icon3 == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, icon3);
                }
                supportSQLiteStatement.bindString(4, searchEngine.urlPattern);
                supportSQLiteStatement.bindLong(5, (long) (searchEngine.preferred ? 1 : 0));
                return;
            case 4:
                SearchHistory searchHistory = (SearchHistory) entity;
                // key is bound as is with no null check, and updateTime goes through the converter
                // like the other dates.
                supportSQLiteStatement.bindString(1, searchHistory.key);
                ((SearchHistoryDao) dao).converter.getClass();
                Long timestamp3 = DateConverter.toTimestamp(searchHistory.updateTime);
                if (timestamp3 == null) {
                    supportSQLiteStatement.bindNull(2);
                    return;
                } else {
                    supportSQLiteStatement.bindLong(2, timestamp3.longValue());
                    return;
                }
            default:
                // Any variant above 4 is treated as a UserAgent.
                UserAgent userAgent = (UserAgent) entity;
                supportSQLiteStatement.bindLong(1, userAgent.id);
                supportSQLiteStatement.bindString(2, userAgent.name);
                supportSQLiteStatement.bindString(3, userAgent.content);
                supportSQLiteStatement.bindLong(4, (long) (userAgent.preferred ? 1 : 0));
                return;
        }
    }

    /**
     * Argument order here is DAO, database, variant.
     */
    public EntityInsertAdapter(Object dao, RoomDatabase roomDatabase, int variant) {
        super(roomDatabase);
        this.variant = variant;
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // Variants 0 to 2 use INSERT OR IGNORE, so a row that breaks a uniqueness constraint is
        // skipped silently; variants 3 to 5 use plain INSERT, so such a row makes the insert fail
        // with an exception.
        switch (this.variant) {
            case 0:
                return "INSERT OR IGNORE INTO `browse_history` (`id`,`title`,`icon`,`url`,`visitTime`) VALUES (nullif(?, 0),?,?,?,?)";
            case 1:
                return "INSERT OR IGNORE INTO `favorite` (`id`,`pid`,`type`,`title`,`addDate`,`icon`,`visible`,`url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR IGNORE INTO `hot_search` (`id`,`sourceType`,`content`,`order`,`url`) VALUES (?,?,?,?,?)";
            case 3:
                return "INSERT INTO `search_engine` (`id`,`name`,`icon`,`urlPattern`,`preferred`) VALUES (nullif(?, 0),?,?,?,?)";
            case 4:
                return "INSERT INTO `search_history` (`key`,`updateTime`) VALUES (?,?)";
            default:
                return "INSERT INTO `user_agent` (`id`,`name`,`content`,`preferred`) VALUES (nullif(?, 0),?,?,?)";
        }
    }
}
