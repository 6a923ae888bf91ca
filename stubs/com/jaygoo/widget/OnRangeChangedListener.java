/*
 * Stand-in for the RangeSeekBar library (com.github.Jay-Goo:RangeSeekBar), which no registry here
 * serves: the listener the slider reports its value changes to.
 */
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
