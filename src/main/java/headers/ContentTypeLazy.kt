/*
 * Returns the response's Content-Type header as a MediaType when invoked, or null if the header is
 * missing or cannot be parsed.
 */
package headers

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response

internal class ContentTypeLazy(private val response: Response) : () -> MediaType? {
  override fun invoke(): MediaType? = response.headers["Content-Type"]?.let { it.toMediaTypeOrNull() }
}
