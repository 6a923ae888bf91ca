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
        x4.a_2.J(unnamed.StaticInitializer.INSTANCE);
    }

    public static String getMimeType(File file) {
        x4.a_2.l(file, "file");
        // Folders have no MIME type and give "".
        if (file.isDirectory()) {
            return "";
        }
        String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(file.toString());
        x4.a_2.k(fileExtensionFromUrl, "getFileExtensionFromUrl(...)");
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        Locale locale = Locale.ROOT;
        // The extension is lower-cased because the lookup table uses lower-case keys, so
        // "PHOTO.JPG" still resolves.
        String lowerCase = fileExtensionFromUrl.toLowerCase(locale);
        x4.a_2.k(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String mimeTypeFromExtension = singleton.getMimeTypeFromExtension(lowerCase);
        if (mimeTypeFromExtension == null) {
            return "";
        }
        return mimeTypeFromExtension;
    }

    /**
     * Lists entries passing fileFilter, each folder followed by its own contents when recursive; a
     * missing or unreadable folder gives an empty list.
     */
    public static ArrayList listFiles(File file, FileFilter fileFilter, boolean recursive) {
        x4.a_2.l(file, "dir");
        ArrayList arrayList = new ArrayList();
        if (!file.exists()) {
            return arrayList;
        }
        File[] listFiles = file.listFiles(fileFilter);
        if (listFiles == null || listFiles.length == 0) {
            return arrayList;
        }
        x4.a_2.i(listFiles);
        for (File child : listFiles) {
            x4.a_2.i(child);
            arrayList.add(child);
            // The filter applies at each level, so a folder it rejects is never descended.
            if (child.isDirectory() && recursive) {
                arrayList.addAll(listFiles(child, fileFilter, true));
            }
        }
        return arrayList;
    }
}
