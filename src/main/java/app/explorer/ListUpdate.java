package app.explorer;

import androidx.recyclerview.widget.ListAdapter;

import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerActivity;

import java.util.List;

/**
 * Collector body that sends each emitted file list to the activity's adapter.
 */
public final class ListUpdate extends b7.h_2 implements i7.e {
    public Object L$0;
    public final StorageExplorerActivity this$0;

    public ListUpdate(StorageExplorerActivity storageExplorerActivity, z6.d continuation) {
        super(2, continuation);
        this.this$0 = storageExplorerActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a7.a_2 coroutineSingletons = a7.a_2.COROUTINE_SUSPENDED;
        f5.d.J(obj);
        List list = (List) this.L$0;
        ListAdapter listAdapter = this.this$0.adapter;
        if (listAdapter != null) {
            // The list is diffed off the main thread, so the caller should not change it after it
            // is submitted.
            listAdapter.submitList(list);
            return v6.o_2.a;
        }
        // A missing adapter means views were not set up, and it throws.
        x4.a_2.Y("adapter");
        throw null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ListUpdate listUpdate = (ListUpdate) create((List) obj, (z6.d) obj2);
        v6.o_2 unit = v6.o_2.a;
        listUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final z6.d create(Object completion, z6.d obj) {
        ListUpdate listUpdate = new ListUpdate(this.this$0, obj);
        listUpdate.L$0 = completion;
        return listUpdate;
    }
}
