/*
 * Runs one of two small transforms, chosen by the final label field. Label 0 returns its File
 * input unchanged, and any other label returns MediaSort.copy of its MediaSort input. invoke takes
 * three arguments: the input, a number that is read but does not change the result, and the
 * continuation. It builds a fresh instance with the same label and runs it at once.
 */
package app.explorer;

import app.media2.MediaSort;

import java.io.File;

// Several three-argument suspend lambdas share this class; label picks which one runs.
public final class FileLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public Object input;
    /**
     * Fixed at construction; invoke and continueWith pass it on, so a chain started with label 2
     * keeps label 2.
     */
    public final int label;

    public FileLoader(int label, kotlin.coroutines.Continuation continuation) {
        super(3, continuation);
        this.label = label;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        Object copy;
        switch (this.label) {
            case 0:
                kotlin.ResultKt.throwOnFailure(obj);
                return (File) this.input;
            default:
                kotlin.ResultKt.throwOnFailure(obj);
                copy = MediaSort.copy((MediaSort) this.input);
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
                // obj must be a File and obj2 a Number; the number is read and discarded, so only
                // its type matters.
                file = (File) obj;
                ((Number) obj2).intValue();
                FileLoader fileLoader = new FileLoader(0, (kotlin.coroutines.Continuation) obj3);
                fileLoader.input = file;
                return fileLoader.invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                mediaSort = (MediaSort) obj;
                ((Number) obj2).intValue();
                // For label 2, continueWith builds a label-2 instance holding mediaSort; its
                // invokeSuspend takes the default branch and returns MediaSort.copy(mediaSort).
                return continueWith(mediaSort, (kotlin.coroutines.Continuation) obj3);
        }
    }

    public final Object continueWith(MediaSort result, kotlin.coroutines.Continuation completion) {
        switch (label) {
            case 1: {
                FileLoader fileLoader = new FileLoader(1, completion);
                fileLoader.input = result;
                return fileLoader.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 2: {
                FileLoader fileLoader = new FileLoader(2, completion);
                fileLoader.input = result;
                return fileLoader.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 3: {
                FileLoader fileLoader = new FileLoader(3, completion);
                fileLoader.input = result;
                return fileLoader.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            // Label 0 and any label above 3 land here and build a label-4 instance, which also
            // takes the copy branch.
            default: {
                FileLoader fileLoader = new FileLoader(4, completion);
                fileLoader.input = result;
                return fileLoader.invokeSuspend(kotlin.Unit.INSTANCE);
            }
        }
    }
}
