/*
 * Turns slider movement into discrete size values: only the left value is used, and the callback
 * fires just when its whole part lands on 80, 100, 120, 140 or 160; both modes behave the same.
 */
package app.dialog.click;

import com.jaygoo.widget.OnRangeChangedListener;

public final class SliderListener implements OnRangeChangedListener {
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final int mode;

    public SliderListener(kotlin.jvm.functions.Function1 onValueChange, int mode) {
        this.mode = mode;

        this.onValueChange = onValueChange;
    }

    @Override
    public void onRangeChanged(com.jaygoo.widget.RangeSeekBar view, float value, float rightValue, boolean isFromUser) {
        switch (this.mode) {
            case 0:
                // The float is truncated, so 99.9 becomes 99. contains tests the truncated value against
                // the progression step derives from the range 80 to 160 with 20.
                int size = (int) value;
                // E.g. 120.4 truncates to 120 and is reported, while 119.9 gives 119 and is
                // dropped; repeated events at the same step report it again.
                if (kotlin.collections.CollectionsKt.contains(kotlin.ranges.RangesKt.step(new kotlin.ranges.IntRange(80, 160), 20), size)) {
                    this.onValueChange.invoke(Integer.valueOf(size));
                    return;
                }
                return;
            default:
                int otherSize = (int) value;
                if (kotlin.collections.CollectionsKt.contains(kotlin.ranges.RangesKt.step(new kotlin.ranges.IntRange(80, 160), 20), otherSize)) {
                    this.onValueChange.invoke(Integer.valueOf(otherSize));
                    return;
                }
                return;
        }
    }

    /**
     * Touch start and stop need no handling, since only value changes matter.
     */
    @Override
    public void onStartTrackingTouch(com.jaygoo.widget.RangeSeekBar view, boolean isLeft) {
    }

    @Override
    public void onStopTrackingTouch(com.jaygoo.widget.RangeSeekBar view, boolean isLeft) {
    }
}
