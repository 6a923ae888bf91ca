package app.files;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;
import kotlin.io.FileSystemException;
import kotlin.io.OnErrorAction;
import kotlin.jvm.functions.Function2;

/**
 * Error callbacks of the folder copy in FileExtKt.copyTo (its copyRecursively written out):
 * kind 0 is the default onError, which rethrows the error and so ends the copy; kind 5 is the
 * walk's onFail, which asks the wrapped kind-0 handler and stops the walk when it says TERMINATE.
 */
@SuppressWarnings("rawtypes")
public final class ErrorHandler implements Function2 {
    private final Object captured;
    private final int kind;

    /**
     * When kind is 5, captured must be an ErrorHandler, or the cast in invoke fails. For other
     * kinds it is never read.
     */
    public ErrorHandler(Object captured, int kind) {
        this.captured = captured;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object file, Object exception) {
        IOException error = (IOException) exception;
        // The wrapped handler decides. TERMINATE ends the walk with a FileSystemException for that
        // file, and any other answer returns Unit so the walk goes on.
        if (kind == 5) {
            if (((ErrorHandler) captured).invoke(file, error) == OnErrorAction.TERMINATE) {
                return ErrorHandler.<RuntimeException>rethrow(new FileSystemException((File) file, null, error.getMessage()));
            }
            return Unit.INSTANCE;
        }
        // Every kind other than 5 rethrows the IOException unchanged.
        return ErrorHandler.<RuntimeException>rethrow(error);
    }

    // Kotlin's `throw exception`: the checked IOException leaves invoke unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> Object rethrow(Throwable error) throws T {
        throw (T) error;
    }
}
