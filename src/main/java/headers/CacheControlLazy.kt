/*
 * Parses the response's cache directives from its headers each time it is invoked.
 */
package headers

import okhttp3.CacheControl
import okhttp3.Response

internal class CacheControlLazy(private val response: Response) : () -> CacheControl {
  override fun invoke(): CacheControl = CacheControl.parse(response.headers)
}
