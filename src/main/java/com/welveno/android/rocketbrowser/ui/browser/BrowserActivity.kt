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
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.databinding.ActivityBrowserBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import extensions.onClick
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The browser: a stack of tabs (BrowserFragment, kept by BrowserTabViewModel) over the bottom bar
 * (back, forward, home, tab count, menu). An ACTION_VIEW intent opens its url in a new tab.
 */
class BrowserActivity : BaseActivity() {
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
}
