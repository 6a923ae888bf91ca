/*
 * Supplies one of two SQL writes on browse_history, picked by the variant passed in; Room's
 * SharedSQLiteStatement builds its compiled statement from the text createQuery returns.
 */
package app.search.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BrowseHistoryWriteStatement extends SharedSQLiteStatement {
    // Selects which statement this instance provides.
    public final int variant;

    public BrowseHistoryWriteStatement(RoomDatabase roomDatabase, int variant) {
        super(roomDatabase);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                // Matches every row except one whose id is -1, so such a row survives this clear.
                return "delete from browse_history where id != -1";
            default:
                return "update browse_history set icon = ? where url = ?";
        }
    }
}
