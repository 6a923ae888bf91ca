/*
 * Pushes each emitted set of selected files into the document fragment's adapter. invoke casts the
 * value to a Set and runs a fresh copy from create, so each emission keeps its own set.
 * invokeSuspend hands that set to updateSelectedItems. The fragment's adapter must already be
 * assigned, or the call throws UninitializedPropertyAccessException naming it.
 */
package app.explorer.docs;

import com.welveno.android.rocketbrowser.ui.explorer.adapter.BaseFileItemAdapter;
import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesFragment;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * SelectedFilesUpdater
 * <p>
 * Observer for applying the set of selected files to the adapter
 * whenever it changes.
 */
public final class SelectedFilesUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The set captured by create for one run; nothing else writes it.
     */
    public Object selectedFiles;
    public final DocumentFilesFragment fragment;

    public SelectedFilesUpdater(DocumentFilesFragment documentFilesFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = documentFilesFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SelectedFilesUpdater selectedFilesUpdater = (SelectedFilesUpdater) create((Set) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        selectedFilesUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the fragment carries over; the continuation and the set belong to the new run.
        SelectedFilesUpdater selectedFilesUpdater = new SelectedFilesUpdater(this.fragment, continuation);
        selectedFilesUpdater.selectedFiles = obj;
        return selectedFilesUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Set selected = (Set) selectedFiles;
        BaseFileItemAdapter adapter = fragment.adapter;
        // The adapter is read when the run happens, so an emission that arrives before the
        // fragment assigns it throws rather than being dropped.
        if (adapter != null) {
            adapter.updateSelectedItems(selected);
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }
}
