/*
 * Checked exception carrying one RuntimeException in causes, a fixed-size one-element list; a null
 * argument gives a list holding null.
 */
package exceptions;

import java.util.Arrays;
import java.util.List;

public final class CompositeException extends Exception {

    // باستخدام java.util.List كنوع موحد
    public final List causes;

    public CompositeException(RuntimeException original) {
        causes = Arrays.asList(original);
    }
}
