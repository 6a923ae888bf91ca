/*
 * Reads its category id from the "id" argument in onCreate, then shows a five-column grid through
 * ItemLinkShortCutAdapter. The adapter receives this fragment itself and launches adds on the
 * fragment's view lifecycle scope. ItemLinkLifecycleCollector starts once the view exists and
 * stops with it. The view model is the activity's shared instance.
 */
package com.welveno.android.rocketbrowser.ui.shortcut

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.shortcut.ItemLinkLifecycleCollector
import com.welveno.android.rocketbrowser.databinding.FragmentShortCutPickerBinding
import com.welveno.android.rocketbrowser.ui.shortcut.adapter.ItemLinkShortCutAdapter
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import kotlinx.coroutines.launch
import model.ShortCut2

/**
 * One category page of the tabbed link page: the category's shortcuts (argument "id") in a grid,
 * each with an add button.
 */
class ItemLinkShortCutFragment : Fragment() {

    companion object {
        /** Category id of a page created without arguments. */
        @JvmField
        val DEFAULT_ID = -1
    }

    val viewModel: Lazy<ShortCutViewModel> = activityViewModels<ShortCutViewModel>()

    @JvmField
    var mCategoryId = DEFAULT_ID

    @JvmField
    val mShortCutList = ArrayList<ShortCut2>()

    lateinit var mItemLinkShortCutAdapter: ItemLinkShortCutAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt's default covers a missing key and the elvis covers absent arguments; e.g. a page
        // created without a Bundle keeps -1.
        mCategoryId = arguments?.getInt("id", DEFAULT_ID) ?: DEFAULT_ID
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentShortCutPickerBinding.inflate(inflater, container, false)
        // Built per view and given this fragment, through which it reaches viewLifecycleOwner;
        // that owner exists only while a view does.
        mItemLinkShortCutAdapter = ItemLinkShortCutAdapter(this)
        // Five columns: e.g. 12 shortcuts fill two full rows and leave 2 on a third.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 5)
        binding.recyclerView.adapter = mItemLinkShortCutAdapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch { ItemLinkLifecycleCollector() }
    }
}
