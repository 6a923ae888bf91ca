package app.search.store;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import model.ShortCut2;
import model.ShortCutCategory2;
import model.ShortCutEntry2;

/**
 * The update half of the shortcut upserts: kind 0 updates short_cut_entry, kind 1
 * short_cut_category, and any other kind short_cut, each row matched by its id (bound last).
 */
public final class EntityDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final int kind;
    // Binds the SET columns in the order of the insert of the same kind.
    public final ShortCutInsertAdapter columns;

    public EntityDeleteOrUpdateAdapter(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
        // The SET list repeats the insert columns of the same kind, so the insert adapter of that
        // kind binds them.
        this.columns = new ShortCutInsertAdapter(roomDatabase, kind);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        this.columns.bind(statement, entity);
        switch (this.kind) {
            case 0:
                // The seven SET columns take slots 1 to 7, so the WHERE id goes in slot 8.
                statement.bindLong(8, ((ShortCutEntry2) entity).id);
                return;
            case 1:
                // The three SET columns take slots 1 to 3, so the WHERE id goes in slot 4.
                statement.bindLong(4, ((ShortCutCategory2) entity).id);
                return;
            default:
                statement.bindLong(8, ((ShortCut2) entity).id);
        }
    }

    @Override
    public final String createQuery() {
        // Column order and count must match the insert adapter of the same kind. Changing one
        // without the other shifts every binding.
        switch (this.kind) {
            case 0:
                return "UPDATE `short_cut_entry` SET `id` = ?,`type` = ?,`icon` = ?,`name` = ?,`link` = ?,`sortOrder` = ?,`isRoot` = ? WHERE `id` = ?";
            case 1:
                return "UPDATE `short_cut_category` SET `id` = ?,`name` = ?,`sortOrder` = ? WHERE `id` = ?";
            default:
                return "UPDATE `short_cut` SET `id` = ?,`categoryId` = ?,`icon` = ?,`link` = ?,`name` = ?,`added` = ?,`sortOrder` = ? WHERE `id` = ?";
        }
    }
}
