/*
 * Provides the SQL for two reusable deletes chosen by kind: 0 removes hot_search rows whose
 * sourceType equals the value bound at position 1, and any other value removes every row of
 * search_history.
 */
package app.search.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SearchDeleteStatement extends SharedSQLiteStatement {
    public final int kind;
    public final Object owner;

    public SearchDeleteStatement(Object obj, RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "delete from hot_search where sourceType = ?";
            default:
                return "delete from search_history";
        }
    }
}
