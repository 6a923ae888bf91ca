package app.sheet

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListAdapter

/** Reaches into a list sheet built by QMUI's BottomListSheetBuilder. */
object BottomSheetAdapters {
    /** The adapter of the sheet's option list, or null when the sheet shows no such list. */
    @JvmStatic
    fun getListAdapter(sheet: QMUIBottomSheet): QMUIBottomSheetListAdapter? = find(sheet.window?.decorView)

    /**
     * Searches the view tree depth-first; the first RecyclerView holding a QMUI list adapter wins.
     * A null view, or a sheet with no window, gives null.
     */
    private fun find(view: View?): QMUIBottomSheetListAdapter? {
        if (view is RecyclerView && view.adapter is QMUIBottomSheetListAdapter) return view.adapter as QMUIBottomSheetListAdapter
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
