package unnamed

import android.os.Environment
import java.io.File

/**
 * The lazy initializer FileUtilsKt's static block hands to lazy(): the external storage root the
 * file helpers work under.
 */
object StaticInitializer : () -> File {
    /**
     * Called once by lazy(); the File is then reused.
     */
    override fun invoke(): File = Environment.getExternalStorageDirectory()
}
