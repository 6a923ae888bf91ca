/*
 * Supplies the SQL for one of three reusable favorite-table statements chosen by kind: 0 deletes
 * rows with a given url, 1 sets icon (position 1) for a url (position 2), and any other value
 * deletes every row.
 */
package app.search.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FavoriteStatement extends SharedSQLiteStatement {
    public final int kind;

    public FavoriteStatement(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "delete from favorite where url = ?";
            case 1:
                return "update favorite set icon = ? where url = ?";
            default:
                return "delete from favorite";
        }
    }
}
