/*
 * Supplies five write statements for the short-cut tables, picked by the variant given at
 * construction; Room compiles the text from createQuery and shares the compiled statement between
 * uses.
 */
package app.search.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ShortCutWriteStatement extends SharedSQLiteStatement {
    // Selects which statement this instance provides.
    public final int variant;

    public ShortCutWriteStatement(RoomDatabase roomDatabase, int variant) {
        super(roomDatabase);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                return "delete from short_cut_category";
            case 1:
                return "delete from short_cut";
            case 2:
                // Variants 2 and 3 each take one id, bound at index 1.
                return "update short_cut set added = 1 where id = ?";
            case 3:
                return "delete from short_cut_entry where id = ?";
            // Any variant above 3 clears short_cut_entry entirely.
            default:
                return "delete from short_cut_entry";
        }
    }
}
