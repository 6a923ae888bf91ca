package app.explorer;

import app.media2.MediaSort;

import java.io.File;

// Several three-argument suspend lambdas share this class; label picks which one runs.
public final class FileLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public Object L$0;
    public final int label;

    public FileLoader(int i4, kotlin.coroutines.Continuation continuation) {
        super(3, continuation);
        this.label = i4;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int i4 = this.label;
        Object copy;
        switch (i4) {
            case 0:
                kotlin.ResultKt.throwOnFailure(obj);
                // Label 0 passes the File through unchanged.
                return (File) this.L$0;
            default:
                kotlin.ResultKt.throwOnFailure(obj);
                // Other labels return a copy, so later changes to the result never touch the
                // caller's MediaSort.
                copy = MediaSort.copy((MediaSort) this.L$0);
                break;
        }
        return copy;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        File file;
        MediaSort mediaSort;
        switch (label) {
            case 0:
                file = (File) obj;
                ((Number) obj2).intValue();
                FileLoader fileLoader = new FileLoader(0, (kotlin.coroutines.Continuation) obj3);
                fileLoader.L$0 = file;
                return fileLoader.invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                mediaSort = (MediaSort) obj;
                ((Number) obj2).intValue();
                return continueWith(mediaSort, (kotlin.coroutines.Continuation) obj3);
        }
    }

    /**
     * Each case builds a new instance with the same label, so the branch taken in invokeSuspend
     * follows this object's label.
     */
    public final Object continueWith(MediaSort result, kotlin.coroutines.Continuation completion) {
        switch (label) {
            case 1: {
                FileLoader fileLoader = new FileLoader(1, completion);
                fileLoader.L$0 = result;
                return fileLoader.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 2: {
                FileLoader fileLoader = new FileLoader(2, completion);
                fileLoader.L$0 = result;
                return fileLoader.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 3: {
                FileLoader fileLoader = new FileLoader(3, completion);
                fileLoader.L$0 = result;
                return fileLoader.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            default: {
                FileLoader fileLoader = new FileLoader(4, completion);
                fileLoader.L$0 = result;
                return fileLoader.invokeSuspend(kotlin.Unit.INSTANCE);
            }
        }
    }
}
