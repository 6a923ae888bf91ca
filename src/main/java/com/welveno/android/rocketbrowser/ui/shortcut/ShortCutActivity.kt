package com.welveno.android.rocketbrowser.ui.shortcut

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.shortcut.ShortCutCloseListener
import com.google.android.material.tabs.TabLayoutMediator
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.databinding.ActivityShortCutBinding
import com.welveno.android.rocketbrowser.ui.BaseActivity
import extensions.onClick

/**
 * Adds shortcuts to the home grid: a page of the platform's link categories (a tab each), a page of
 * the user's bookmarks, one of the visited pages, and the newer link page (LinkShortCutNewFragment:
 * the recently used links and every category in one list, with a search box). The pages share one
 * ShortCutViewModel; the close button finishes the screen.
 */
class ShortCutActivity : BaseActivity() {

    lateinit var binding: ActivityShortCutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShortCutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.close.onClick(ShortCutCloseListener(this))

        // The array sets both the page count and the tab titles, so it must hold one title per
        // page, in the order used below.
        val titles = resources.getStringArray(R.array.short_cut_picker_pages)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = titles.size

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> LinkShortCutAllFragment()
                1 -> FavoritesShortCutFragment()
                2 -> HistoryShortCutFragment()
                else -> LinkShortCutNewFragment()
            }
        }
        // attach() needs the pager's adapter already set. It builds the tabs from it and keeps
        // them in step with the pager.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }
}
