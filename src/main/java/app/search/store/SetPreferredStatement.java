/*
 * Shared SQL for search_engine's preferred flag. Kind 0 sets the flag on every row; any other kind
 * sets it only on the row matching the id. The flag is placeholder 1 and the id is placeholder 2.
 */
package app.search.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetPreferredStatement extends SharedSQLiteStatement {
    public final int kind;

    public SetPreferredStatement(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "update search_engine set preferred = ?";
            default:
                return "update search_engine set preferred = ? where id = ?";
        }
    }
}
