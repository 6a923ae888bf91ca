package app.explorer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import java.io.File

/**
 * The storage explorer's current folder as it is now (its first value); null stands for the root.
 */
suspend fun Flow<File?>.awaitFile(): File? = first()
