package app.browser.callbacks;

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import util.Extensions;

/**
 * Starts all of the fragment's collectors as sibling coroutines in the scope it receives.
 */
public final class BrowserFragmentLauncher extends SuspendLambda implements Function2 {
    public Object scope;
    public final BrowserFragment fragment;

    public BrowserFragmentLauncher(BrowserFragment browserFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = browserFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BrowserFragmentLauncher browserFragmentLauncher = new BrowserFragmentLauncher(this.fragment, continuation);
        browserFragmentLauncher.scope = obj;
        return browserFragmentLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BrowserFragmentLauncher browserFragmentLauncher = new BrowserFragmentLauncher(this.fragment, (Continuation) obj2);
        browserFragmentLauncher.scope = (CoroutineScope) obj;
        Unit unit = Unit.INSTANCE;
        browserFragmentLauncher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        BrowserFragment browserFragment = this.fragment;
        // Each launch passes default context and start arguments with mask 3, and a null
        // continuation the launcher fills in.
        Extensions.launch(coroutineScope, null, 0, new BrowserFragmentViewCollector(browserFragment, null), 3);
        // The collectors run independently, so the launch order sets only their start order, not
        // the order in which they handle values.
        Extensions.launch(coroutineScope, null, 0, new BrowserFragmentCollector(browserFragment, null), 3);
        Extensions.launch(coroutineScope, null, 0, new BrowserFragmentStateCollector(browserFragment, null), 3);
        Extensions.launch(coroutineScope, null, 0, new FragmentStateCollector(browserFragment, null), 3);
        Extensions.launch(coroutineScope, null, 0, new FavoriteStateCollector(browserFragment, null), 3);
        Extensions.launch(coroutineScope, null, 0, new FragmentNavigationCollector(browserFragment, null), 3);
        Extensions.launch(coroutineScope, null, 0, new FragmentOptionsCollector(browserFragment, null), 3);
        Extensions.launch(coroutineScope, null, 0, new BrowserFragmentFlowCollector(browserFragment, null), 3);
        Extensions.launch(coroutineScope, null, 0, new ShortcutEntryCollector(browserFragment, null), 3);
        Extensions.launch(coroutineScope, null, 0, new BrowserFragmentMenuCollector(browserFragment, null), 3);
        // Returns right after launching; the collectors keep running until the scope is cancelled.
        return Unit.INSTANCE;
    }
}
