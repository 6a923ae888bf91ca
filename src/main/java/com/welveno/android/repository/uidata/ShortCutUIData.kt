package com.welveno.android.repository.uidata

import model.ShortCut2
import model.ShortCutCategory2

/** A shortcut category with its shortcuts, as the shortcut DAO loads them. */
data class ShortCutUIData(val category: ShortCutCategory2, val shortCutList: List<ShortCut2>)
