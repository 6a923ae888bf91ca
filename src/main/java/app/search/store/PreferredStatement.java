/*
 * Provides the SQL for two reusable updates of the user_agent preferred flag: kind 0 writes the
 * bound value to every row, and any other kind writes it only to the row whose id is bound at
 * position 2.
 */
package app.search.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PreferredStatement extends SharedSQLiteStatement {
    public final int kind;

    public PreferredStatement(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "update user_agent set preferred = ?";
            default:
                return "update user_agent set preferred = ? where id = ?";
        }
    }
}
