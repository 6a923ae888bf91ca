package com.welveno.android.rocketbrowser.ui.browser

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.browser.callbacks.BrowserActivityButtonEnabler
import app.browser.callbacks.BrowserActivityForwardEnabler
import app.browser.callbacks.BrowserActivityTabCountBadge
import app.browser.store.BrowserSettingsRepository
import app.dialog.click.MenuItem
import com.welveno.android.rocketbrowser.dialog.FontSizeBottomSheet
import com.welveno.android.rocketbrowser.dialog.MenuBottomSheet
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.databinding.ActivityBrowserBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import extensions.onClick
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The browser: a stack of tabs (BrowserFragment, kept by BrowserTabViewModel) over the bottom bar
 * (back, forward, home, tab count, menu). An ACTION_VIEW intent opens its url in a new tab.
 */
class BrowserActivity : BaseActivity(), app.dialog.click.MenuHost {
    lateinit var binding: ActivityBrowserBinding

    val browserViewModel: BrowserViewModel by viewModel()
    private val tabsModel: BrowserTabViewModel by viewModel()

    /** The open tabs (BrowserFragment) and the current one. */
    fun getTabViewModel(): BrowserTabViewModel = tabsModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.buttonBack.onClick { currentFragment()?.goBack() }
        binding.buttonForward.onClick { currentFragment()?.goForward() }
        binding.buttonHome.onClick { currentFragment()?.goHome() }
        binding.buttonTabs.onClick { showTabPreview() }
        binding.buttonMenu.onClick { showMenu() }
        binding.buttonBack.isEnabled = false
        binding.buttonForward.isEnabled = false

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    supportFragmentManager.backStackEntryCount > 0 -> supportFragmentManager.popBackStack()
                    currentFragment()?.goBack() == true -> Unit
                    else -> finish()
                }
            }
        })

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    @Suppress("UNCHECKED_CAST")
                    tabsModel.tabState1.collectLatest(BrowserActivityButtonEnabler(this@BrowserActivity, null) as suspend (Any?) -> Unit)
                }
                launch {
                    @Suppress("UNCHECKED_CAST")
                    tabsModel.tabState2.collectLatest(BrowserActivityForwardEnabler(this@BrowserActivity, null) as suspend (Any?) -> Unit)
                }
                launch {
                    @Suppress("UNCHECKED_CAST")
                    tabsModel.tabListFlow.map { (it as List<*>).size }.collectLatest(BrowserActivityTabCountBadge(this@BrowserActivity, null) as suspend (Any?) -> Unit)
                }
                launch {
                    // The saved portrait lock (imageModeState maps lockPortraitKey, IndexedCollector 12).
                    @Suppress("UNCHECKED_CAST")
                    browserViewModel.imageModeState.collectLatest(app.browser.callbacks.OrientationSyncJob(this@BrowserActivity, null) as suspend (Any?) -> Unit)
                }
            }
        }

        // Tabs survive a configuration change in the view model; the fragment manager has them too.
        if (tabsModel.history.isEmpty()) {
            restoreOrOpen(savedInstanceState)
        }
    }

    private fun restoreOrOpen(savedInstanceState: Bundle?) {
        val restored = supportFragmentManager.fragments.filterIsInstance<BrowserFragment>()
        if (savedInstanceState != null && restored.isNotEmpty()) {
            tabsModel.history.addAll(restored)
            tabsModel.refreshTabs()
            showTab(restored.indexOfFirst { !it.isHidden }.coerceAtLeast(0))
        } else {
            openNewTab(intentUrl(intent))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val url = intentUrl(intent)
        if (!url.isNullOrEmpty()) openNewTab(url)
    }

    private fun intentUrl(intent: Intent?): String? =
        if (intent?.action == Intent.ACTION_VIEW) intent.dataString else intent?.getStringExtra(EXTRA_URL)

    /** Opens a new tab (its home page for an empty url) and makes it the current one. */
    fun openNewTab(url: String?) {
        val fragment = BrowserFragment.newInstance(url?.takeIf { it.isNotEmpty() })
        tabsModel.history.add(fragment)
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment)
            .commitNow()
        tabsModel.refreshTabs()
        showTab(tabsModel.history.size - 1)
    }

    /** Shows the tab at index and hides the others. */
    fun showTab(index: Int) {
        val tabs = tabsModel.history
        if (index !in tabs.indices) return
        val transaction = supportFragmentManager.beginTransaction()
        tabs.forEachIndexed { i, tab ->
            val fragment = tab as BrowserFragment
            if (i == index) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commitNow()
        tabsModel.setCurrentIndex(index)
        browserViewModel.selectTab(index)
        tabsModel.refreshTabs()
    }

    /** Closes the tab at index; the last tab closed leaves a new home-page tab. */
    fun closeTab(index: Int) {
        val tabs = tabsModel.history
        if (index !in tabs.indices) return
        val fragment = tabs.removeAt(index) as BrowserFragment
        supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        if (tabs.isEmpty()) {
            tabsModel.currentIndex = -1
            openNewTab(null)
        } else {
            showTab(minOf(index, tabs.size - 1))
        }
    }

    /** Closes every tab; the browser is left with one new home-page tab. */
    fun closeAllTabs() {
        val transaction = supportFragmentManager.beginTransaction()
        tabsModel.history.forEach { transaction.remove(it as BrowserFragment) }
        transaction.commitNow()
        tabsModel.history.clear()
        tabsModel.currentIndex = -1
        openNewTab(null)
    }

    /** The tab switcher, over the tabs and on the back stack. */
    fun showTabPreview() {
        if (supportFragmentManager.findFragmentByTag(TAG_PREVIEW) != null) return
        tabsModel.refreshTabs()
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, TabPreviewFragment(), TAG_PREVIEW)
            .addToBackStack(TAG_PREVIEW)
            .commit()
    }

    fun currentFragment(): BrowserFragment? = tabsModel.getCurrentTab() as BrowserFragment?

    private fun updateTabCount(count: Int) {
        binding.textTabCount.text = if (count <= 0) "" else if (count <= 9) count.toString() else "9"
        binding.textTabMore.visibility = if (count > 9) android.view.View.VISIBLE else android.view.View.GONE
    }

    companion object {
        /** Extra with a url to open (besides ACTION_VIEW data). */
        const val EXTRA_URL = "url"

        private const val TAG_PREVIEW = "tab_preview"
    }

    /** The tabs as the search page reaches them (SearchFragment, SearchClearOrBackListener). */
    fun tabController(): TabController = TabController(tabsModel)

    /** The tab preview's add button: a new tab opening text (its home page for ""). */
    fun setSearchText(text: String) = openNewTab(text)

    /** The open tabs (history) and the current one. */
    fun getTabManager(): BrowserTabViewModel = tabsModel

    /** The browser's view model, as the menu's toggles (MenuToggleListener) reach it. */
    fun getViewModel(): BrowserViewModel = browserViewModel

    /** The menu button: the menu sheet with the page's toggles, checked as saved, and the app's screens. */
    fun showMenu() {
        lifecycleScope.launch {
            val prefs = (browserViewModel.getBrowserRepository() as BrowserSettingsRepository).dataStore.data.first()
            val collected = currentFragment()?.collected == true
            val items = listOf(
                MenuItem(R.id.menu_id_collect, R.drawable.ic_menu_collect, R.string.menu_collect, true, true, R.string.menu_collected, collected, false),
                MenuItem(R.id.menu_id_reader_mode, R.drawable.ic_menu_reader, R.string.menu_reader_mode, true, true, 0, prefs[BrowserSettingsRepository.readerModeKey] ?: false, false),
                MenuItem(R.id.menu_id_privacy_mode, R.drawable.ic_menu_privacy, R.string.menu_privacy_mode, true, true, 0, prefs[BrowserSettingsRepository.privacyModeKey] ?: false, false),
                MenuItem(R.id.menu_id_lock_portrait, R.drawable.ic_menu_portrait, R.string.menu_lock_portrait, true, true, 0, prefs[BrowserSettingsRepository.lockPortraitKey] ?: false, false),
                MenuItem(R.id.menu_id_font_size, R.drawable.ic_menu_font, R.string.menu_font_size, false, true, 0, false, false),
                MenuItem(R.id.menu_id_clear_data, R.drawable.ic_menu_clear_data, R.string.menu_clear_data, false, true, 0, false, false),
                MenuItem(R.id.menu_id_favorites, R.drawable.ic_menu_favorites, R.string.menu_favorites, false, true, 0, false, false),
                MenuItem(R.id.menu_id_setting, R.drawable.ic_menu_setting, R.string.menu_setting, false, true, 0, false, false),
                MenuItem(R.id.menu_id_explorer, R.drawable.ic_menu_explorer, R.string.menu_explorer, false, true, 0, false, false),
                MenuItem(R.id.menu_id_scan, R.drawable.ic_menu_scan, R.string.menu_scan, false, true, 0, false, false),
                MenuItem(R.id.menu_id_user, R.drawable.ic_menu_user, R.string.menu_user, false, true, 0, false, false),
            )
            MenuBottomSheet(this@BrowserActivity, this@BrowserActivity, items) { sheet, item -> onMenuItemClick(sheet, item, prefs) }.show()
        }
    }

    /** A plain menu entry: the font-size sheet, or the screen it names. */
    private fun onMenuItemClick(sheet: MenuBottomSheet, item: MenuItem, prefs: androidx.datastore.preferences.core.Preferences) {
        sheet.dismiss()
        val screen = when (item.viewId) {
            R.id.menu_id_favorites -> com.welveno.android.rocketbrowser.ui.favorites.FavoritesActivity::class.java
            R.id.menu_id_setting -> com.welveno.android.rocketbrowser.ui.setting.SettingActivity::class.java
            R.id.menu_id_explorer -> com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity::class.java
            R.id.menu_id_scan -> { currentFragment()?.openScanner(); return }
            R.id.menu_id_user -> com.welveno.android.rocketbrowser.ui.register.RegisterActivity::class.java
            else -> null
        }
        if (screen != null) {
            startActivity(Intent(this, screen))
        } else if (item.viewId == R.id.menu_id_font_size) {
            val repository = browserViewModel.getBrowserRepository() as BrowserSettingsRepository
            FontSizeBottomSheet(this) { size ->
                lifecycleScope.launch { repository.setFontSize((size as Number).toInt()) }
            }.also { it.binding.slider.setProgress((prefs[BrowserSettingsRepository.fontSizeKey] ?: 100).toFloat()) }.show()
        } else if (item.viewId == R.id.menu_id_clear_data) {
            showClearDataSheet()
        }
    }

    /** The menu's "clear data" sheet: the checked items are cleared by BrowserSheetListener (mode 2) on confirm. */
    fun showClearDataSheet() {
        val builder = app.dialog.click.CheckboxItemsBuilder(this)
        builder.title = getString(R.string.text_clear_data)
        builder.addItem(getString(R.string.text_clear_history), R.id.action_clear_history)
        builder.addItem(getString(R.string.text_clear_form), R.id.action_clear_form)
        builder.addItem(getString(R.string.text_clear_cookie), R.id.action_clear_cookie)
        builder.addItem(getString(R.string.text_clear_storage), R.id.action_clear_storage)
        builder.addItem(getString(R.string.text_clear_account), R.id.action_clear_account)
        builder.addItem(getString(R.string.text_clear_geo_permission), R.id.action_clear_geo_permission)
        builder.onChecked = app.browser.callbacks.BrowserSheetListener(this, 2)
        com.welveno.android.rocketbrowser.dialog.CheckboxBottomSheet(builder).show()
    }
}
