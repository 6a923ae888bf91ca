/*
 * Mirrors each boolean handed to it onto the browser fragment's selectButton. create unboxes the
 * value into Z$0 on a fresh instance that carries the fragment. invokeSuspend sets the button's
 * selected state first and then makes the button visible.
 */
package app.browser.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.welveno.android.rocketbrowser.databinding.FragmentBrowserBinding;
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment;

public final class SelectedStateCollector extends SuspendLambda implements Function2 {
    public boolean Z$0;
    public final BrowserFragment this$0;

    public SelectedStateCollector(BrowserFragment browserFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = browserFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SelectedStateCollector selectedStateCollector = new SelectedStateCollector(this.this$0, continuation);
        // Unboxing throws a NullPointerException if the value is null.
        selectedStateCollector.Z$0 = (Boolean) obj;
        return selectedStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SelectedStateCollector) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean z8 = this.Z$0;
        BrowserFragment browserFragment = this.this$0;
        // binding is read again before the second step, and each read throws
        // UninitializedPropertyAccessException if it is null.
        FragmentBrowserBinding fragmentBrowserBinding = browserFragment.binding;
        if (fragmentBrowserBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentBrowserBinding.selectButton.setSelected(z8);
        FragmentBrowserBinding fragmentBrowserBinding2 = this.this$0.binding;
        if (fragmentBrowserBinding2 != null) {
            // 0 is View.VISIBLE. The button is shown for true and false alike, so the first value
            // to arrive also reveals it.
            fragmentBrowserBinding2.selectButton.setVisibility(0);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
