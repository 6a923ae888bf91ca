/*
 * Runs as a coroutine body that lists the files under a root directory and can skip hidden
 * entries. create binds the captured includeHidden flag and root to a new continuation. invoke
 * builds that copy and runs it at once. invokeSuspend has no suspension point, so it returns the
 * listing directly and never returns the suspended marker.
 */
package app.media2;

import java.io.File;
import java.io.FileFilter;

import app.files.FileUtilsKt;
import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.HiddenFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.NotFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DirectoryScanJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $includeHidden;
    public final File $root;

    public DirectoryScanJob(boolean includeHidden, File root, Continuation continuation) {
        super(2, continuation);
        this.$includeHidden = includeHidden;
        this.$root = root;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call runs on a new instance, so one DirectoryScanJob can be invoked more than once
        // without sharing state.
        return ((DirectoryScanJob) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Only the two captured values are copied; the incoming value is not used.
        return new DirectoryScanJob(this.$includeHidden, this.$root, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the coroutine was resumed with a failure.
        kotlin.ResultKt.throwOnFailure(result);
        // Without hidden files, the filter is NOT (TRUE AND HIDDEN), which reduces to not hidden.
        // A file that File.isHidden reports as hidden is rejected; any other file passes. With
        // hidden files included, TrueFileFilter accepts every entry.
        FileFilter compositeFilter = this.$includeHidden ? TrueFileFilter.INSTANCE : new NotFileFilter(new AndFileFilter(kotlin.collections.CollectionsKt.listOf(new IOFileFilter[]{TrueFileFilter.INSTANCE, HiddenFileFilter.HIDDEN})));
        int mode = FileUtilsKt.mode;
        return FileUtilsKt.listFiles(this.$root, compositeFilter, false);
    }
}
