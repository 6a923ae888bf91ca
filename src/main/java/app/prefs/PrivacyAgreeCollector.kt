package app.prefs

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class PrivacyAgreeCollector(private val repository: DeviceIdStore) {
    suspend operator fun invoke(): Boolean {
        // Reads one snapshot only; a missing key counts as not agreed.
        return repository.dataStore.data.map { prefs ->
            prefs[DeviceIdStore.PRIVACY_AGREE_KEY]
        }.first() ?: false
    }
}
