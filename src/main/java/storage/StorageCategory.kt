package storage

/**
 * One tile of the explorer home's storage header: which category it is ([kind], one of the
 * constants below), its icon (0 until the screen gives one) and how many files it holds.
 */
data class StorageCategory(val kind: Int, val iconRes: Int, val count: Int) {

    /** Label shown on the tile. */
    val title: String
        get() = TITLES[kind - 1]

    companion object {
        /**
         * Indexed by kind - 1, so kinds must run 1 to 10. Any other kind makes title throw.
         */
        private val TITLES = arrayOf("图片", "视频", "音频", "安装包", "文档", "压缩包", "下载", "大文件", "文本", "更多")

        /**
         * Templates with icon and count 0. For example, withCount(IMAGES, 0, icon, 42) keeps kind
         * 1 and gives that icon and 42 files.
         */
        @JvmField val IMAGES = StorageCategory(1, 0, 0)
        @JvmField val VIDEOS = StorageCategory(2, 0, 0)
        @JvmField val AUDIO = StorageCategory(3, 0, 0)
        @JvmField val APKS = StorageCategory(4, 0, 0)
        @JvmField val DOCUMENTS = StorageCategory(5, 0, 0)
        @JvmField val ARCHIVES = StorageCategory(6, 0, 0)
        @JvmField val DOWNLOADS = StorageCategory(7, 0, 0)
        @JvmField val LARGE_FILES = StorageCategory(8, 0, 0)
        @JvmField val OTHER_TEXT = StorageCategory(9, 0, 0)

        /** The last tile, opening the storage explorer; it has no count. */
        @JvmField val MORE = StorageCategory(10, 0, 0)

        /**
         * [base] with its file count set to [count]; a kind or icon of 0 keeps base's.
         */
        @JvmStatic
        fun withCount(base: StorageCategory, kind: Int, iconRes: Int, count: Int): StorageCategory =
            base.copy(
                kind = if (kind != 0) kind else base.kind,
                iconRes = if (iconRes != 0) iconRes else base.iconRes,
                count = count,
            )
    }
}
