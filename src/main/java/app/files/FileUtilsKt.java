/*
 * Two file helpers: a MIME-type lookup by file extension through Android's MimeTypeMap, and a
 * directory listing that applies a FileFilter and can descend into sub-folders.
 */
package app.files;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Locale;

public abstract class FileUtilsKt {
    public static final int mode;

    static {
        mode = 0;
        kotlin.LazyKt.lazy(unnamed.StaticInitializer.INSTANCE);
    }

    /**
     * Returns "" for folders and for unknown extensions. The extension follows the last dot and is
     * lowercased with Locale.ROOT, so "PHOTO.JPG" looks up "jpg", and a name like ".nomedia" gives
     * extension "nomedia".
     */
    public static String getMimeType(File file) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
        if (file.isDirectory()) {
            return "";
        }
        String fileName = file.getName();
        int dotIndex = fileName.lastIndexOf('.');
        String extension = dotIndex >= 0 ? fileName.substring(dotIndex + 1) : "";
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        Locale locale = Locale.ROOT;
        String lowerCase = extension.toLowerCase(locale);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String mimeTypeFromExtension = singleton.getMimeTypeFromExtension(lowerCase);
        if (mimeTypeFromExtension == null) {
            return "";
        }
        return mimeTypeFromExtension;
    }

    /**
     * Returns a flat list in pre-order, with each folder followed by its contents. The filter
     * applies at every level, so a folder it rejects is neither listed nor entered; a missing or
     * unreadable folder gives an empty list.
     */
    public static ArrayList listFiles(File file, FileFilter fileFilter, boolean recursive) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "dir");
        ArrayList arrayList = new ArrayList();
        if (!file.exists()) {
            return arrayList;
        }
        File[] listFiles = file.listFiles(fileFilter);
        if (listFiles == null || listFiles.length == 0) {
            return arrayList;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNull(listFiles);
        for (File child : listFiles) {
            kotlin.jvm.internal.Intrinsics.checkNotNull(child);
            arrayList.add(child);
            if (child.isDirectory() && recursive) {
                arrayList.addAll(listFiles(child, fileFilter, true));
            }
        }
        return arrayList;
    }
}
