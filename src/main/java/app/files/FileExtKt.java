package app.files;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.welveno.android.rocketbrowser.ui.BaseActivity;

import g7.g;
import g7.i_2;
import g7.l_2;
import g7.m_2;
import g7.n_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.regex.Pattern;

import text.search.h_2;
import text.search.j_2;

public abstract class FileExtKt {
    /**
     * Matches names like "report (2).pdf" that already carry a copy number and an extension.
     */
    public static final r7.d numberedFileWithExtPattern = new r7.d("(.*?) \\(\\d+\\)\\.[a-zA-Z0-9]+");
    /**
     * Matches names like "folder (3)" that carry a copy number and no extension.
     */
    public static final r7.d numberedNamePattern = new r7.d("(.*?) \\(\\d+\\)");
    // Matches paths on removable volumes such as /storage/ABCD-1234/...
    public static final r7.d storagePathPattern;

    static {
        storagePathPattern = new r7.d("/storage/" + new r7.d("[A-Z0-9]{4}-[A-Z0-9]{4}") + "(.*?)");
    }

    /**
     * Returns name unchanged when it is free in this folder, else "base (n+1).ext" where n is the
     * highest copy number already used; "a.txt" with "a (1).txt" and "a (4).txt" present gives "a
     * (5).txt".
     */
    public static final String uniqueFileName(File file, String name) {
        x4.a_2.l(file, "<this>");
        if (!childFile(file, name).exists()) {
            return name;
        }
        Pattern pattern = Pattern.compile("(.*?)\\.[a-zA-Z0-9]+");
        x4.a_2.k(pattern, "compile(pattern)");
        // Only a name ending in "." plus alphanumerics is split; "notes" keeps its whole text as
        // the base name.
        String baseName = pattern.matcher(name).matches() ? j_2.Q0(name, '.') : name;
        Pattern pattern2 = Pattern.compile("(.*?)\\.[a-zA-Z0-9]+");
        x4.a_2.k(pattern2, "compile(pattern)");
        String extension = pattern2.matcher(name).matches() ? j_2.O0(name, '.', "") : "";
        String prefix = baseName + " (";
        // list() gives null when the folder cannot be read, which is treated as having no
        // siblings.
        String[] list = file.list();
        if (list == null) {
            list = new String[0];
        }
        ArrayList arrayList = new ArrayList();
        int length = list.length;
        int index = 0;
        while (index < length) {
            String entry = list[index];
            x4.a_2.i(entry);
            // Only entries that start with "base (" and end in a numbered pattern count, so "a
            // (x).txt" or "ab (2).txt" never raise the counter.
            if (j_2.K0(entry, prefix, false) && (numberedFileWithExtPattern.a(entry) || numberedNamePattern.a(entry))) {
                arrayList.add(entry);
            }
            index++;
        }
        Iterator it = arrayList.iterator();
        Integer num = null;
        if (it.hasNext()) {
            String first = (String) it.next();
            x4.a_2.i(first);
            String afterParen = j_2.O0(first, '(', "");
            // A number that does not parse counts as 0 instead of failing.
            Integer parsed = h_2.f0(j_2.P0(afterParen, ')', ""));
            num = parsed != null ? Integer.valueOf(parsed.intValue()) : 0;
            while (it.hasNext()) {
                String next = (String) it.next();
                x4.a_2.i(next);
                String nextAfterParen = j_2.O0(next, '(', "");
                Integer nextParsed = h_2.f0(j_2.P0(nextAfterParen, ')', ""));
                Integer valueOf = nextParsed != null ? Integer.valueOf(nextParsed.intValue()) : 0;
                if (num.compareTo(valueOf) < 0) {
                    num = valueOf;
                }
            }
        }
        // With no numbered siblings the counter starts at 0, so the first copy is "(1)".
        String result = baseName + " (" + ((num != null ? num.intValue() : 0) + 1) + ")." + extension;
        // Trailing dots are dropped, so a name without extension gets no "." suffix
        int end = result.length();
        while (end > 0 && result.charAt(end - 1) == '.') {
            end--;
        }
        return result.substring(0, end);
    }

    public static final File childFile(File file, String path) {
        x4.a_2.l(file, "<this>");
        x4.a_2.l(path, "path");
        return new File(file, path);
    }

    /**
     * Copies a file or whole tree into targetFolder, renaming to a unique name on clash, and
     * returns true only when the copy or walk ran to its end; the media scan is started whichever
     * way the copy ends.
     */
    public static final boolean copyTo(File file, Context context, File targetFolder, i7.a_2 onScanCompleted) throws IOException {
        x4.a_2.l(file, "<this>");
        x4.a_2.l(context, "context");
        x4.a_2.l(targetFolder, "targetFolder");
        x4.a_2.l(onScanCompleted, "onScanCompleted");
        boolean copied = false;
        // mkdirs() returns false for a folder that already exists, so isDirectory() is needed to
        // accept existing targets.
        if ((file.exists() && canWriteFile(context, file)) && (targetFolder.mkdirs() || targetFolder.isDirectory())) {
            if (!targetFolder.isDirectory() || !canWriteFile(context, targetFolder)) {
                return false;
            }
            String name = file.getName();
            x4.a_2.k(name, "getName(...)");
            File childFile = childFile(targetFolder, name);
            if (childFile.exists()) {
                String name2 = file.getName();
                x4.a_2.k(name2, "getName(...)");
                childFile = childFile(targetFolder, uniqueFileName(targetFolder, name2));
            }
            if (!file.isDirectory()) {
                try {
                    l_2.Z(file, childFile, false, 6);
                    copied = true;
                    StringBuilder sb = new StringBuilder("file copy ");
                    sb.append(file.getPath());
                    sb.append(" to ");
                    sb.append(childFile.getPath());
                    sb.append(" success");
                    Log.d("FileExt", sb.toString());
                } catch (Exception e3) {
                    StringBuilder sb2 = new StringBuilder("file copy ");
                    sb2.append(file.getPath());
                    sb2.append(" to ");
                    sb2.append(childFile.getPath());
                    sb2.append(" failed");
                    Log.e("FileExt", sb2.toString(), e3);
                }
            } else {
                ErrorHandler errorHandler = new ErrorHandler(file, 0);
                if (!file.exists()) {
                    if (errorHandler.invoke(file, new g7.a_2(file, "The source file doesn't exist.", 2)) == m_2.TERMINATE) {
                    } else {
                        copied = true;
                    }
                } else {
                    try {
                        g7.j_2 direction = g7.j_2.TOP_DOWN;
                        ErrorHandler errorHandler2 = new ErrorHandler(errorHandler, 5);
                        // Top-down order makes each folder come before its contents, so parents
                        // are created before files are copied into them.
                        i_2 walk = new i_2(file, direction, null, null, errorHandler2, Integer.MAX_VALUE);
                        w6.b walkIterator = new g(walk);
                        loop0: while (true) {
                            while (true) {
                                if (!walkIterator.hasNext()) {
                                    copied = true;
                                    break loop0;
                                }
                                File source = (File) walkIterator.next();
                                if (!source.exists()) {
                                    if (errorHandler.invoke(source, new g7.a_2(source, "The source file doesn't exist.", 2)) == m_2.TERMINATE) {
                                        break loop0;
                                    }
                                } else {
                                    String relativePath = l_2.B0(source, file);
                                    File destination = new File(childFile, relativePath);
                                    // An existing folder at the destination is reused; any other
                                    // existing entry goes to the error handler.
                                    if (destination.exists() && (!source.isDirectory() || !destination.isDirectory())) {
                                        if (errorHandler.invoke(destination, new g7.a_2(source, destination, "The destination file already exists.", 1)) == m_2.TERMINATE) {
                                            break loop0;
                                        }
                                    } else if (source.isDirectory()) {
                                        destination.mkdirs();
                                    } else {
                                        l_2.Z(source, destination, false, 4);
                                        // A length mismatch after copying is passed to the error
                                        // handler, which decides whether to stop the walk.
                                        if (destination.length() != source.length() && errorHandler.invoke(source, new IOException("Source file wasn't copied completely, length of destination file differs.")) == m_2.TERMINATE) {
                                            break loop0;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (n_2 ignored) {
                    }
                }
            }
            new SingleMediaScanner(context, targetFolder, onScanCompleted);
            return copied;
        }
        return false;
    }

    /**
     * Names the volume a path lives on: "primary", "data", "sdcard", the removable volume id such
     * as "ABCD-1234", or "" when none matches; checks run in this order, so the first matching
     * prefix wins.
     */
    public static final String storageVolumeName(Context context, File file) {
        x4.a_2.l(file, "<this>");
        x4.a_2.l(context, "context");
        String path = file.getPath();
        x4.a_2.k(path, "getPath(...)");
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        x4.a_2.k(absolutePath, "getAbsolutePath(...)");
        if (j_2.K0(path, absolutePath, false)) {
            return "primary";
        }
        String path2 = file.getPath();
        x4.a_2.k(path2, "getPath(...)");
        String path3 = context.getDataDir().getPath();
        x4.a_2.k(path3, "getPath(...)");
        if (j_2.K0(path2, path3, false)) {
            return "data";
        }
        String path4 = file.getPath();
        x4.a_2.k(path4, "getPath(...)");
        if (j_2.K0(path4, "/storage/sdcard", false)) {
            return "sdcard";
        }
        String path5 = file.getPath();
        x4.a_2.k(path5, "getPath(...)");
        if (!storagePathPattern.a(path5)) {
            return "";
        }
        String path6 = file.getPath();
        x4.a_2.k(path6, "getPath(...)");
        String afterStorage = j_2.N0(path6, "/storage/", "");
        // With no "/" after the id the whole remainder is the name.
        return j_2.P0(afterStorage, '/', afterStorage);
    }

    /**
     * Plain files only need canWrite(); folders also need all-files access, the legacy storage
     * permissions on the primary volume below API 29, or to lie under one of the app's own
     * folders.
     */
    public static final boolean canWriteFile(Context context, File file) {
        x4.a_2.l(file, "<this>");
        x4.a_2.l(context, "context");
        boolean result = false;
        if (file.canWrite()) {
            if (!file.isFile()) {
                boolean writable;
                int sdkInt = Build.VERSION.SDK_INT;
                // isExternalStorageManager(File) exists only from API 30, so the version test must
                // run first.
                if (sdkInt <= 29 || !Environment.isExternalStorageManager(file)) {
                    writable = false;
                    if (sdkInt < 29) {
                        String path = file.getPath();
                        x4.a_2.k(path, "getPath(...)");
                        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                        x4.a_2.k(absolutePath, "getAbsolutePath(...)");
                        if (j_2.K0(path, absolutePath, false)
                                && ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
                                && ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                            writable = true;
                        }
                    }
                    if (!writable) {
                        // Otherwise writable only inside the app's own data, obb or external files folders
                        File[] fileArr = {context.getDataDir()};
                        LinkedHashSet linkedHashSet = new LinkedHashSet(f5.d.C(1));
                        l_2.u0(linkedHashSet, fileArr);
                        File[] obbDirs = ContextCompat.getObbDirs(context);
                        x4.a_2.k(obbDirs, "getObbDirs(...)");
                        linkedHashSet.addAll(l_2.e0(obbDirs));
                        File[] externalFilesDirs = ContextCompat.getExternalFilesDirs(context, null);
                        x4.a_2.k(externalFilesDirs, "getExternalFilesDirs(...)");
                        ArrayList arrayList = new ArrayList();
                        for (File externalFilesDir : externalFilesDirs) {
                            // The parent of each external files folder is the app's per-volume
                            // root; entries are null for volumes that are not mounted.
                            File parentFile = externalFilesDir != null ? externalFilesDir.getParentFile() : null;
                            if (parentFile != null) {
                                arrayList.add(parentFile);
                            }
                        }
                        linkedHashSet.addAll(arrayList);
                        if (!linkedHashSet.isEmpty()) {
                            Iterator it = linkedHashSet.iterator();
                            while (it.hasNext()) {
                                File appDir = (File) it.next();
                                String path2 = file.getPath();
                                x4.a_2.k(path2, "getPath(...)");
                                String path3 = appDir.getPath();
                                x4.a_2.k(path3, "getPath(...)");
                                // Plain prefix match, so a sibling path whose name merely begins
                                // with the same text also passes.
                                if (j_2.K0(path2, path3, false)) {
                                    writable = true;
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    writable = true;
                }
                if (!writable) {
                    return result;
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * Moves file into targetFolder and returns its new location, or null when the move is refused,
     * fails or leaves an empty result.
     */
    public static final File moveTo(File file, Context context, File targetFolder, i7.a_2 onScanCompleted) {
        x4.a_2.l(file, "<this>");
        x4.a_2.l(context, "context");
        x4.a_2.l(targetFolder, "targetFolder");
        x4.a_2.l(onScanCompleted, "onScanCompleted");
        if ((file.exists() && canWriteFile(context, file)) && (targetFolder.mkdirs() || targetFolder.isDirectory())) {
            if (!targetFolder.isDirectory() || !canWriteFile(context, targetFolder)) {
                return null;
            }
            String name = file.getName();
            x4.a_2.i(name);
            File childFile = childFile(targetFolder, name);
            // Same parent means the move is a rename in place, kept to the original name.
            if (x4.a_2.b(file.getParent(), targetFolder.getPath())) {
                if (file.renameTo(childFile)) {
                    new SingleMediaScanner(context, targetFolder, onScanCompleted);
                    return childFile;
                }
                return null;
            }
            String sourceVolume = storageVolumeName(context, file);
            String targetVolume = storageVolumeName(context, targetFolder);
            // Only moves within a volume, or between the primary volume and the app data folder,
            // are attempted, since renameTo cannot cross other volumes.
            if (!(x4.a_2.b(sourceVolume, targetVolume) || ((x4.a_2.b(sourceVolume, "primary") || x4.a_2.b(sourceVolume, "data")) && (x4.a_2.b(targetVolume, "primary") || x4.a_2.b(targetVolume, "data"))))) {
                return null;
            }
            if (childFile.exists()) {
                childFile = childFile(targetFolder, uniqueFileName(targetFolder, name));
            }
            if (file.renameTo(childFile)) {
                new SingleMediaScanner(context, targetFolder, onScanCompleted);
                return childFile;
            } else if (!file.isDirectory()) {
                return null;
            } else {
                // A folder that cannot be renamed is rebuilt at the target one child at a time and
                // then the source tree is deleted.
                childFile.mkdirs();
                String path = file.getPath();
                x4.a_2.k(path, "getPath(...)");
                String path2 = childFile.getPath();
                x4.a_2.k(path2, "getPath(...)");
                moveChildren(file, path, path2);
                l_2.a0(file);
                new SingleMediaScanner(context, targetFolder, onScanCompleted);
                boolean empty = false;
                // An empty result, whether a zero-length file or a folder with no entries, is
                // reported as failure.
                if (!childFile.isFile() || childFile.length() != 0L) {
                    if (childFile.isDirectory()) {
                        String[] children = childFile.list();
                        if (children == null || children.length == 0) {
                            empty = true;
                        }
                    }
                } else {
                    empty = true;
                }
                if (empty) {
                    return null;
                }
                return childFile;
            }
        } else {
            return null;
        }
    }

    /**
     * Refuses to overwrite: returns false when newName already exists in the same folder.
     */
    public static final boolean renameFile(File file, BaseActivity baseActivity, String newName, i7.a_2 onScanCompleted) {
        x4.a_2.l(baseActivity, "context");
        x4.a_2.l(newName, "newName");
        if (!file.exists() || !canWriteFile(baseActivity, file)) {
            return false;
        }
        File parentFile = file.getParentFile();
        if (parentFile == null) {
            return false;
        }
        File childFile = childFile(parentFile, newName);
        if (childFile.exists()) {
            return false;
        }
        boolean renameTo = file.renameTo(childFile);
        // The scan covers the parent folder, which holds both the old and new name.
        File parentFile2 = file.getParentFile();
        if (parentFile2 == null) {
            return renameTo;
        }
        new SingleMediaScanner(baseActivity, parentFile2, onScanCompleted);
        return renameTo;
    }

    // Moves the contents of file from sourceRoot into targetRoot, keeping relative paths
    public static final void moveChildren(File file, String sourceRoot, String targetRoot) {
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File child : listFiles) {
                String path = child.getPath();
                x4.a_2.k(path, "getPath(...)");
                // Relative part is taken against the root of the whole move, so nested calls keep
                // full relative paths; surrounding slashes are cut so File joins it under
                // targetRoot.
                String relative = j_2.N0(path, sourceRoot, path);
                int start = 0;
                int end = relative.length();
                while (start < end && relative.charAt(start) == '/') {
                    start++;
                }
                while (end > start && relative.charAt(end - 1) == '/') {
                    end--;
                }
                File target = new File(targetRoot, relative.substring(start, end));
                if (child.isFile()) {
                    child.renameTo(target);
                } else {
                    target.mkdirs();
                    moveChildren(child, sourceRoot, targetRoot);
                }
            }
        }
    }
}
