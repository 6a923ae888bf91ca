package headers

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

internal class ContentTypeLazy(private val response: BrowserHistoryEmitJob) : () -> MediaType? {
  /**
   * Null when the header is absent or not a valid media type.
   */
  override fun invoke(): MediaType? = response.headers["Content-Type"]?.let { it.toMediaTypeOrNull() }
}
