package app.explorer.docs;

import app.media2.BrowserHistoryEmitJob;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * FileCategories
 * <p>
 * Holds the enum entries of {@link BrowserHistoryEmitJob}.
 */
public abstract class FileCategories {
    /**
     * Built once at class load from values(), in declaration order.
     */
    public static final EnumEntries entries = EnumEntriesKt.enumEntries(BrowserHistoryEmitJob.values());
}
