/*
 * Starts three document-list coroutines side by side in the caller's scope, all bound to the same
 * fragment. invoke builds a fresh copy through create, which records the scope, and runs that
 * copy's invokeSuspend once. invokeSuspend launches jobs built from DocumentFilesLoader,
 * DocumentStateObserver and DocumentEventObserver, then returns Unit without waiting for them.
 */
package app.explorer.docs;

import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * DocumentFilesCollector
 * <p>
 * Coordinator that starts the flow observers for the document files list.
 */
public final class DocumentFilesCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Scope handed to create; read once in invokeSuspend as the parent of every launched job.
     */
    public Object scope;
    public final DocumentFilesFragment fragment;

    public DocumentFilesCollector(DocumentFilesFragment documentFilesFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = documentFilesFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance per call keeps each run's scope separate, so this object can be invoked
        // again.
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
        // invoke resumes with Unit, which passes this check; only a failure result would be
        // rethrown here.
        kotlin.ResultKt.throwOnFailure(obj);
        final CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        DocumentFilesFragment documentFilesFragment = this.fragment;
        // Default start schedules each job at once in the scope's context; launch order does not
        // decide which job runs or finishes first.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DocumentFilesLoader(documentFilesFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DocumentStateObserver(documentFilesFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DocumentEventObserver(documentFilesFragment, null));

        return Unit.INSTANCE;
    }
}
