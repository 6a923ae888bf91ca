package headers

import okhttp3.CacheControl

internal class CacheControlLazy(private val response: BrowserHistoryEmitJob) : () -> CacheControl {
  /**
   * Parsed again on each call; nothing is cached between calls.
   */
  override fun invoke(): CacheControl = CacheControl.parse(response.headers)
}
