package com.welveno.android.rocketbrowser.ui.shortcut

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.shortcut.linkShortCutAllLifecycleSuspend
import com.welveno.android.rocketbrowser.databinding.FragmentLinkShortCutAllBinding
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import kotlinx.coroutines.launch
import model.ShortCutCategory2

/**
 * Link page as tabs: one ItemLinkShortCutFragment page per category, built from the first
 * shortcut result (LinkShortCutAllCollector), with the category names on the tabs.
 */
class LinkShortCutAllFragment : Fragment() {

    /**
     * Scoped to the activity, so every page of ShortCutActivity shares this one ViewModel and its
     * state.
     */
    val viewModel: ShortCutViewModel by activityViewModels()

    /**
     * Set anew on each onCreateView, so it holds the binding of the current view.
     */
    @JvmField
    var binding: FragmentLinkShortCutAllBinding? = null

    @JvmField
    val categoryList = ArrayList<ShortCutCategory2>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLinkShortCutAllBinding.inflate(inflater, container, false)
        this.binding = binding
        // The pages are built again for the new view.
        categoryList.clear()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the view's lifecycle scope, so the work stops when the view is destroyed, even
        // if the fragment lives on.
        viewLifecycleOwner.lifecycleScope.launch { linkShortCutAllLifecycleSuspend(this@LinkShortCutAllFragment) }
    }

    /** One page per category, in the order of the categories. */
    class PagerAdapter(fragment: Fragment, private val pages: List<Fragment>) : FragmentStateAdapter(fragment) {
        override fun getItemCount() = pages.size

        /**
         * A position maps straight to a list index, so page order is list order.
         */
        override fun createFragment(position: Int) = pages[position]
    }
}
