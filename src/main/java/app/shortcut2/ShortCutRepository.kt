/*
 * Keeps the local shortcut cache in step with the server. Platform shortcuts are read from the
 * cache, and a network load rewrites their categories and shortcuts. After each add or remove, the
 * user's home list is fetched again and fully replaced. Every network-backed call is built by the
 * injected result transformer from a network call, a persistence step and either a cache source or
 * a result mapping. The DAO, database and service are public so the separate use-case classes can
 * work through this repository.
 */
package app.shortcut2

import androidx.room.withTransaction
import app.search.store.ShortCutDao
import model.ShortCut2
import model.ShortCutCategory2
import model.ShortCutEntry2
import app.search.store.deleteAllUserShortCuts
import app.search.store.hasShortCut
import app.search.store.insertAllCategories
import app.search.store.insertAllShortCuts
import app.search.store.insertAllUserStoredShortCuts
import com.welveno.android.repository.db.CacheDatabase
import com.welveno.android.repository.network.ResultFlowTransformer
import com.welveno.android.repository.network.api.model.shortcut.ShortCut
import com.welveno.android.repository.network.api.model.shortcut.ShortCutEntry
import com.welveno.android.repository.network.api.service.ShortCutService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Dependencies are resolved lazily from Koin's global container, so a Koin module providing them
 * must be started before the first use of any member.
 */
class ShortCutRepository : KoinComponent {

    //region Koin Injection
    val shortCutDao: ShortCutDao by inject()

    val database: CacheDatabase by inject()

    /**
     * Public so DeleteShortCut can reach the server through this repository.
     */
    val shortCutService: ShortCutService by inject()

    private val resultFlowTransformer: ResultFlowTransformer by inject()
    //endregion

    fun shortCutsFlow() =
        resultFlowTransformer.asBoundedResultFlow(
            cacheFlow = { shortCutDao.loadPlatformShortCuts() },
            networkCall = { shortCutService.loadAllShortCuts() },
            successCall = { serverResponse ->
                database.withTransaction {
                    // A category's sortOrder is its position in the server list, so the third
                    // category gets 2.
                    val categoryEntities: List<ShortCutCategory2> =
                        serverResponse.data.mapIndexed { index, platformCategoryApi ->
                            ShortCutCategory2(
                                id = platformCategoryApi.id,
                                categoryName = platformCategoryApi.name,
                                sortOrder = index
                            )
                        }

                    // Shortcuts of all categories are flattened into one list, and each keeps the
                    // server's own categoryId and sortOrder.
                    val cutApiList: List<ShortCut> =
                        serverResponse.data.flatMap { it.shortCutList }

                    // The added field becomes a flag that is true only when positive: 3 gives
                    // true, while 0 or -1 give false.
                    val shortCutEntities: List<ShortCut2> = cutApiList.map {
                        ShortCut2(
                            it.id,
                            it.categoryId,
                            it.sortOrder,
                            it.icon,
                            it.link,
                            it.name,
                            it.added > 0
                        )
                    }
                    // Categories are inserted before shortcuts, and both inserts commit together
                    // or not at all.
                    shortCutDao.insertAllCategories(categoryEntities)
                    shortCutDao.insertAllShortCuts(shortCutEntities)
                }
            }
        )

    /**
     * The result comes from the DAO's user shortcut query rather than the network list, so it
     * shows what successCall stored.
     */
    suspend fun fetchShortCutsAsResult() =
        resultFlowTransformer.asResult(
            transformer = { _: List<ShortCutEntry> -> shortCutDao.loadUserShortCuts() },
            networkCall = { shortCutService.loadAllShortCutEntry() },
            successCall = { serverResponse ->
                database.withTransaction {
                    // Old user rows are removed first, so entries dropped on the server disappear
                    // locally. The transaction makes this delete and the insert below commit as
                    // one.
                    shortCutDao.deleteAllUserShortCuts()
                    // sortOrder follows the server's order, so the first entry gets 0.
                    val userStored: List<ShortCutEntry2> =
                        serverResponse.data.mapIndexed { index, shortCut ->
                            ShortCutEntry2(
                                id = shortCut.id,
                                type = shortCut.type,
                                sortOrder = index,
                                icon = shortCut.icon,
                                fixedName = shortCut.fixedName,
                                link = shortCut.link,
                                isRoot = shortCut.isRoot
                            )
                        }
                    shortCutDao.insertAllUserStoredShortCuts(userStored)
                }
            }
        )

    suspend fun hasShortCut(type: Int, link: String?): Boolean {
        // A null, empty or whitespace-only link such as "  " falls back to the count by type
        // alone.
        return if (link.isNullOrBlank()) {
            shortCutDao.hasShortCut(type) > 0
        } else {
            shortCutDao.hasShortCut(type, link) > 0
        }
    }

    /** Adds the platform shortcut [id] to the user's home grid; the home list is re-read after. */
    suspend fun addShortCut(id: Int) =
        resultFlowTransformer.asResult(
            networkCall = { shortCutService.addShortCut(id) },
            successCall = { fetchShortCutsAsResult() },
            transformer = { data: Any? -> data }
        )

    /** Adds a link of the user's own to the home grid; the home list is re-read after. */
    suspend fun addCustomShortCut(name: String, link: String, icon: String?) =
        resultFlowTransformer.asResult(
            networkCall = { shortCutService.addCustomShortCut(name, link, icon) },
            successCall = { fetchShortCutsAsResult() },
            transformer = { data: Any? -> data }
        )

    /** Removes the home-grid shortcut [id] on the server; the home list is re-read after. */
    suspend fun requestShortCut(id: Int) =
        resultFlowTransformer.asResult(
            networkCall = { DeleteShortCut(this, id)() },
            successCall = { fetchShortCutsAsResult() },
            transformer = { data: Any? -> data }
        )
}
