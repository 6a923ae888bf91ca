/*
 * A check box that takes part in QMUI skinning. It offers a default "button" skin attribute. When
 * a skin is applied, it swaps its button drawable for the drawable that attribute resolves to, and
 * passes every other attribute to the manager's default handling.
 */
package com.welveno.android.rocketbrowser.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.collection.SimpleArrayMap
import com.jsddx.cfspeedbrowser.R
import com.qmuiteam.qmui.skin.IQMUISkinHandlerView
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.skin.defaultAttr.IQMUISkinDefaultAttrProvider
import com.qmuiteam.qmui.util.QMUIResHelper

class SkinCheckBox @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, attrs: Int = 0
) : AppCompatCheckBox(context, attributeSet, attrs), IQMUISkinDefaultAttrProvider, IQMUISkinHandlerView {

    override fun handle(
        manager: QMUISkinManager,
        skin: Int,
        theme: Resources.Theme,
        attrs: SimpleArrayMap<String, Int>?
    ) {
        // A null or empty map means there is nothing to apply.
        if (attrs == null || attrs.isEmpty()) return
        for (i in 0 until attrs.size()) {
            val name = attrs.keyAt(i)
            val id = attrs.valueAt(i)
            if (KeyButton == name) {
                // The drawable is resolved against the current theme of the default skin manager,
                // not the theme passed in.
                buttonDrawable = QMUIResHelper.getAttrDrawable(
                    context, QMUISkinManager.defaultInstance(context).currentTheme, id
                )
            } else {
                manager.defaultHandleSkinAttr(this, theme, name, id)
            }
        }
    }

    companion object {
        const val KeyButton = "button"

        /**
         * One map shared by every instance. It links the button key to the blue check box icon
         * attribute.
         */
        private val DefaultAttrs: SimpleArrayMap<String, Int> = SimpleArrayMap<String, Int>(1)

        init {
            DefaultAttrs.put(KeyButton, R.attr.app_skin_icon_check_box_blue)
        }
    }

    /**
     * Returns the shared map itself, not a copy.
     */
    override fun getDefaultSkinAttrs(): SimpleArrayMap<String, Int> {
        return DefaultAttrs
    }
}
