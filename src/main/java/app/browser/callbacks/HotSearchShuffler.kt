package app.browser.callbacks

import com.welveno.android.rocketbrowser.ui.browser.HotSearchV2Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class HotSearchShuffler(private val fragment: HotSearchV2Fragment) {

    /**
     * Refreshes the shown hot searches every 30 seconds. Nothing is refreshed until at least 30
     * entries exist. The waits suspend, so the loop holds no thread while it waits and ends when
     * its scope is cancelled.
     */
    suspend fun run() {
        while (true) {
            if (fragment.allHotSearches.size >= 30) {
                val result = fragment.shownHotSearches
                result.clear()
                val tempList = ArrayList<Int>()
                // Makes 101 random draws and keeps up to 11 distinct indices, so fewer than 11 are
                // possible.
                repeat(101) {
                    try {
                        val index = (fragment.allHotSearches.indices).random()
                        if (!tempList.contains(index) && tempList.size < 11) {
                            tempList.add(index)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Only an even number of entries is shown
                val maxIndex = if (tempList.size % 2 == 0) tempList.size else tempList.size - 1
                tempList.forEachIndexed { index, sourceIndex ->
                    if (index <= maxIndex - 1) {
                        result.add(fragment.allHotSearches[sourceIndex])
                    }
                }
                // The shuffle touches UI, so it runs on the main thread.
                withContext(Dispatchers.Main) {
                    shuffleHotSearch(fragment)
                }
                delay(30000)
            } else delay(100)
        }
    }
}
