/*
 * Static helpers that copy, move and rename files and folders on Android storage, picking a free
 * "name (n).ext" name when the target already holds the plain name. copyTo and moveTo share one
 * gate: the source must exist and pass canWriteFile, and the target folder must exist or be
 * creatable and must also pass canWriteFile. moveTo uses storageVolumeName to refuse moves between
 * volumes, except between primary storage and the app data folder, and falls back to moveChildren
 * when a folder cannot be renamed. On most paths that reach the file system, copyTo, moveTo and
 * renameFile then construct a SingleMediaScanner on the affected folder, which later calls
 * onScanCompleted.
 */
package app.files;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.welveno.android.rocketbrowser.ui.BaseActivity;

import kotlin.io.FileSystemException;
import kotlin.io.FileTreeWalk;
import kotlin.io.FilesKt;
import kotlin.io.OnErrorAction;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

public abstract class FileExtKt {
    /**
     * Whole-name match for numbered copies with an extension, e.g. "photo (2).jpg"; the next
     * pattern covers the same form without an extension, e.g. "notes (3)". uniqueFileName uses
     * both to find names already taken.
     */
    public static final kotlin.text.Regex numberedFileWithExtPattern = new kotlin.text.Regex("(.*?) \\(\\d+\\)\\.[a-zA-Z0-9]+");
    public static final kotlin.text.Regex numberedNamePattern = new kotlin.text.Regex("(.*?) \\(\\d+\\)");
    // Matches paths on removable volumes such as /storage/ABCD-1234/...
    public static final kotlin.text.Regex storagePathPattern;

    static {
        // The inner Regex is joined in through its toString, which gives its pattern text, so the
        // full pattern is "/storage/", two four-character groups of uppercase letters or digits
        // with a dash between them, and any rest; matches() must cover the whole path.
        storagePathPattern = new kotlin.text.Regex("/storage/" + new kotlin.text.Regex("[A-Z0-9]{4}-[A-Z0-9]{4}") + "(.*?)");
    }

    /**
     * Returns name untouched when it is free in this folder; otherwise finds the highest n among
     * entries named "base (n)" or "base (n).ext" and returns n + 1. Example: with "a.txt", "a
     * (1).txt" and "a (4).txt" present, "a.txt" gives base "a", extension "txt", highest 4, result
     * "a (5).txt". Numbers from other extensions count too, so an extra "a (7).png" makes it "a
     * (8).txt".
     */
    public static final String uniqueFileName(File file, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "<this>");
        if (!childFile(file, name).exists()) {
            return name;
        }
        Pattern pattern = Pattern.compile("(.*?)\\.[a-zA-Z0-9]+");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
        // The name splits only if it ends in a dot plus letters or digits: "archive.tar.gz" gives
        // base "archive.tar" and extension "gz", while "notes" or "file.my-ext" keep the whole
        // name as base with an empty extension.
        String baseName = pattern.matcher(name).matches() ? StringsKt.substringBeforeLast(name, '.', name) : name;
        Pattern pattern2 = Pattern.compile("(.*?)\\.[a-zA-Z0-9]+");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pattern2, "compile(pattern)");
        String extension = pattern2.matcher(name).matches() ? StringsKt.substringAfterLast(name, '.', "") : "";
        String prefix = baseName + " (";
        // list() gives null when this is not a folder or cannot be read; that is treated as no
        // entries, so the result becomes "base (1)".
        String[] list = file.list();
        if (list == null) {
            list = new String[0];
        }
        ArrayList arrayList = new ArrayList();
        int length = list.length;
        int index = 0;
        while (index < length) {
            String entry = list[index];
            kotlin.jvm.internal.Intrinsics.checkNotNull(entry);
            // Case-sensitive prefix test first, then a whole-name pattern match, so "a (x).txt" or
            // "ab (2).txt" are not counted for base "a".
            if (StringsKt.startsWith(entry, prefix, false) && (numberedFileWithExtPattern.matches(entry) || numberedNamePattern.matches(entry))) {
                arrayList.add(entry);
            }
            index++;
        }
        Iterator it = arrayList.iterator();
        Integer num = null;
        if (it.hasNext()) {
            String first = (String) it.next();
            kotlin.jvm.internal.Intrinsics.checkNotNull(first);
            String afterParen = StringsKt.substringAfterLast(first, '(', "");
            // The number is the text between the last '(' and the next ')'; digits too large for
            // an Int make toIntOrNull return null, which counts as 0.
            Integer parsed = StringsKt.toIntOrNull(StringsKt.substringBefore(afterParen, ')', ""));
            num = parsed != null ? Integer.valueOf(parsed.intValue()) : 0;
            while (it.hasNext()) {
                String next = (String) it.next();
                kotlin.jvm.internal.Intrinsics.checkNotNull(next);
                String nextAfterParen = StringsKt.substringAfterLast(next, '(', "");
                Integer nextParsed = StringsKt.toIntOrNull(StringsKt.substringBefore(nextAfterParen, ')', ""));
                Integer valueOf = nextParsed != null ? Integer.valueOf(nextParsed.intValue()) : 0;
                // Keeps the running maximum, so the order in which the file system lists entries
                // does not matter.
                if (num.compareTo(valueOf) < 0) {
                    num = valueOf;
                }
            }
        }
        // num stays null when no numbered entry exists, so the first copy is numbered 1.
        String result = baseName + " (" + ((num != null ? num.intValue() : 0) + 1) + ")." + extension;
        // Trailing dots are dropped, so a name without extension gets no "." suffix
        int end = result.length();
        while (end > 0 && result.charAt(end - 1) == '.') {
            end--;
        }
        return result.substring(0, end);
    }

    public static final File childFile(File file, String path) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");
        return new File(file, path);
    }

    /**
     * Copies a file or folder into targetFolder and returns true only if the copy ran to its end.
     * A name clash in the target gets a uniqueFileName name instead of overwriting. Single-file
     * failures are logged and give false; for folders, FileSystemException failures give false
     * while other exceptions reach the caller.
     */
    public static final boolean copyTo(File file, Context context, File targetFolder, kotlin.jvm.functions.Function0 onScanCompleted) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(targetFolder, "targetFolder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onScanCompleted, "onScanCompleted");
        boolean copied = false;
        // mkdirs() returns false for a folder that already exists, hence the isDirectory()
        // fallback; a regular file at targetFolder fails both and the method returns false.
        if ((file.exists() && canWriteFile(context, file)) && (targetFolder.mkdirs() || targetFolder.isDirectory())) {
            if (!targetFolder.isDirectory() || !canWriteFile(context, targetFolder)) {
                return false;
            }
            String name = file.getName();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            File childFile = childFile(targetFolder, name);
            if (childFile.exists()) {
                String name2 = file.getName();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name2, "getName(...)");
                childFile = childFile(targetFolder, uniqueFileName(targetFolder, name2));
            }
            if (!file.isDirectory()) {
                try {
                    // With overwrite false, kotlin's copyTo throws if the destination exists; the
                    // catch below logs that and leaves copied false.
                    FilesKt.copyTo(file, childFile, false, kotlin.io.ConstantsKt.DEFAULT_BUFFER_SIZE);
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
                // The handler's answer decides each failure: TERMINATE ends the walk with copied
                // still false, and any other action skips that entry and goes on.
                ErrorHandler errorHandler = new ErrorHandler(file, 0);
                if (!file.exists()) {
                    if (errorHandler.invoke(file, new kotlin.io.NoSuchFileException(file, null, "The source file doesn't exist.")) == OnErrorAction.TERMINATE) {
                    } else {
                        copied = true;
                    }
                } else {
                    try {
                        kotlin.io.FileWalkDirection direction = kotlin.io.FileWalkDirection.TOP_DOWN;
                        ErrorHandler errorHandler2 = new ErrorHandler(errorHandler, 5);
                        // Top-down order visits each folder before its contents, so its
                        // destination folder is made before files are copied into it; the second
                        // handler receives errors the walk itself meets.
                        FileTreeWalk walk = FilesKt.walk(file, direction).onFail(errorHandler2);
                        Iterator walkIterator = walk.iterator();
                        loop0: while (true) {
                            while (true) {
                                if (!walkIterator.hasNext()) {
                                    // copied becomes true only when the walk runs out of entries;
                                    // every TERMINATE path leaves through break loop0 with it
                                    // still false.
                                    copied = true;
                                    break loop0;
                                }
                                File source = (File) walkIterator.next();
                                if (!source.exists()) {
                                    if (errorHandler.invoke(source, new kotlin.io.NoSuchFileException(source, null, "The source file doesn't exist.")) == OnErrorAction.TERMINATE) {
                                        break loop0;
                                    }
                                } else {
                                    // Maps the entry onto the new root: with source /a/dir, the
                                    // entry /a/dir/sub/x.jpg gives "sub/x.jpg" and lands at
                                    // childFile/sub/x.jpg; the root itself gives "" and maps to
                                    // childFile.
                                    String relativePath = FilesKt.toRelativeString(source, file);
                                    File destination = new File(childFile, relativePath);
                                    // An existing destination is an error unless both sides are
                                    // folders, in which case the folders simply merge.
                                    if (destination.exists() && (!source.isDirectory() || !destination.isDirectory())) {
                                        if (errorHandler.invoke(destination, new kotlin.io.FileAlreadyExistsException(source, destination, "The destination file already exists.")) == OnErrorAction.TERMINATE) {
                                            break loop0;
                                        }
                                    } else if (source.isDirectory()) {
                                        destination.mkdirs();
                                    } else {
                                        FilesKt.copyTo(source, destination, false, kotlin.io.ConstantsKt.DEFAULT_BUFFER_SIZE);
                                        // A length mismatch after copying is reported to the
                                        // handler as an incomplete copy.
                                        if (destination.length() != source.length() && errorHandler.invoke(source, new IOException("Source file wasn't copied completely, length of destination file differs.")) == OnErrorAction.TERMINATE) {
                                            break loop0;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception terminated) {
                        // Stands for kotlin.io.TerminateException (package-private, a FileSystemException) that
                        // copyRecursively catches; javac rejects a direct catch of a checked type never thrown.
                        if (!(terminated instanceof FileSystemException)) {
                            // Other exceptions, such as a plain IOException from copying,
                            // propagate out of copyTo.
                            throw terminated;
                        }
                    }
                }
            }
            // The target folder is rescanned whether or not the copy worked; callers learn the
            // outcome from the return value, not from onScanCompleted.
            new SingleMediaScanner(context, targetFolder, onScanCompleted);
            return copied;
        }
        return false;
    }

    /**
     * Names the storage area holding this path by plain string prefix, tested in order: the
     * external storage root gives "primary", the app data folder "data", "/storage/sdcard" gives
     * "sdcard", a removable-volume path gives its volume id, anything else "". Example:
     * "/storage/ABCD-1234/DCIM/a.jpg" becomes "ABCD-1234/DCIM/a.jpg" after "/storage/" and then
     * "ABCD-1234". moveTo compares these names.
     */
    public static final String storageVolumeName(Context context, File file) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        String path = file.getPath();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
        if (StringsKt.startsWith(path, absolutePath, false)) {
            return "primary";
        }
        String path2 = file.getPath();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path2, "getPath(...)");
        String path3 = context.getDataDir().getPath();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path3, "getPath(...)");
        if (StringsKt.startsWith(path2, path3, false)) {
            return "data";
        }
        String path4 = file.getPath();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path4, "getPath(...)");
        if (StringsKt.startsWith(path4, "/storage/sdcard", false)) {
            return "sdcard";
        }
        String path5 = file.getPath();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path5, "getPath(...)");
        if (!storagePathPattern.matches(path5)) {
            return "";
        }
        String path6 = file.getPath();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path6, "getPath(...)");
        String afterStorage = StringsKt.substringAfter(path6, "/storage/", "");
        return StringsKt.substringBefore(afterStorage, '/', afterStorage);
    }

    /**
     * Returns false whenever File.canWrite() is false. A regular file that passes it is writable
     * at once; anything else, such as a folder, must also pass one of three checks: all-files
     * access for that path on API 30 and up, the legacy write and read permissions for paths under
     * external storage below API 29, or lying inside one of the app's own folders.
     */
    public static final boolean canWriteFile(Context context, File file) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        boolean result = false;
        if (file.canWrite()) {
            if (!file.isFile()) {
                boolean writable;
                int sdkInt = Build.VERSION.SDK_INT;
                // The short-circuit keeps isExternalStorageManager(File), which exists from API
                // 30, from being called on older releases. On API 29 exactly neither this nor the
                // legacy branch applies, so only the app folders count.
                if (sdkInt <= 29 || !Environment.isExternalStorageManager(file)) {
                    writable = false;
                    if (sdkInt < 29) {
                        String path = file.getPath();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                        // 0 is PERMISSION_GRANTED, and both permissions are required.
                        if (StringsKt.startsWith(path, absolutePath, false)
                                && ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
                                && ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                            writable = true;
                        }
                    }
                    if (!writable) {
                        // Otherwise writable only inside the app's own data, obb or external files folders
                        File[] fileArr = {context.getDataDir()};
                        LinkedHashSet linkedHashSet = new LinkedHashSet(kotlin.collections.MapsKt.mapCapacity(1));
                        kotlin.collections.CollectionsKt.addAll(linkedHashSet, fileArr);
                        File[] obbDirs = ContextCompat.getObbDirs(context);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obbDirs, "getObbDirs(...)");
                        linkedHashSet.addAll(kotlin.collections.ArraysKt.asList(obbDirs));
                        // getObbDirs may return null entries for volumes that are not available;
                        // they are dropped before the prefix test.
                        linkedHashSet.remove(null);
                        File[] externalFilesDirs = ContextCompat.getExternalFilesDirs(context, null);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(externalFilesDirs, "getExternalFilesDirs(...)");
                        ArrayList arrayList = new ArrayList();
                        for (File externalFilesDir : externalFilesDirs) {
                            // The parent of each external files folder is used, so the whole
                            // app-specific folder on that volume counts, not only its files
                            // subfolder.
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
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path2, "getPath(...)");
                                String path3 = appDir.getPath();
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path3, "getPath(...)");
                                // Plain string prefix test on the paths, with no normalisation;
                                // the first match ends the search.
                                if (StringsKt.startsWith(path2, path3, false)) {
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
     * Moves a file or folder into targetFolder and returns its new File, or null on any refusal or
     * failure. Within one volume, or between primary storage and the app data folder, it tries a
     * rename; a folder whose rename fails is moved child by child, and the source tree is deleted
     * only if no file stayed behind.
     */
    public static final File moveTo(File file, Context context, File targetFolder, kotlin.jvm.functions.Function0 onScanCompleted) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(targetFolder, "targetFolder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onScanCompleted, "onScanCompleted");
        if ((file.exists() && canWriteFile(context, file)) && (targetFolder.mkdirs() || targetFolder.isDirectory())) {
            if (!targetFolder.isDirectory() || !canWriteFile(context, targetFolder)) {
                return null;
            }
            String name = file.getName();
            kotlin.jvm.internal.Intrinsics.checkNotNull(name);
            File childFile = childFile(targetFolder, name);
            // Plain string comparison: a file already in targetFolder is renamed onto its own path
            // with no unique-name step, while a different spelling of the same folder misses this
            // branch.
            if (kotlin.jvm.internal.Intrinsics.areEqual(file.getParent(), targetFolder.getPath())) {
                if (file.renameTo(childFile)) {
                    new SingleMediaScanner(context, targetFolder, onScanCompleted);
                    return childFile;
                }
                return null;
            }
            String sourceVolume = storageVolumeName(context, file);
            String targetVolume = storageVolumeName(context, targetFolder);
            // Allowed pairs are equal volume names, including two empty ones, or both names in
            // {primary, data}. Example: "primary" to "ABCD-1234" returns null with no scan.
            if (!(kotlin.jvm.internal.Intrinsics.areEqual(sourceVolume, targetVolume) || ((kotlin.jvm.internal.Intrinsics.areEqual(sourceVolume, "primary") || kotlin.jvm.internal.Intrinsics.areEqual(sourceVolume, "data")) && (kotlin.jvm.internal.Intrinsics.areEqual(targetVolume, "primary") || kotlin.jvm.internal.Intrinsics.areEqual(targetVolume, "data"))))) {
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
                // then the source tree is deleted once no files are left in it.
                childFile.mkdirs();
                String path = file.getPath();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                String path2 = childFile.getPath();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path2, "getPath(...)");
                // Both roots are passed down unchanged so that each nested child's relative path
                // is measured from the top source folder.
                moveChildren(file, path, path2);
                boolean allMoved = true;
                // Any regular file still in the source tree, for example one whose renameTo
                // failed, blocks the delete; moved files then stay at the target, the rest stay at
                // the source, and null is returned after the scan.
                Iterator leftIterator = FilesKt.walk(file, kotlin.io.FileWalkDirection.TOP_DOWN).iterator();
                while (leftIterator.hasNext()) {
                    if (((File) leftIterator.next()).isFile()) {
                        allMoved = false;
                        break;
                    }
                }
                if (allMoved) {
                    FilesKt.deleteRecursively(file);
                }
                new SingleMediaScanner(context, targetFolder, onScanCompleted);
                if (!allMoved) {
                    return null;
                }
                boolean empty = false;
                // A target that is a zero-length file, a folder with no entries, or a folder whose
                // entries cannot be listed counts as empty and also gives null.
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
     * Renames this file inside its own folder and returns renameTo's result. It refuses, with no
     * scan, when the source is missing or fails canWriteFile, has no parent, or newName is already
     * taken there. Otherwise the parent folder is rescanned whether or not the rename worked.
     */
    public static final boolean renameFile(File file, BaseActivity baseActivity, String newName, kotlin.jvm.functions.Function0 onScanCompleted) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseActivity, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newName, "newName");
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
        // File objects are immutable, so this is still the original parent folder, the one that
        // now holds the renamed entry.
        File parentFile2 = file.getParentFile();
        if (parentFile2 == null) {
            return renameTo;
        }
        new SingleMediaScanner(baseActivity, parentFile2, onScanCompleted);
        return renameTo;
    }

    // Moves the contents of file from sourceRoot into targetRoot, keeping relative paths
    public static final void moveChildren(File file, String sourceRoot, String targetRoot) {
        // listFiles() gives null for a non-folder or an unreadable folder, in which case nothing
        // is moved.
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File child : listFiles) {
                String path = child.getPath();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                // The relative path is the text after the first occurrence of sourceRoot, or the
                // whole path if it is absent, with slashes trimmed at both ends. Example:
                // sourceRoot "/a/src", child "/a/src/sub/x.jpg" and targetRoot "/b/dst" give
                // "sub/x.jpg" and target "/b/dst/sub/x.jpg".
                String relative = StringsKt.substringAfter(path, sourceRoot, path);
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
                    // The rename result is ignored; a file left behind is found later by moveTo's
                    // walk over the source.
                    child.renameTo(target);
                } else {
                    // Sub-folders are created at the target rather than renamed, then recursed
                    // into; the emptied source folders remain until moveTo deletes the tree.
                    target.mkdirs();
                    moveChildren(child, sourceRoot, targetRoot);
                }
            }
        }
    }
}
