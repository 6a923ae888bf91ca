/*
 * Feeds each list of tab previews to the tab preview fragment's tabPreviewAdapter. create stores
 * the list in items on a fresh instance that carries the fragment. invokeSuspend copies the list
 * and submits the copy.
 */
package app.browser.callbacks;

import androidx.recyclerview.widget.ListAdapter;

import com.welveno.android.rocketbrowser.ui.browser.TabPreviewFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class TabPreviewListCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;
    public final TabPreviewFragment this$0;

    public TabPreviewListCollector(TabPreviewFragment tabPreviewFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = tabPreviewFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TabPreviewListCollector tabPreviewListCollector = new TabPreviewListCollector(this.this$0, continuation);
        tabPreviewListCollector.items = obj;
        return tabPreviewListCollector;
    }

    @Override
    public final Object invoke(Object list, Object continuation) {
        return ((TabPreviewListCollector) create((List) list, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Copying gives the adapter a new list object each time. ListAdapter ignores a submitted
        // list that is the same instance as its current one. Without the copy, a list changed in
        // place and sent again would not be diffed. Later changes to the source list also no
        // longer reach the adapter's list.
        List list = CollectionsKt.toList((List) this.items);
        ListAdapter tabPreviewAdapter = this.this$0.tabPreviewAdapter;
        // A null adapter means the fragment never set it, and the branch below throws
        // UninitializedPropertyAccessException.
        if (tabPreviewAdapter != null) {
            tabPreviewAdapter.submitList(list);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tabPreviewAdapter");
        throw null;
    }
}
