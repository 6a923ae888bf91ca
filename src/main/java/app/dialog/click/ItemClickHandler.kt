/*
 * Routes list clicks from several dialogs and a shortcut list through one handler. The three
 * untyped constructor values are cast to different types depending on the callback and the mode,
 * so callers must pass the matching trio. Item clicks serve a nested shortcut list and forward an
 * add-button click, with an action object, to the outer adapter's callback. Child clicks either
 * report the picked option and close a dialog, or store a picked user agent on a sheet and move
 * the list's selection marker.
 */
package app.dialog.click

import android.view.View
import model.SearchEngine
import model.ShortCut2
import model.UserAgent
import app.listener.ItemChildClickListener
import app.listener.ItemClickListener
import app.popup.PopupDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welveno.android.rocketbrowser.dialog.CustomDialog
import com.welveno.android.rocketbrowser.dialog.SearchEngineDialogAdapterK2
import com.welveno.android.rocketbrowser.dialog.UaBottomSheet
import com.welveno.android.rocketbrowser.ui.browser.adapter.UaSetCenterAdapter
import com.welveno.android.rocketbrowser.ui.shortcut.adapter.NewLinkShortCutAdapter
import com.welveno.android.rocketbrowser.ui.shortcut.adapter.ScrollToSelectedAction
import com.jsddx.cfspeedbrowser.R
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog
import kotlin.jvm.internal.Ref

/**
 * What target, owner and holder mean comes only from the casts below; a trio of the wrong types
 * throws ClassCastException on the first click.
 */
class ItemClickHandler(
    private val kind: Int,
    private val target: Any,
    private val owner: Any,
    private val holder: Any
) : ItemClickListener,
    ItemChildClickListener {

    /**
     * Does not look at kind; pos indexes the inner adapter's data, which must hold ShortCut2
     * entries.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, v: View, pos: Int) {
        val viewAdapter = target as NewLinkShortCutAdapter.NewLinkItemAdapter
        val outerAdapter = owner as NewLinkShortCutAdapter
        val viewHolder = holder as BaseViewHolder

        val shortcut = viewAdapter.data[pos] as ShortCut2
        // Only clicks on the add view do anything; other views are ignored.
        if (v.id == R.id.add) {
            val action = ScrollToSelectedAction(
                item = shortcut,
                itemAdapter = viewAdapter,
                position = pos,
                parent = outerAdapter,
                holder = viewHolder,
            )
            // The callback receives the shortcut together with an action that bundles its
            // position, both adapters and the view holder.
            outerAdapter.callback.invoke(shortcut, action)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            // Modes 0 and 1 use getOrNull, so an out-of-range position passes null to onPick
            // instead of throwing; they differ only in how the dialog is closed.
            0 -> {
                val onPick = target as (Any?) -> Unit
                val options = owner as List<Any?>
                val popup = holder as QMUIBaseDialog
                onPick(options.getOrNull(position))
                popup.dismiss()
            }

            1 -> {
                val onPick = target as (Any?) -> Unit
                val options = owner as List<Any?>
                val popup = holder as PopupDialog
                onPick(options.getOrNull(position))
                popup.dialog.dismiss()
            }

            // Mode 2 indexes the data directly and dismisses before onPick runs, so an
            // out-of-range position throws before anything closes.
            2 -> {
                val adapterRef = owner as SearchEngineDialogAdapterK2
                val holderRef = holder as CustomDialog
                val onPick = target as (Any?) -> Unit
                val engine = adapterRef.data[position] as SearchEngine
                holderRef.dismiss()
                onPick(engine)
            }

            else -> {
                // Fallback: an out-of-range position stores a null user agent on the sheet, and
                // the selection marker still moves to that position.
                val adapterRef = owner as List<Any?>
                val holderRef = holder as Ref.ObjectRef<*>
                val userAgent = adapterRef.getOrNull(position) as UserAgent?
                val sheet = target as UaBottomSheet
                sheet.adapter = userAgent
                // If the ref's element is null, the sheet is still updated but no list is redrawn.
                val holderAdapter = holderRef.element as UaSetCenterAdapter?
                holderAdapter?.selectedPosition = position
                holderAdapter?.notifyDataSetChanged()
            }
        }
    }
}
