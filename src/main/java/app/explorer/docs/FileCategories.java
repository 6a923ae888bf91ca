package app.explorer.docs;

import com.welveno.android.filemanager.repository.FileRepository.DocumentType;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * FileCategories
 * <p>
 * Holds the enum entries of {@link DocumentType}.
 */
public abstract class FileCategories {
    /**
     * Built once at class load from values(), in declaration order.
     */
    public static final EnumEntries entries = EnumEntriesKt.enumEntries(DocumentType.values());
}
