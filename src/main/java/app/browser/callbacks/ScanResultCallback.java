/*
 * Handles two kinds of result for the browser fragment. onResult receives a yes/no answer and
 * closes the fragment's dialog. On yes it schedules openScanner through a FragmentActionTask in
 * the fragment's lifecycle scope. onActivityResult receives the result of a launched activity and
 * passes a non-blank "scannedText" extra to handleInput.
 */
package app.browser.callbacks;

import android.app.Dialog;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleKt;

import callback.ResultCallback;
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import tasks.FragmentActionTask;

public final class ScanResultCallback implements ActivityResultCallback, ResultCallback {
    public final BrowserFragment this$0;

    public ScanResultCallback(BrowserFragment browserFragment) {
        this.this$0 = browserFragment;
    }

    @Override
    public final void onResult(boolean value) {
        BrowserFragment browserFragment = this.this$0;
        Intrinsics.checkNotNullParameter(browserFragment, "this$0");
        Dialog dialog = browserFragment.dialog;
        // The dialog is dismissed whatever the answer is, before the answer is checked.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (value) {
            // openScanner is wrapped in a function rather than called directly, so it can be
            // handed to FragmentActionTask.
            kotlin.jvm.functions.Function0<Object> browserTabActionHandler = () -> { browserFragment.openScanner(); return kotlin.Unit.INSTANCE; };
            Lifecycle lifecycle = browserFragment.getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
            // The task runs in the lifecycle's coroutine scope, so it is cancelled if the
            // fragment's lifecycle is destroyed.
            BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FragmentActionTask(browserFragment, browserTabActionHandler, null));
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        BrowserFragment browserFragment = this.this$0;
        Intrinsics.checkNotNullParameter(browserFragment, "this$0");
        // -1 is Activity.RESULT_OK, so cancelled or failed results are ignored.
        if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            String stringExtra = data != null ? data.getStringExtra("scannedText") : null;
            // A missing intent, a missing extra or whitespace-only text such as "  " is dropped.
            if (stringExtra != null && !StringsKt.isBlank(stringExtra)) {
                browserFragment.handleInput(stringExtra);
            }
        }
    }
}
