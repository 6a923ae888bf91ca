package app.explorer;

import androidx.recyclerview.widget.ListAdapter;

import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity;

import java.util.List;

/**
 * Collector body that pushes each breadcrumb list into breadCrumbsAdapter.
 */
public final class BreadCrumbsUpdate extends b7.h_2 implements i7.e {
    public Object L$0;
    public final StorageExplorerActivity this$0;

    public BreadCrumbsUpdate(StorageExplorerActivity storageExplorerActivity, z6.d continuation) {
        super(2, continuation);
        this.this$0 = storageExplorerActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a7.a_2 coroutineSingletons = a7.a_2.COROUTINE_SUSPENDED;
        f5.d.J(obj);
        List list = (List) this.L$0;
        ListAdapter listAdapter = this.this$0.breadCrumbsAdapter;
        if (listAdapter != null) {
            // submitList diffs against the current list; submitting the same instance again is
            // ignored.
            listAdapter.submitList(list);
            return v6.o_2.a;
        }
        // Reached only when the adapter has not yet been set, and it fails loudly.
        x4.a_2.Y("breadCrumbsAdapter");
        throw null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BreadCrumbsUpdate breadCrumbsUpdate = (BreadCrumbsUpdate) create((List) obj, (z6.d) obj2);
        v6.o_2 unit = v6.o_2.a;
        breadCrumbsUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final z6.d create(Object completion, z6.d obj) {
        BreadCrumbsUpdate breadCrumbsUpdate = new BreadCrumbsUpdate(this.this$0, obj);
        breadCrumbsUpdate.L$0 = completion;
        return breadCrumbsUpdate;
    }
}
