package com.welveno.android.rocketbrowser.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import androidx.collection.SimpleArrayMap
import com.google.android.material.tabs.TabLayout
import com.qmuiteam.qmui.skin.IQMUISkinHandlerView
import com.qmuiteam.qmui.skin.QMUISkinManager

/**
 * A TabLayout that follows the app's QMUI skin (day/night): every skin attribute set on it is
 * applied through the skin manager's default handling when the skin changes.
 */
class SkinTabLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, attrs: Int = 0
) : TabLayout(context, attributeSet, attrs), IQMUISkinHandlerView {

    override fun handle(
        manager: QMUISkinManager,
        skin: Int,
        theme: Resources.Theme,
        attrs: SimpleArrayMap<String, Int>?
    ) {
        // A null or empty map leaves the tabs as they are.
        if (attrs == null || attrs.isEmpty()) return
        for (i in 0 until attrs.size()) {
            // Each name and value pair is passed on unchanged to the manager's default handling.
            manager.defaultHandleSkinAttr(this, theme, attrs.keyAt(i), attrs.valueAt(i))
        }
    }
}
