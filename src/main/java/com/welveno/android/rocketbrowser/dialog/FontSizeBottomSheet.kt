package com.welveno.android.rocketbrowser.dialog

import android.app.Activity
import android.view.LayoutInflater
import app.dialog.click.BottomSheetDismissListener
import app.dialog.click.FontSizeStepClickListener
import app.dialog.click.SliderListener
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.welveno.android.rocketbrowser.databinding.DialogFontSizeBinding
import extensions.onClick

/**
 * Font-size sheet: a slider over 80..160 in steps of 20 and a smaller/larger button on each side
 * (FontSizeStepClickListener steps the slider by 20). Every value the slider lands on is handed
 * to [onChanged] through SliderListener.
 */
class FontSizeBottomSheet(activity: Activity, private val onChanged: (Any?) -> Unit) : QMUIBottomSheet(activity) {
    val binding: DialogFontSizeBinding = DialogFontSizeBinding.inflate(LayoutInflater.from(activity))

    init {
        binding.slider.setRange(80f, 160f)
        // Four steps over 80..160 give the stops 80, 100, 120, 140 and 160. Auto-bonding snaps the
        // thumb to the nearest stop.
        binding.slider.setSteps(4)
        binding.slider.setStepsAutoBonding(true)
        // Called for every value the slider lands on, not only when the sheet is closed.
        binding.slider.setOnRangeChangedListener(SliderListener(onChanged, 0))
        binding.btnDecrease.onClick(FontSizeStepClickListener(this, 0))
        binding.btnIncrease.onClick(FontSizeStepClickListener(this, 1))
        binding.btnCancel.onClick(BottomSheetDismissListener(this, 0))
        addContentView(binding.root)
    }
}
