/*
 * Saves one shortcut entry returned by the server into the local cache after the existing ones,
 * then runs the DAO's by-type update for the type given at construction. All of this happens
 * inside one Room transaction, so the read of the maximum, the insert and the update commit
 * together.
 */
package app.shortcut2

import androidx.room.withTransaction
import model.ShortCutEntry2
import app.search.store.getMaxSortOrder
import app.search.store.insert
import app.search.store.updateShortCutsByType
import com.welveno.android.repository.network.api.ApiResponse
import com.welveno.android.repository.network.api.model.shortcut.ShortCutEntry

class InsertShortCutEntryTransaction(
    private val repository: ShortCutRepository,
    private val type: Int
) {
    suspend operator fun invoke(serverResponse: ApiResponse<ShortCutEntry>) {
        repository.database.withTransaction {
            // If the highest stored sort order is 4, the new entry gets 5, which places it last.
            val maxSortOrder = repository.shortCutDao.getMaxSortOrder()

            repository.shortCutDao.insert(
                ShortCutEntry2(
                    id = serverResponse.data.id,
                    type = serverResponse.data.type,
                    icon = serverResponse.data.icon,
                    fixedName = serverResponse.data.fixedName,
                    link = serverResponse.data.link,
                    isRoot = serverResponse.data.isRoot,
                    sortOrder = maxSortOrder + 1
                )
            )
            repository.shortCutDao.updateShortCutsByType(type)
        }
    }
}
