package app.media2

/** The media-store access of the explorer, under the name its folder listing uses. */
typealias ChannelRegistry = com.welveno.android.filemanager.repository.FileRepository
