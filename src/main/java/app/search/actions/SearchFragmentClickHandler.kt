/*
 * Dispatches clicks in the search fragment by the kind fixed at construction. Kind 9 receives a
 * SearchEngine or null and selects it in the view model; every other kind receives a View and goes
 * to handleView. Kind 10 builds a bottom sheet of engines whose item listener is a new kind-9
 * handler. Choosing a sheet item therefore loops back into this class to select that engine.
 */
package app.search.actions

import android.view.View
import com.welveno.android.rocketbrowser.ui.search.SearchFragment
import com.jsddx.cfspeedbrowser.R
import app.dialog.click.BottomSheetDismissListener
import app.dialog.click.DismissListener
import app.dialog.click.ItemClickListener
import app.dialog.click.SearchEngineDialogs
import model.SearchEngine
import extensions.onClick
import app.browser.callbacks.FormatProvider
import kotlinx.coroutines.runBlocking
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet.BottomListSheetBuilder
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListItemModel
import com.qmuiteam.qmui.skin.QMUISkinManager

class SearchFragmentClickHandler(
    private val fragment: SearchFragment,
    private val kind: Int
) : (Any?) -> Unit {
    /**
     * The argument's type depends on kind: a SearchEngine or null for kind 9, and a View for every
     * other kind. Any other type fails at the cast.
     */
    override fun invoke(engine: Any?) {
        // For kind 9, a null engine is ignored.
        if (kind == 9) {
            (engine as SearchEngine?)?.let { fragment.viewModel.selectEngine(it.id) }
        } else {
            handleView(engine as View)
        }
    }

    private fun handleView(item: View) {
        when (kind) {
            // Kind 0 only leaves edit mode; unlike the else branch, it does not touch the
            // snackbar.
            0 -> fragment.searchHistorySectionAdapter.isEditing = false
            1 -> {
                // Kind 1 clears or goes back: with text in the box it empties the query, and
                // otherwise it pops the back stack. A null text counts as length 0.
                if ((fragment.binding.searchEdit.text?.length ?: 0) > 0) {
                    fragment.setQuery("")
                } else {
                    fragment.parentFragmentManager.popBackStackImmediate()
                }
            }

            10 -> {
                // Search engine picker sheet
                val icons = SearchEngineDialogs.engineIcons
                val context = fragment.requireContext()
                val model = fragment.viewModel
                @Suppress("UNCHECKED_CAST")
                val engines = runBlocking(block = SearchEnginesQuery(model, null)) as List<SearchEngine>
                val onClickEngine = SearchFragmentClickHandler(fragment, 9)
                val defaultTheme = FormatProvider.NULL_PROVIDER
                // For engines [A, B(preferred), C] this gives 1, so the second row gets the right
                // mark; with no preferred engine it gives -1.
                val selectedIndex =
                    engines.indexOfFirst { searchEngine -> searchEngine.preferred }
                val bottomSheetBinding =
                    SearchEngineDialogs.inflateCancelBinding(context)
                val bottomGridSheetBuilder =
                    BottomListSheetBuilder(context, true).apply {
                        setNeedRightMark(true)
                        setCheckedIndex(selectedIndex)
                        setSkinManager(QMUISkinManager.defaultInstance(context))
                        setTitle(context.resources.getText(R.string.text_search_engine))
                        setAllowDrag(true)
                        for (engine in engines) {
                            // The icon is looked up by engine id, with icon_engine_default as the
                            // fallback value.
                            val icon = icons[engine.id, R.drawable.icon_engine_default]
                            addItem(
                                QMUIBottomSheetListItemModel(
                                    engine.name,
                                    engine.id.toString()
                                )
                                    .also { it.image(icon) }
                            )
                        }
                        setGravityCenter(true)
                    }.apply {
                        addContentFooterView(bottomSheetBinding.root)
                    }.apply {
                        // The listener gets the same engines list the rows were added from, in the
                        // same order, together with the kind-9 handler.
                        setOnSheetItemClickListener(ItemClickListener(onClickEngine, engines, 1))
                        setOnBottomDialogDismissListener(DismissListener(defaultTheme, 1))
                    }
                val bottomSheet = bottomGridSheetBuilder.build()
                val cancelButton = bottomSheetBinding.btnCancel
                // The footer's cancel button dismisses the built sheet, so it can only be wired
                // after build().
                cancelButton.onClick(
                    BottomSheetDismissListener(
                        bottomSheet,
                        4
                    )
                )
                bottomSheet.show()
            }

            3 -> {
                // Kind 3 always pops the back stack, whereas kind 1 first clears any text.
                fragment.parentFragmentManager.popBackStackImmediate()
            }

            else -> {
                // Every other kind, including 2, leaves edit mode and also dismisses the edit
                // snackbar.
                fragment.searchHistorySectionAdapter.isEditing = false
                fragment.editSnackbar.dismiss()
            }
        }
    }
}
