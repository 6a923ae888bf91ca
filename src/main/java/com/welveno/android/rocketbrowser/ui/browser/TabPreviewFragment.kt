package com.welveno.android.rocketbrowser.ui.browser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import app.browser.callbacks.TabPreviewClickHandler
import app.browser.callbacks.TabPreviewLifecycleCollector
import app.tab.model.TabInfo
import com.welveno.ad.util.MMKVUtil
import com.welveno.android.rocketbrowser.databinding.LayoutTabPreviewBinding
import com.welveno.android.rocketbrowser.ui.browser.adapter.TabPreviewAdapter
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import extensions.onClick
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The tab switcher over the browser: the open tabs (title, icon, page thumbnail), close all, new
 * tab, the private-browsing switch and done. Shown on BrowserActivity's back stack, so back closes it.
 */
class TabPreviewFragment : Fragment() {
    lateinit var previewBinding: LayoutTabPreviewBinding

    @JvmField
    var tabPreviewAdapter: ListAdapter<TabInfo, *>? = null

    val browserTabViewModel: Lazy<BrowserTabViewModel> = activityViewModel()
    val browserViewModel: Lazy<BrowserViewModel> = activityViewModel()

    /** Key of the tab list style: 0 one column, 1 two columns (default), 2 three columns. */
    val prefKey: String = "tab_preview_style"

    /** The list style in use (see prefKey). */
    var listStyle = 1

    /**
     * Throws if the fragment is detached, or if its activity is not a BrowserActivity.
     */
    val tabController: BrowserActivity get() = requireActivity() as BrowserActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        previewBinding = LayoutTabPreviewBinding.inflate(inflater, container, false)
        return previewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Selecting a tab also leaves the preview; closing one keeps the preview open.
        val adapter = TabPreviewAdapter(
            onSelect = { index ->
                tabController.showTab(index)
                hidePreview()
            },
            onClose = { index -> tabController.closeTab(index) },
        )
        tabPreviewAdapter = adapter
        previewBinding.tabList.adapter = adapter
        // The adapter is attached before this, so notifyDataSetChanged in refresh reaches it.
        refresh()
        // The number picks the action TabPreviewClickHandler runs for each button.
        previewBinding.clearButton.onClick(TabPreviewClickHandler(this, 0))
        previewBinding.privacySwitch.onClick(TabPreviewClickHandler(this, 1))
        previewBinding.addButton.onClick(TabPreviewClickHandler(this, 2))
        previewBinding.doneButton.onClick(TabPreviewClickHandler(this, 3))
        previewBinding.styleButton.onClick(TabPreviewClickHandler(this, 5))
        // The collector ends with the view.
        viewLifecycleOwner.lifecycleScope.launch(block = TabPreviewLifecycleCollector(this, null))
        // Runs on every view creation, so a reopened preview asks for the tab list again.
        browserTabViewModel.value.refreshTabs()
    }

    /** Lays the tab list out in the current style. */
    fun refresh() {
        val context = requireContext()
        // The default is two columns. A stored value that is not an Int throws ClassCastException
        // here.
        listStyle = MMKVUtil.get(prefKey, 1) as Int
        // Any style other than 0 or 2 falls back to two columns.
        previewBinding.tabList.layoutManager = when (listStyle) {
            0 -> LinearLayoutManager(context)
            2 -> GridLayoutManager(context, 3)
            else -> GridLayoutManager(context, 2)
        }
        // Rebinds every row for the new layout.
        tabPreviewAdapter?.notifyDataSetChanged()
    }

    /** Leaves the preview (it is on the activity's back stack). */
    fun hidePreview() {
        // popBackStack after the state is saved throws IllegalStateException, so in that case, or
        // when detached, the preview stays.
        if (isAdded && !parentFragmentManager.isStateSaved) parentFragmentManager.popBackStack()
    }

    /** Private browsing off: the window may be captured again. */
    fun disablePrivacy() {
        // Without FLAG_SECURE the window can again be captured in screenshots, recordings and the
        // recent-apps view.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
