/*
 * Asks the system media scanner to rescan one path and reports back through a callback. The
 * constructor connects at once. On connection, the file's absolute path is queued for scanning. On
 * completion, the connection is closed and onScanCompleted runs, so callers need only construct
 * the object.
 */
package app.files;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import java.io.File;

public final class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    public final File file;
    public final kotlin.jvm.functions.Function0 onScanCompleted;
    public final MediaScannerConnection scanner;

    public SingleMediaScanner(Context context, File file, kotlin.jvm.functions.Function0 onScanCompleted) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onScanCompleted, "onScanCompleted");
        this.file = file;
        this.onScanCompleted = onScanCompleted;
        this.scanner = new MediaScannerConnection(context, this);
        this.scanner.connect();
    }

    @Override
    public final void onMediaScannerConnected() {
        File file = this.file;
        Log.d("SingleMediaScanner", "onMediaScannerConnected start to scan " + file);
        // A null MIME type lets the scanner infer the type from the file extension.
        this.scanner.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        // Disconnects before calling back, so the connection is already closed when
        // onScanCompleted runs.
        this.scanner.disconnect();
        this.onScanCompleted.invoke();
    }
}
