/*
 * Steps the font-size slider by 20 progress units per tap: mode 0 moves it down and any other mode
 * moves it up. Each step reads the current value from the slider's left seek bar.
 */
package app.dialog.click

import android.view.View
import com.welveno.android.rocketbrowser.dialog.FontSizeBottomSheet

class FontSizeStepClickListener(private val sheet: FontSizeBottomSheet, private val mode: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                val seekBar = this.sheet.binding.slider.leftSeekBar
                // For example, progress 100 becomes 80 here and 120 in the other branch.
                this.sheet.binding.slider.setProgress(seekBar.progress - 20)
            }
            else -> {
                val seekBar = this.sheet.binding.slider.leftSeekBar
                this.sheet.binding.slider.setProgress(seekBar.progress + 20)
            }
        }
    }
}
