/*
 * Runs the hot-search shuffle loop on the IO dispatcher. Because that loop never ends, load
 * returns only through cancellation.
 */
package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.HotSearchV2Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HotSearchV2Loader(private val fragment: HotSearchV2Fragment) {

    suspend fun load() {
        withContext(Dispatchers.IO) {
            HotSearchShuffler(fragment).run()
        }
    }
}
