/*
 * Pushes each list of shortcut entries into the browser fragment's shortCutEntryAdapter and keeps
 * the edit UI and the shortcut grid in step with it. create stores the list in items on a fresh
 * instance that carries the fragment. invokeSuspend submits the list, and ends edit mode when the
 * list is empty and an edit snackbar exists. It then schedules a delayed task on the shortcut
 * RecyclerView. The adapter and binding must be set on the fragment before the first list arrives.
 */
package app.browser.callbacks;

import androidx.compose.ui.text.input.DispatchRunnable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.welveno.android.rocketbrowser.databinding.FragmentBrowserBinding;
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment;
import com.welveno.android.rocketbrowser.ui.browser.adapter.ShortCutEntryAdapter;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public final class ShortCutEntriesCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;
    public final BrowserFragment this$0;

    public ShortCutEntriesCollector(BrowserFragment browserFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = browserFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShortCutEntriesCollector shortCutEntriesCollector = new ShortCutEntriesCollector(this.this$0, continuation);
        shortCutEntriesCollector.items = obj;
        return shortCutEntriesCollector;
    }

    @Override
    public final Object invoke(Object list, Object continuation) {
        return ((ShortCutEntriesCollector) create((List) list, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        final List list = (List) this.items;
        final BrowserFragment browserFragment = this.this$0;
        ShortCutEntryAdapter shortCutEntryAdapter = browserFragment.shortCutEntryAdapter;
        if (shortCutEntryAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shortCutEntryAdapter");
            throw null;
        }
        // The list is submitted before edit mode is touched, so the adapter already holds the new
        // entries when edit mode changes.
        shortCutEntryAdapter.submitList(list);
        // Leave edit mode once the last entry is gone
        if (list.isEmpty() && browserFragment.editSnackbar != null) {
            ShortCutEntryAdapter shortCutEntryAdapter2 = browserFragment.shortCutEntryAdapter;
            if (shortCutEntryAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shortCutEntryAdapter");
                throw null;
            }
            // Edit mode is switched off on the adapter before the snackbar is dismissed.
            shortCutEntryAdapter2.setEditMode(false);
            Snackbar snackbar = browserFragment.editSnackbar;
            if (snackbar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editSnackbar");
                throw null;
            }
            snackbar.dismiss();
        }
        FragmentBrowserBinding fragmentBrowserBinding = browserFragment.binding;
        if (fragmentBrowserBinding != null) {
            // This runs for every list, empty or not. The DispatchRunnable built with the fragment
            // and 10 is posted to run on the UI thread after 500 ms.
            fragmentBrowserBinding.shortCutRecyclerView.postDelayed(new DispatchRunnable(browserFragment, 10), 500L);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
