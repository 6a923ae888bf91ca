/*
 * Applies each emitted file list to the document fragment. invoke casts the value to a List and
 * runs a fresh copy made by create. That copy's invokeSuspend toggles the empty-state view and
 * then submits the list to the fragment's adapter. The fragment's binding and adapter must both be
 * set before a list arrives.
 */
package app.explorer.docs;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import com.welveno.android.rocketbrowser.databinding.FragmentRecyclerViewBinding;
import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesFragment;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import util.ShortCutViewsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * FileListUpdater
 * <p>
 * Observer for applying the latest file list to the adapter and
 * updating UI elements like the empty state view.
 */
public final class FileListUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The list from the emission this instance handles; only create sets it.
     */
    public Object files;
    public final DocumentFilesFragment fragment;

    public FileListUpdater(DocumentFilesFragment documentFilesFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = documentFilesFragment;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        FileListUpdater fileListUpdater = (FileListUpdater) create((List) o, (Continuation) o2);
        Unit unit = Unit.INSTANCE;
        fileListUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        final FileListUpdater fileListUpdater = new FileListUpdater(this.fragment, continuation);
        fileListUpdater.files = obj;
        return fileListUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        List items = (List) files;
        FragmentRecyclerViewBinding binding = fragment.binding;

        // A missing binding throws before any view or adapter is touched.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout root = binding.emptyView.getRoot();
        // Throws a NullPointerException right away if the empty view has no root.
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

        // Show the empty state only when there are no items
        ShortCutViewsKt.selectAll(root, items.isEmpty());

        // The empty view has already been toggled when this check runs, so a missing adapter
        // throws after that change is made.
        ListAdapter adapter = fragment.adapter;
        if (adapter != null) {
            // ListAdapter diffs the new list against the current one in the background before it
            // updates rows, so the list passed here should not be changed afterwards.
            adapter.submitList(items);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
