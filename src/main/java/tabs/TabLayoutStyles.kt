package tabs

import com.google.android.material.tabs.TabLayout

/** How the tabs of a file-list screen are laid out: many document categories scroll, the fixed set fills the width. */
enum class TabLayoutStyles(private val tabMode: Int) {
    DOCUMENT_FILES(TabLayout.MODE_SCROLLABLE),
    APPLICATION_FILES(TabLayout.MODE_FIXED);

    /**
     * Sets only the mode; gravity and the other tab settings stay as they are.
     */
    fun applyTo(tabLayout: TabLayout) {
        tabLayout.tabMode = tabMode
    }
}
