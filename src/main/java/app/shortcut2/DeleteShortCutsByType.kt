/*
 * Clears locally cached shortcuts of one type when called with a server response.
 */
package app.shortcut2

import app.search.store.deleteAllShortCutsByType
import com.welveno.android.repository.network.api.ApiResponse

class DeleteShortCutsByType(
    private val repository: ShortCutRepository,
    private val type: Int
) {
    suspend operator fun invoke(serverResponse: ApiResponse<*>) {
        // Deletes by the type fixed at construction through the DAO extension.
        repository.shortCutDao.deleteAllShortCutsByType(type)
    }
}
