/*
 * Checks three DataStore-backed stores against the Robolectric application context: the font-size
 * range, a device id made once, and a login token with its prefix.
 */
package app.prefs

import app.browser.store.BrowserSettingsRepository
import com.welveno.android.repository.network.api.model.LoginResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreferenceStoresTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun fontSizeOutsideItsRangeIsNotStored() = runBlocking {
        val settings = BrowserSettingsRepository(context)
        assertEquals(100, settings.preferencesFlow.first())
        settings.setFontSize(120)
        // 170 is outside the accepted range, so the 120 stored before it stays.
        settings.setFontSize(170)
        assertEquals(120, settings.preferencesFlow.first())
    }

    @Test
    fun deviceIdIsMadeOnceAndKept() = runBlocking {
        val store = DeviceIdStore(context)
        val id = store.getOrCreateDeviceId()
        assertEquals(id, store.getOrCreateDeviceId())
        // The id is also the value held in the store's DataStore, read straight from its data
        // flow.
        assertEquals(id, IndexedFlow(store.dataStore.data, 2).first())
    }

    @Test
    fun loginTokenIsSavedWithItsPrefixAndCleared() = runBlocking {
        val store = UserDataStore(context)
        store.saveLogin(LoginResponse(7, "abc", "Bearer ", "nick", "a.png"), false)
        // The stored token is the response's prefix joined to its token, so "Bearer " and "abc"
        // give "Bearer abc".
        assertEquals("Bearer abc", store.token.first())
        store.clear()
        assertNull(store.token.first())
    }
}
