package com.welveno.android.rocketbrowser.ui.browser

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.browser.callbacks.BrowserStartupJob
import app.browser.store.BrowserSettingsRepository
import app.dialog.click.MenuItem
import app.dialog.click.MenuBuilder
import app.dialog.click.MenuClickListener
import app.dialog.click.ConfirmClickListener
import app.dialog.click.BottomSheetConfirmClickListener
import app.browser.callbacks.BrowserSheetListener
import app.browser.store.UserAgentRepository
import app.browser.store.runInTransaction
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.welveno.android.rocketbrowser.databinding.LayoutBottomSheetConfirmBinding
import model.UserAgent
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
import org.koin.android.ext.android.get
import app.di2.userInfoSource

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

        // Each button acts on the current tab and does nothing while there is none.
        binding.buttonBack.onClick { currentFragment()?.goBack() }
        binding.buttonForward.onClick { currentFragment()?.goForward() }
        binding.buttonHome.onClick { currentFragment()?.goHome() }
        binding.buttonTabs.onClick { showTabPreview() }
        binding.buttonMenu.onClick { showMenu() }
        // Both buttons start disabled. The collectors started below enable them as the tab's
        // history allows.
        binding.buttonBack.isEnabled = false
        binding.buttonForward.isEnabled = false

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Order matters: an open tab preview (the back stack) closes first, then the page
                // goes back, and only then does back leave the browser.
                when {
                    supportFragmentManager.backStackEntryCount > 0 -> supportFragmentManager.popBackStack()
                    currentFragment()?.goBack() == true -> Unit
                    else -> finish()
                }
            }
        })

        lifecycleScope.launch {
            // The collectors run only while the activity is started. They are cancelled on stop
            // and started again on start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The activity's collectors (back/forward buttons, tab-count badge, portrait lock), children of this scope.
                @Suppress("UNCHECKED_CAST")
                (BrowserStartupJob(this@BrowserActivity, null) as suspend (kotlinx.coroutines.CoroutineScope) -> Unit).invoke(this)
            }
        }

        // Tabs survive a configuration change in the view model; the fragment manager has them too.
        if (tabsModel.history.isEmpty()) {
            restoreOrOpen(savedInstanceState)
        }
    }

    private fun restoreOrOpen(savedInstanceState: Bundle?) {
        // After process death the fragment manager recreates the tab fragments, so they are taken
        // back instead of being opened again. filterIsInstance leaves the tab preview out.
        val restored = supportFragmentManager.fragments.filterIsInstance<BrowserFragment>()
        // A null savedInstanceState is a fresh start, so any fragments found then are not treated
        // as restored tabs.
        if (savedInstanceState != null && restored.isNotEmpty()) {
            tabsModel.history.addAll(restored)
            tabsModel.refreshTabs()
            // The visible tab becomes the current one. If every tab is hidden, indexOfFirst gives
            // -1, which is raised to 0.
            showTab(restored.indexOfFirst { !it.isHidden }.coerceAtLeast(0))
        } else {
            openNewTab(intentUrl(intent))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later reads of intent see the new one.
        setIntent(intent)
        val url = intentUrl(intent)
        // An intent without a url opens no tab.
        if (!url.isNullOrEmpty()) openNewTab(url)
    }

    /**
     * ACTION_VIEW data takes precedence; any other intent is read for EXTRA_URL.
     */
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
        // The new tab is always the last one in history.
        showTab(tabsModel.history.size - 1)
    }

    /** Shows the tab at index and hides the others. */
    fun showTab(index: Int) {
        val tabs = tabsModel.history
        // An index out of range is ignored, and nothing changes.
        if (index !in tabs.indices) return
        val transaction = supportFragmentManager.beginTransaction()
        // history and the fragments must stay in the same order, because index i selects the tab
        // to show.
        tabs.forEachIndexed { i, tab ->
            val fragment = tab as BrowserFragment
            if (i == index) transaction.show(fragment) else transaction.hide(fragment)
        }
        // Committed right away, so visibility is settled before the view models are told about the
        // new index.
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
        // currentIndex is reset to -1 before the replacement tab opens, so no index points into
        // the empty list.
        if (tabs.isEmpty()) {
            tabsModel.currentIndex = -1
            openNewTab(null)
        } else {
            // The tab that moved into the closed slot becomes current, or the new last tab when
            // the last one was closed. For example, closing index 2 of 3 shows index 1.
            showTab(minOf(index, tabs.size - 1))
        }
    }

    /** Closes every tab; the browser is left with one new home-page tab. */
    fun closeAllTabs() {
        val transaction = supportFragmentManager.beginTransaction()
        // One transaction removes every tab. history is cleared only after the commit.
        tabsModel.history.forEach { transaction.remove(it as BrowserFragment) }
        transaction.commitNow()
        tabsModel.history.clear()
        tabsModel.currentIndex = -1
        openNewTab(null)
    }

    /** The tab switcher, over the tabs and on the back stack. */
    fun showTabPreview() {
        // A second tap while the preview is open is ignored.
        if (supportFragmentManager.findFragmentByTag(TAG_PREVIEW) != null) return
        tabsModel.refreshTabs()
        // commit instead of commitNow, because commitNow cannot be combined with addToBackStack.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, TabPreviewFragment(), TAG_PREVIEW)
            .addToBackStack(TAG_PREVIEW)
            .commit()
    }

    /**
     * Null while there is no current tab, for example between closing the last tab and opening its
     * replacement.
     */
    fun currentFragment(): BrowserFragment? = tabsModel.getCurrentTab() as BrowserFragment?

    private fun updateTabCount(count: Int) {
        // Badge: empty for 0 and the count itself up to 9. From 10 on it stays at 9 and the "more"
        // marker shows, so 12 tabs show "9" plus the marker.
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
            // One snapshot of the saved preferences, read in a coroutine because first() suspends.
            // The toggles are checked from it, and the sheets opened from the menu start from it.
            val prefs = (browserViewModel.getBrowserRepository() as BrowserSettingsRepository).dataStore.data.first()
            // Without a current tab the page counts as not collected.
            val collected = currentFragment()?.collected == true
            val builder = MenuBuilder(this@BrowserActivity)
            builder.host = this@BrowserActivity
            // The collect entry is built whole so it can carry the tab's collected state and the
            // menu_collected label.
            builder.items.add(MenuItem(R.id.menu_id_collect, R.drawable.ic_menu_collect, R.string.menu_collect, true, true, R.string.menu_collected, collected, false))
            MenuBuilder.`addCheckableItem$default`(builder, R.id.menu_id_reader_mode, R.string.menu_reader_mode, R.drawable.ic_menu_reader)
            MenuBuilder.`addCheckableItem$default`(builder, R.id.menu_id_privacy_mode, R.string.menu_privacy_mode, R.drawable.ic_menu_privacy)
            MenuBuilder.`addCheckableItem$default`(builder, R.id.menu_id_lock_portrait, R.string.menu_lock_portrait, R.drawable.ic_menu_portrait)
            MenuBuilder.`addItem$default`(builder, R.id.menu_id_font_size, R.string.menu_font_size, R.drawable.ic_menu_font)
            MenuBuilder.`addItem$default`(builder, R.id.menu_id_clear_data, R.string.menu_clear_data, R.drawable.ic_menu_clear_data)
            MenuBuilder.`addItem$default`(builder, R.id.menu_id_favorites, R.string.menu_favorites, R.drawable.ic_menu_favorites)
            MenuBuilder.`addItem$default`(builder, R.id.menu_id_setting, R.string.menu_setting, R.drawable.ic_menu_setting)
            MenuBuilder.`addItem$default`(builder, R.id.menu_id_explorer, R.string.menu_explorer, R.drawable.ic_menu_explorer)
            MenuBuilder.`addItem$default`(builder, R.id.menu_id_scan, R.string.menu_scan, R.drawable.ic_menu_scan)
            MenuBuilder.`addItem$default`(builder, R.id.menu_id_user, R.string.menu_user, R.drawable.ic_menu_user)
            MenuBuilder.`addItem$default`(builder, R.id.menu_id_image_mode, R.string.menu_image_mode, R.drawable.ic_menu_image)
            MenuBuilder.`addItem$default`(builder, R.id.menu_id_dark_mode, R.string.menu_dark_mode, R.drawable.ic_menu_dark)
            // The desktop-UA toggle goes through MenuClickListener and onMenuToggle, not
            // MenuToggleListener (see MenuAdapter).
            MenuBuilder.`addCheckableItem$default`(builder, R.id.menu_id_desktop_ua, R.string.menu_desktop_ua, R.drawable.ic_menu_desktop)
            // An unset preference counts as off. Desktop site counts as on only when the preferred
            // agent is USER_AGENT_LINUX.
            val checked = mapOf(
                R.id.menu_id_reader_mode to (prefs[BrowserSettingsRepository.readerModeKey] ?: false),
                R.id.menu_id_privacy_mode to (prefs[BrowserSettingsRepository.privacyModeKey] ?: false),
                R.id.menu_id_lock_portrait to (prefs[BrowserSettingsRepository.lockPortraitKey] ?: false),
                R.id.menu_id_desktop_ua to (preferredUserAgent() == UserAgentRepository.USER_AGENT_LINUX),
            )
            @Suppress("UNCHECKED_CAST")
            val items = (builder.items as List<MenuItem>).map { item ->
                // Keeps every field but the checked state, which is the saved one (MenuItem.copy mask 191).
                checked[item.viewId]?.let { MenuItem.copy(item, item.enabled, it, item.selected, 191) } ?: item
            }
            // The click handler keeps the snapshot taken when the menu opened, not the values
            // saved later.
            MenuBottomSheet(this@BrowserActivity, builder.host, items) { sheet, item -> onMenuItemClick(sheet, item, prefs) }.show()
        }
    }

    /** A plain menu entry: the font-size sheet, or the screen it names. */
    private fun onMenuItemClick(sheet: MenuBottomSheet, item: MenuItem, prefs: androidx.datastore.preferences.core.Preferences) {
        // Every plain entry closes the menu first.
        sheet.dismiss()
        val screen = when (item.viewId) {
            R.id.menu_id_favorites -> com.welveno.android.rocketbrowser.ui.favorites.FavoritesActivity::class.java
            R.id.menu_id_setting -> { MenuClickListener(sheet, 3).invoke(sheet.binding.root); return }
            // The rows are in the opposite order to the saved value: a saved 1 (no images) checks
            // row 0, and anything else, unset included, checks row 1.
            R.id.menu_id_image_mode -> { showModeSheet(1, R.array.page_image_mode_options, if ((prefs[BrowserSettingsRepository.imageModeKey] ?: 0) == 1) 0 else 1); return }
            // Unset dark mode checks row 0.
            R.id.menu_id_dark_mode -> { showModeSheet(0, R.array.page_dark_mode_options, prefs[BrowserSettingsRepository.darkModeKey] ?: 0); return }
            R.id.menu_id_explorer -> com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity::class.java
            // Without a current tab no scanner opens.
            R.id.menu_id_scan -> { currentFragment()?.openScanner(); return }
            R.id.menu_id_user -> {
                // As the settings screen's account row: signed in opens the user info, else the sign-up.
                lifecycleScope.launch {
                    // first() takes the current user once; null means signed out.
                    val signedIn = get<app.di2.ServiceLocator>().userInfoSource().first() != null
                    startActivity(Intent(this@BrowserActivity, if (signedIn) com.welveno.android.rocketbrowser.ui.user.UserInfoActivity::class.java else com.welveno.android.rocketbrowser.ui.register.RegisterActivity::class.java))
                }
                return
            }
            else -> null
        }
        // A null screen falls through to the entries that open sheets here: font size and clear
        // data.
        if (screen != null) {
            startActivity(Intent(this, screen))
        } else if (item.viewId == R.id.menu_id_font_size) {
            val repository = browserViewModel.getBrowserRepository() as BrowserSettingsRepository
            // Every slider stop is saved right away. The value arrives untyped and is cut down to
            // an Int, so 120.0 is saved as 120.
            FontSizeBottomSheet(this) { size ->
                lifecycleScope.launch { repository.setFontSize((size as Number).toInt()) }
            }.also { it.binding.slider.setProgress((prefs[BrowserSettingsRepository.fontSizeKey] ?: 100).toFloat()) }.show()
        } else if (item.viewId == R.id.menu_id_clear_data) {
            showClearDataSheet()
        }
    }

    /** The saved user agent: the preferred row of the user_agent table (SettingsFlowMapper reads it the same way). */
    @Suppress("UNCHECKED_CAST")
    private suspend fun preferredUserAgent(): String {
        val agents = browserViewModel.adBlockState.value as UserAgentRepository
        // With no preferred row, the mobile agent is used.
        return (agents.observeUserAgents().first() as List<UserAgent>).firstOrNull { it.preferred }?.content ?: UserAgentRepository.USER_AGENT_MOBILE
    }

    /**
     * The menu's page dark-mode (kind 0) and image-mode (kind 1) sheets: the options as a list (ConfirmClickListener
     * marks the tapped one), saved on confirm by BrowserSheetListener (BottomSheetConfirmClickListener maps the option).
     */
    private fun showModeSheet(kind: Int, options: Int, checkedIndex: Int) {
        val confirm = LayoutBottomSheetConfirmBinding.inflate(layoutInflater)
        // The option group carries the checked row in its tag, starting at the saved one.
        confirm.optionGroup.tag = checkedIndex
        val builder = QMUIBottomSheet.BottomListSheetBuilder(this).setNeedRightMark(true).setCheckedIndex(checkedIndex)
        resources.getStringArray(options).forEach { builder.addItem(it) }
        builder.setOnSheetItemClickListener(ConfirmClickListener(confirm, kind))
        builder.addContentFooterView(confirm.root)
        val sheet = builder.build()
        // The confirm button is wired after build(), because its listener needs the built sheet.
        confirm.btnConfirm.onClick(BottomSheetConfirmClickListener(confirm, BrowserSheetListener(this, kind), sheet, kind))
        sheet.show()
    }

    /**
     * The menu's desktop-site toggle (MenuClickListener with the sheet's flag): the desktop agent (user_agent id 3,
     * USER_AGENT_LINUX) or the Android one (id 1) made preferred, and sent by the open tabs' pages from now on.
     */
    fun onMenuToggle(sheet: MenuBottomSheet, flag: Boolean) {
        sheet.dismiss()
        lifecycleScope.launch {
            (browserViewModel.adBlockState.value as UserAgentRepository).runInTransaction(if (flag) 3 else 1)
            val agent = preferredUserAgent()
            // Only the open tabs' settings change here. Tabs opened later do not get this agent
            // from this line.
            tabsModel.history.forEach { (it as BrowserFragment).webView?.settings?.userAgentString = agent }
        }
    }

    /** The activity's ad facade (InterstitialAdJob reads it as adBridge, RewardTaskLauncher as sqAdBridge). */
    @JvmField
    val adBridge: Lazy<com.welveno.ad.SQAdBridge> = lazy { com.welveno.ad.SQAdBridge(this) }
    /**
     * The same lazy instance as adBridge under a second name, so both readers share one facade.
     */
    val sqAdBridge: Lazy<com.welveno.ad.SQAdBridge> get() = adBridge

    /** Page count, ad state and request count of the browser's interstitial (InterstitialAdJob reads it). */
    val interstitialAdViewModel: com.welveno.android.rocketbrowser.ui.InterstitialAdViewModel by viewModel()

    /** A page opened in a tab: every fifth one may bring the interstitial (InterstitialStateCheck). */
    fun onPageOpened() {
        // pageCount must already hold an Int; a null value fails the cast. For example, 4 becomes
        // 5.
        interstitialAdViewModel.pageCount.value = (interstitialAdViewModel.pageCount.value as Int) + 1
    }

    init {
        // While the browser is on screen, an accepted interstitial state shows the ad (InterstitialAdJob).
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                @Suppress("UNCHECKED_CAST")
                interstitialAdViewModel.uiState.collectLatest(app.browser.callbacks.InterstitialAdJob(this@BrowserActivity, null) as suspend (Any?) -> Unit)
            }
        }
    }

    /** The menu's "clear data" sheet: the checked items are cleared by BrowserSheetListener (mode 2) on confirm. */
    fun showClearDataSheet() {
        val builder = app.dialog.click.CheckboxItemsBuilder(this)
        builder.title = getString(R.string.text_clear_data)
        // The item ids tell BrowserSheetListener which kinds of data to clear.
        builder.addItem(getString(R.string.text_clear_history), R.id.action_clear_history)
        builder.addItem(getString(R.string.text_clear_form), R.id.action_clear_form)
        builder.addItem(getString(R.string.text_clear_cookie), R.id.action_clear_cookie)
        builder.addItem(getString(R.string.text_clear_storage), R.id.action_clear_storage)
        builder.addItem(getString(R.string.text_clear_account), R.id.action_clear_account)
        builder.addItem(getString(R.string.text_clear_geo_permission), R.id.action_clear_geo_permission)
        // On confirm it receives the sheet and the checked items in the order they were checked.
        builder.onChecked = app.browser.callbacks.BrowserSheetListener(this, 2)
        com.welveno.android.rocketbrowser.dialog.CheckboxBottomSheet(builder).show()
    }
}
