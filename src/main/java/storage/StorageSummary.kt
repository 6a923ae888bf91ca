package storage

/**
 * What the explorer home's storage header shows: the category tiles with their file counts and
 * the used and total bytes of the external storage volume.
 */
data class StorageSummary(
    val categories: List<StorageCategory>,
    val usedBytes: Long,
    val totalBytes: Long,
) {
    /** Used share of the volume in percent, 0 while the total is unknown. */
    val usedPercent: Int
        get() = if (totalBytes <= 0) 0 else (usedBytes * 100 / totalBytes).toInt()

    /**
     * A total of 0 makes usedPercent 0 instead of dividing by zero. For example, 30 of 120 bytes
     * gives 25.
     */
    companion object {
        /** Shown before the first statistics arrive: no tiles, nothing used. */
        @JvmField
        val EMPTY = StorageSummary(emptyList(), 0L, 0L)
    }
}
