/*
 * Turns a received tab count into the tab badge. It writes the count text, toggles a separate
 * "more" view, and opens a blank tab when the tab manager's history is empty. Each emitted count
 * gets its own instance through invoke, which runs invokeSuspend once without suspending.
 */
package app.browser.callbacks;

import androidx.appcompat.widget.AppCompatTextView;

import com.welveno.android.rocketbrowser.databinding.ActivityBrowserBinding;
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import util.Extensions;

public final class BrowserActivityTabCountBadge extends SuspendLambda implements Function2<Object, Object, Object> {
    public int tabCount;
    public final BrowserActivity activity;

    public BrowserActivityTabCountBadge(BrowserActivity browserActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = browserActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Any Number is accepted and truncated by intValue, so a null or non-numeric value throws
        // here.
        int intValue = ((Number) obj).intValue();
        BrowserActivityTabCountBadge browserActivityTabCountBadge = new BrowserActivityTabCountBadge(this.activity, continuation);
        browserActivityTabCountBadge.tabCount = intValue;
        return browserActivityTabCountBadge;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        Continuation continuation = (Continuation) obj2;
        BrowserActivityTabCountBadge browserActivityTabCountBadge = new BrowserActivityTabCountBadge(this.activity, continuation);
        browserActivityTabCountBadge.tabCount = intValue;
        Unit unit = Unit.INSTANCE;
        browserActivityTabCountBadge.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String valueOf;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int count = this.tabCount;
        // Counts above 9 show "9" and the overflow marker
        if (count <= 0) {
            // A count of zero or less clears the text instead of showing "0".
            valueOf = "";
        } else if (count <= 9) {
            valueOf = String.valueOf(count);
        } else {
            // For example, a count of 42 lands here and shows "9", and the check on textTabMore
            // below turns that view on because 42 > 9.
            valueOf = "9";
        }
        BrowserActivity browserActivity = this.activity;
        ActivityBrowserBinding activityBrowserBinding = browserActivity.binding;
        // Both reads of the binding throw the uninitialized-property exception if the activity has
        // not set it yet.
        if (activityBrowserBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityBrowserBinding.textTabCount.setText(valueOf);
        ActivityBrowserBinding activityBrowserBinding2 = browserActivity.binding;
        if (activityBrowserBinding2 != null) {
            AppCompatTextView appCompatTextView = activityBrowserBinding2.textTabMore;
            Intrinsics.checkNotNullExpressionValue(appCompatTextView, "textTabMore");
            // This view is visible only for counts above 9, the same case in which the text is
            // capped.
            Extensions.setVisible(appCompatTextView, count > 9);
            // This check reads the tab manager's history rather than the count, so a blank tab can
            // be opened even when the count is positive.
            if (browserActivity.getTabManager().history.isEmpty()) {
                browserActivity.openNewTab("");
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
