/*
 * Binds rows for an UPDATE whose table depends on kind. Kind 0 writes a SearchEngine to
 * search_engine; any other kind writes a UserAgent to user_agent. bind must fill placeholders in
 * the exact order createQuery lists them. The last placeholder repeats the id for the WHERE
 * clause, so the row with that id is overwritten with its own id.
 */
package app.search.store;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import model.SearchEngine;
import model.UserAgent;

public final class SearchEngineUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final int kind;
    public final Object owner;

    public SearchEngineUpdateAdapter(Object obj, RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        int i2 = this.kind;
        // A nonzero kind expects a UserAgent; passing any other type throws ClassCastException at
        // the cast.
        if (i2 != 0) {
            UserAgent userAgent = (UserAgent) obj;
            supportSQLiteStatement.bindLong(1, userAgent.id);
            supportSQLiteStatement.bindString(2, userAgent.name);
            supportSQLiteStatement.bindString(3, userAgent.content);
            supportSQLiteStatement.bindLong(4, userAgent.preferred ? 1L : 0L);
            // Placeholder 5 is the WHERE id, the same value as placeholder 1.
            supportSQLiteStatement.bindLong(5, userAgent.id);
            return;
        }
        SearchEngine searchEngine = (SearchEngine) obj;
        supportSQLiteStatement.bindLong(1, searchEngine.id);
        supportSQLiteStatement.bindString(2, searchEngine.name);
        // icon is nullable, so it is bound with bindNull rather than as a string.
        if (searchEngine.icon == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, searchEngine.icon);
        }
        supportSQLiteStatement.bindString(4, searchEngine.urlPattern);
        // The boolean is stored as 1 or 0; for example, preferred = true binds 1.
        supportSQLiteStatement.bindLong(5, searchEngine.preferred ? 1L : 0L);
        // Placeholder 6 is the WHERE id for the search_engine statement.
        supportSQLiteStatement.bindLong(6, searchEngine.id);
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "UPDATE `search_engine` SET `id` = ?,`name` = ?,`icon` = ?,`urlPattern` = ?,`preferred` = ? WHERE `id` = ?";
            default:
                return "UPDATE `user_agent` SET `id` = ?,`name` = ?,`content` = ?,`preferred` = ? WHERE `id` = ?";
        }
    }
}
