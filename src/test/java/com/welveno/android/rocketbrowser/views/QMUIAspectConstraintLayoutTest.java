/*
 * Checks under Robolectric that the layout's measured height follows its width by the ratio given
 * to setRadio, and that without a ratio the exact height spec is kept.
 */
package com.welveno.android.rocketbrowser.views;

import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QMUIAspectConstraintLayoutTest {

    /**
     * Both specs are EXACTLY, so a height other than the one passed in can only come from the
     * layout's own ratio handling.
     */
    private static int measuredHeight(QMUIAspectConstraintLayout layout, int width, int height) {
        layout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        return layout.getMeasuredHeight();
    }

    @Test
    public void heightFollowsWidthByTheRatio() {
        QMUIAspectConstraintLayout layout =
                new QMUIAspectConstraintLayout(RuntimeEnvironment.getApplication());
        layout.setRadio(16, 9);
        // A width of 320 at 16:9 gives 320 * 9 / 16 = 180, which replaces the exact height of 500.
        assertEquals(180, measuredHeight(layout, 320, 500));
    }

    @Test
    public void withoutRatioTheSpecIsKept() {
        QMUIAspectConstraintLayout layout =
                new QMUIAspectConstraintLayout(RuntimeEnvironment.getApplication());
        assertEquals(500, measuredHeight(layout, 320, 500));
    }
}
