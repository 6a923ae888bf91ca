/*
 * Reads the privacy-agreement flag once from the device-id store's DataStore, treating an unset
 * flag as false. The class also acts as a suspend function of a CoroutineScope, ignoring the
 * scope.
 */
package app.prefs

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class PrivacyAgreeCollector(private val repository: DeviceIdStore) : suspend (CoroutineScope) -> Boolean {
    suspend operator fun invoke(): Boolean {
        // first() takes the current snapshot and stops collecting, so the call returns instead of
        // following later changes.
        return repository.dataStore.data.map { prefs ->
            prefs[DeviceIdStore.PRIVACY_AGREE_KEY]
        }.first() ?: false
    }

    /** Java form used with runBlocking: the continuation slot of the compiled lambda, unused. */
    constructor(repository: DeviceIdStore, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(repository)

    override suspend fun invoke(scope: CoroutineScope): Boolean = invoke()
}
