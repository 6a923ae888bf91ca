/*
 * Turns a shortcut result into fragment state. On success it rebuilds the category and shortcut
 * lists and adds a recently used category when saved names match. It then rebuilds the tabs,
 * publishes the data and re-applies any query. On error it shows the message. The fragment lists
 * are cleared on each load, so a new result replaces the old one.
 */
package app.shortcut

import app.browser.callbacks.RecentlyUsedNames
import model.ShortCutCategory2
import util.CurrentProcess
import com.welveno.ad.util.MMKVUtil
import com.welveno.android.repository.network.Result
import com.welveno.android.repository.uidata.ShortCutUIData
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutNewFragment
import com.google.gson.Gson

suspend fun linkShortCutNewLoadSuspend(fragment: LinkShortCutNewFragment, result: Result<List<ShortCutUIData>>) {
    fragment.apply {
        when (result) {
            is Result.Success -> {
                // UI数据
                uiDataList.clear()
                uiDataList.addAll(result.data)
                // 分类
                categories.clear()
                // 所有快捷方式
                shortCuts.clear()
                // 最近使用
                recentShortCuts.clear()
                // 组合分类和快捷方式数据
                uiDataList.forEach { uiData ->
                    categories.add(uiData.category)
                    // Shortcuts are flattened in category order; one that appears in two
                    // categories is added twice.
                    uiData.shortCutList.forEach {
                        shortCuts.add(it)
                    }
                }

                // 获取最近的常用数据并筛选出来
                val recentlyUsedNames = MMKVUtil.get("RecentlyNames", "") as String
                var recentlyUsedNames2 = RecentlyUsedNames(ArrayList<Any?>())
                // An empty stored value skips parsing, so the empty default list is kept.
                if (recentlyUsedNames.isNotEmpty())
                    recentlyUsedNames2 = Gson().fromJson(recentlyUsedNames, RecentlyUsedNames::class.java)
                if (recentlyUsedNames2.items.isNotEmpty()) {
                    // Matches follow the saved-name order, and a name that matches several
                    // shortcuts adds each of them: saved names [b, a] with shortcuts a and b give
                    // recent [b, a].
                    recentlyUsedNames2.items.forEach itemLabel@ { itemName ->
                        shortCuts.forEach sc@{ sc ->
                            if (itemName == sc.name) {
                                recentShortCuts.add(sc)
                            }
                        }
                    }
                }

                // 添加recentlyUsed
                if (recentShortCuts.size > 0) {
                    val recentlyUsed = ShortCutCategory2(-1, "最近使用", 0);
                    // Inserting at index 0 in both lists keeps categories[i] as the category of
                    // uiDataList[i].
                    uiDataList.add(0, ShortCutUIData(recentlyUsed, recentShortCuts))
                    categories.add(0, recentlyUsed)
                }

                // Old tabs are removed so that repeated loads don't add duplicate tabs.
                binding.tabs.removeAllTabs()
                // 生成分类导航tab选项
                categories.forEach {
                    val tab = binding.tabs.newTab()
                    tab.text = it.name
                    binding.tabs.addTab(tab)
                }
                // Each load replaces the listener added by the previous load.
                binding.tabs.clearOnTabSelectedListeners()
                binding.tabs.addOnTabSelectedListener(LinkShortCutNewTabListener(this))
                // 绑定到UI
                uiData.value = uiDataList.toList()

                // 如果搜索内容有值那么搜索
                if (binding.searchBar.text.toString().isNotEmpty()) {
                    search(binding.searchBar.text.toString())
                }
            }

            is Result.Error -> {
                CurrentProcess.showError(this,result.error.errorMessage)
            }
            else -> Unit
        }

    }

}
