/*
 * Stand-in for the RangeSeekBar library (com.github.Jay-Goo:RangeSeekBar), which no registry here
 * serves: the thumb of a single-value RangeSeekBar, which knows the value it stands at.
 */
package com.jaygoo.widget;

public class SeekBar {
    private final RangeSeekBar owner;

    SeekBar(RangeSeekBar owner) {
        this.owner = owner;
    }

    /** The value the thumb stands at, within the bar's range. */
    public float getProgress() {
        return owner.getValue();
    }
}
