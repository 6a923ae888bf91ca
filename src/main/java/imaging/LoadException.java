/*
 * IOException subtype for load failures. Its message is built from a status code, from plain text,
 * or from a source file with an optional destination and detail.
 */
package imaging;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;

public class LoadException extends IOException{
    public LoadException(int statusCode, int status) {
        // Only status 1 produces the RTMP message; for example, (404, 0) gives "Http request
        // failed with status code: 404".
        super(status != 1 ?
                "Http request failed with status code: " + statusCode :
                "RTMP error: " + statusCode
        );
    }

    public LoadException(String message) {
        super(message, null);
    }

    public LoadException(String message, int code) {
        super(message, null);
    }

    public LoadException(File file, String message, File dest) {
        super(buildMessage(file, message, dest));
    }

    private static String buildMessage(File file, String message, File dest) {
        // A null file throws NullPointerException, while dest and message are optional. Example:
        // file a, dest b and message "exists" yield "a -> b: exists".
        Intrinsics.checkNotNullParameter(file, "file");
        StringBuilder sb = new StringBuilder(file.toString());
        if (dest != null) {
            sb.append(" -> ").append(dest);
        }
        if (message != null) {
            sb.append(": ").append(message);
        }
        String description = sb.toString();
        Intrinsics.checkNotNullExpressionValue(description, "sb.toString()");
        return description;
    }
}
