package tasks;

import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine ScanResultCallback launches on the fragment's lifecycle scope once the camera
 * permission is granted: it runs the fragment's action (opening the scanner).
 */
public final class FragmentActionTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final BrowserFragment fragment;
    private final Function0<Object> action;

    public FragmentActionTask(BrowserFragment fragment, Function0<Object> action, Continuation<? super Unit> continuation) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The action's return value is dropped and Unit returned, so the coroutine completes right
        // after the action.
        action.invoke();
        return Unit.INSTANCE;
    }
}
