/*
 * Binds shortcut entities for inserts into one of three tables chosen by kind. Kind 0 takes a
 * ShortCutEntry2 into short_cut_entry, kind 1 a ShortCutCategory2 into short_cut_category, and any
 * other kind a ShortCut2 into short_cut. Each bind branch fills placeholders in the column order
 * its createQuery string lists, so the two must change together. Nullable strings get bindNull,
 * and booleans are stored as 1 or 0.
 */
package app.search.store;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import model.ShortCut2;
import model.ShortCutCategory2;
import model.ShortCutEntry2;

public final class ShortCutInsertAdapter extends EntityInsertionAdapter {
    public final int kind;

    public ShortCutInsertAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        int i = this.kind;
        // j starts at 1 and becomes 0 only when added is false; added = true binds 1 at position
        // 6.
        long j = 1;
        if (i != 0) {
            // Kinds other than 0 and 1, including negatives, take the ShortCut2 branch.
            if (i != 1) {
                ShortCut2 shortCut2 = (ShortCut2) obj;
                // Placeholder 2 is categoryId, matching the column list's second entry.
                supportSQLiteStatement.bindLong(1, shortCut2.id);
                supportSQLiteStatement.bindLong(2, shortCut2.categoryId);
                if (shortCut2.icon == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, shortCut2.icon);
                }
                if (shortCut2.link == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, shortCut2.link);
                }
                if (shortCut2.name == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, shortCut2.name);
                }
                if (!shortCut2.added) {
                    j = 0;
                }
                supportSQLiteStatement.bindLong(6, j);
                // sortOrder is last, position 7.
                supportSQLiteStatement.bindLong(7, shortCut2.sortOrder);
                return;
            }
            // The category insert has three columns: id, name and sortOrder.
            ShortCutCategory2 shortCutCategory2 = (ShortCutCategory2) obj;
            supportSQLiteStatement.bindLong(1, shortCutCategory2.id);
            supportSQLiteStatement.bindString(2, shortCutCategory2.name);
            supportSQLiteStatement.bindLong(3, shortCutCategory2.sortOrder);
            return;
        }
        ShortCutEntry2 shortCutEntry2 = (ShortCutEntry2) obj;
        supportSQLiteStatement.bindLong(1, shortCutEntry2.id);
        // type is position 2, ahead of the three nullable strings in icon, name, link order.
        supportSQLiteStatement.bindLong(2, shortCutEntry2.type);
        if (shortCutEntry2.icon == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, shortCutEntry2.icon);
        }
        if (shortCutEntry2.name == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, shortCutEntry2.name);
        }
        if (shortCutEntry2.link == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, shortCutEntry2.link);
        }
        supportSQLiteStatement.bindLong(6, shortCutEntry2.sortOrder);
        // isRoot is stored as 1 or 0 in the last column.
        supportSQLiteStatement.bindLong(7, shortCutEntry2.isRoot ? 1L : 0L);
    }

    @Override
    public final String createQuery() {
        // Column order here sets the placeholder positions used by bind.
        switch (this.kind) {
            case 0:
                return "INSERT INTO `short_cut_entry` (`id`,`type`,`icon`,`name`,`link`,`sortOrder`,`isRoot`) VALUES (?,?,?,?,?,?,?)";
            case 1:
                return "INSERT INTO `short_cut_category` (`id`,`name`,`sortOrder`) VALUES (?,?,?)";
            default:
                return "INSERT INTO `short_cut` (`id`,`categoryId`,`icon`,`link`,`name`,`added`,`sortOrder`) VALUES (?,?,?,?,?,?,?)";
        }
    }
}
