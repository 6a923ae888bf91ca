/*
 * Holds the explorer's set of selected files and runs file actions on that set. addItem,
 * removeItem and clearSelection each replace the set in selectedItems through a compareAndSet
 * loop, then record the result in selectedSnapshot for synchronous reads. sendFiles builds a share
 * intent from selectedSnapshot. Copy, move and delete launch coroutines on the view-model scope
 * and pass them the progress and completion callbacks.
 */
package com.welveno.android.rocketbrowser.ui.explorer;

import android.content.Intent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.welveno.android.rocketbrowser.ui.BaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

import app.media.FileItem;

import app.explorer.CopySelectedFilesCoroutine;
import app.explorer.DeleteSelectedFilesCoroutine;
import app.explorer.MoveFilesAction;

import app.prefs.IndexedFlow;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

public final class EditModeViewModel extends ViewModel {
    /**
     * Never changed in place: every update swaps in a new set. Adding an item that is already
     * selected gives an equal set, which MutableStateFlow treats as no change and does not emit.
     */
    public final MutableStateFlow selectedItems = StateFlowKt.MutableStateFlow(EmptySet.INSTANCE);
    /**
     * Latest selection as a plain field for synchronous reads; sendFiles uses it.
     */
    public Set<FileItem> selectedSnapshot = EmptySet.INSTANCE;

    public final IndexedFlow editMode;
    public final StateFlow selectedState;

    public final void copyTo(BaseActivity context, File destination, Function1 onProgress, Function0 onComplete) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Returns at once; the copy runs on the view-model scope and is cancelled if the view
        // model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CopySelectedFilesCoroutine(onProgress, this, context, destination, onComplete, null));
    }

    public final void deleteFiles(BaseActivity context, Function1 onProgress, Function0 onComplete) {
        Intrinsics.checkNotNullParameter(context, "context");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteSelectedFilesCoroutine(this, onProgress, context, onComplete, null));
    }

    public final void clearSelection() {
        MutableStateFlow stateFlow = selectedItems;
        Object value;
        Set emptySet;
        // Retries if another thread changed the value between the read and compareAndSet, so no
        // concurrent update is lost.
        do {
            value = stateFlow.getValue();
            emptySet = EmptySet.INSTANCE;
        } while (!stateFlow.compareAndSet(value, emptySet));
        // Keeps the selection that was active before clearing
        selectedSnapshot = (Set) value;
    }

    public final void moveTo(BaseActivity context, File file, Function1 onProgress, Function0 onComplete) {
        Intrinsics.checkNotNullParameter(context, "context");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MoveFilesAction(onProgress, this, context, file, onComplete, null));
    }

    public final void removeItem(FileItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        MutableStateFlow stateFlow = selectedItems;
        Object value;
        Set mutableSetRemove;
        do {
            value = stateFlow.getValue();
            Set newSet = (Set) value;
            // Copies the current set before removing, so the set the StateFlow holds stays
            // unchanged; removing an item that is absent gives an equal set and no emission.
            mutableSetRemove = CollectionsKt.toMutableSet(newSet);
            mutableSetRemove.remove(item);
        } while (!stateFlow.compareAndSet(value, mutableSetRemove));
        selectedSnapshot = mutableSetRemove;
    }

    public final void addItem(FileItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        MutableStateFlow stateFlow = selectedItems;
        Object value;
        Set mutableSetAdd;
        do {
            value = stateFlow.getValue();
            Set currentItems = (Set) value;
            mutableSetAdd = CollectionsKt.toMutableSet(currentItems);
            // Same copy-then-change retry loop as removeItem.
            mutableSetAdd.add(item);
        } while (!stateFlow.compareAndSet(value, mutableSetAdd));
        selectedSnapshot = mutableSetAdd;
    }

    public final void sendFiles(BaseActivity context) {
        String mimeTypeToSend;
        Intrinsics.checkNotNullParameter(context, "context");
        // With nothing selected, no intent is built and no chooser opens.
        if (selectedSnapshot.isEmpty()) {
            return;
        }
        ArrayList listUris = new ArrayList<>();
        Iterable selection = selectedSnapshot;
        ArrayList contentUris = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selection, 10));
        for (FileItem item : (Iterable<FileItem>) selection) {
            contentUris.add(item.getContentUri());
        }
        listUris.addAll(contentUris);
        Iterable selection2 = selectedSnapshot;
        ArrayList mimeTypes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selection2, 10));
        for (FileItem item : (Iterable<FileItem>) selection2) {
            mimeTypes.add(item.getMimeType());
        }
        ArrayList mimeTypeList = new ArrayList<>();
        for (Object mimeType : mimeTypes) {
            // Blank MIME types are dropped, so they neither force the generic type nor count as a
            // distinct type.
            if (!StringsKt.isBlank((String) mimeType)) {
                mimeTypeList.add(mimeType);
            }
        }
        Set singleMimeType = CollectionsKt.toSet(mimeTypeList);
        if (singleMimeType.size() == 1) {
            mimeTypeToSend = (String) CollectionsKt.single(singleMimeType);
        } else {
            mimeTypeToSend = "*/*";
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND_MULTIPLE");
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", listUris);
        intent.setType(mimeTypeToSend);
        // A null title gives the system chooser its default heading; it is started from the
        // caller's context.
        Intent chooser = Intent.createChooser(intent, null);
        context.startActivity(chooser);
    }

    public EditModeViewModel() {
        // Both derived flows read the same selectedItems, so they stay in step with every update.
        this.editMode = new IndexedFlow(this.selectedItems, 16);
        this.selectedState = FlowKt.asStateFlow(this.selectedItems);
    }
}
