package app.explorer.docs;

import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import s7.d0_2;

/**
 * DocumentFilesCollector
 * <p>
 * Coordinator that starts the flow observers for the document files list.
 */
public final class DocumentFilesCollector extends SuspendLambda implements Function2 {
    public Object scope;
    public final DocumentFilesFragment fragment;

    public DocumentFilesCollector(DocumentFilesFragment documentFilesFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = documentFilesFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DocumentFilesCollector documentFilesCollector = (DocumentFilesCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        documentFilesCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        final DocumentFilesCollector documentFilesCollector = new DocumentFilesCollector(this.fragment, continuation);
        documentFilesCollector.scope = obj;
        return documentFilesCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f5.d.J(obj);
        final CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        DocumentFilesFragment documentFilesFragment = this.fragment;
        // Each observer is launched as its own child of the scope, so they run concurrently and
        // this body returns at once.
        d0_2.q0(coroutineScope, null, 0, new DocumentFilesLoader(documentFilesFragment, null), 3);
        d0_2.q0(coroutineScope, null, 0, new DocumentStateObserver(documentFilesFragment, null), 3);
        // All three stop with the scope; one failing child cancels its siblings unless the scope
        // is supervised.
        d0_2.q0(coroutineScope, null, 0, new DocumentEventObserver(documentFilesFragment, null), 3);

        return Unit.INSTANCE;
    }
}
