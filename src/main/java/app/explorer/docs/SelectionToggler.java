/*
 * Switches the document fragment's adapter in or out of selection mode for each emitted Boolean.
 * invoke unboxes the value, and create stores it in selectionMode on a new instance. invokeSuspend
 * then calls enterSelectionMode or exitSelectionMode on the fragment's adapter, which must be
 * assigned before the first emission.
 */
package app.explorer.docs;

import com.welveno.android.rocketbrowser.ui.explorer.adapter.BaseFileItemAdapter;
import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * SelectionToggler
 * <p>
 * Observer for enabling or disabling selection mode on the adapter.
 */
public final class SelectionToggler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Value of the emission this instance handles; set once in create.
     */
    public boolean selectionMode;
    public final DocumentFilesFragment fragment;

    public SelectionToggler(DocumentFilesFragment documentFilesFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = documentFilesFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing throws a NullPointerException if a null is emitted. The value is boxed again
        // because create takes an Object.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        SelectionToggler selectionToggler = (SelectionToggler) create(Boolean.valueOf(booleanValue), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        selectionToggler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // invoke resumes with Unit, which passes; only a failure result would be rethrown here.
        kotlin.ResultKt.throwOnFailure(obj);
        boolean z = this.selectionMode;
        DocumentFilesFragment documentFilesFragment = this.fragment;
        // True enters and false exits the adapter's selection mode; every emission reapplies the state
        // even if it has not changed.
        if (z) {
            BaseFileItemAdapter baseFileItemAdapter = documentFilesFragment.adapter;
            if (baseFileItemAdapter != null) {
                baseFileItemAdapter.enterSelectionMode();
            } else {
                // Both branches throw the same error naming the adapter when it is unset, and
                // selection mode is left as it was.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } else {
            BaseFileItemAdapter baseFileItemAdapter2 = documentFilesFragment.adapter;
            if (baseFileItemAdapter2 != null) {
                baseFileItemAdapter2.exitSelectionMode();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SelectionToggler selectionToggler = new SelectionToggler(this.fragment, continuation);
        // Casts and unboxes as invoke does; a value that is not a Boolean fails with
        // ClassCastException.
        selectionToggler.selectionMode = ((Boolean) obj).booleanValue();
        return selectionToggler;
    }
}
