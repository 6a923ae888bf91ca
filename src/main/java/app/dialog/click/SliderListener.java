package app.dialog.click;

import com.jaygoo.widget.a_2;

/**
 * Forwards the slider value only when it falls on the set checked below; other values are dropped.
 */
public final class SliderListener implements a_2 {
    public final i7.c_2 onValueChange;
    public final int mode;

    public SliderListener(i7.c_2 onValueChange, int mode) {
        this.mode = mode;

        this.onValueChange = onValueChange;
    }

    @Override
    public void a(float value) {
        switch (this.mode) {
            case 0:
                // The float is truncated, so 99.9 becomes 99. Q0 tests the truncated value against
                // the set H0 derives from the range 80 to 160 with 20.
                int size = (int) value;
                if (w6.w_2.q0(s7.d0_2.H0(new o7.f(80, 160), 20), size)) {
                    this.onValueChange.invoke(Integer.valueOf(size));
                    return;
                }
                return;
            default:
                int otherSize = (int) value;
                if (w6.w_2.q0(s7.d0_2.H0(new o7.f(80, 160), 20), otherSize)) {
                    this.onValueChange.invoke(Integer.valueOf(otherSize));
                    return;
                }
                return;
        }
    }
}
