/*
 * Base for explorer screens with a multi-select edit mode: subclasses supply the layout binding,
 * and this class binds the shared edit top bar and bottom action bar onto it. onCreate follows a
 * fixed order: build the binding, bind both bars from its root, set the content view, call
 * initView, attach the close, copy, move, send, delete and more click actions, then start a
 * lifecycle-scoped collector. EditModeViewModel is resolved through Koin against this activity's
 * ViewModelStore, so it outlives configuration changes.
 */
package com.welveno.android.rocketbrowser.ui.explorer;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.core.state.ActivityResultHandler;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;

import com.welveno.android.rocketbrowser.databinding.LayoutExplorerEditBottomBinding;
import com.welveno.android.rocketbrowser.databinding.LayoutExplorerEditTopBinding;
import com.welveno.android.rocketbrowser.ui.BaseActivity;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;

import java.util.Set;

import app.media.FileItem;

import app.explorer.EditActionHandler;
import app.explorer.EditActionLambda;
import app.explorer.EditableLifecycleCollector;

import extensions.OnClickKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseExplorerEditableActivity extends BaseActivity {
    public ViewBinding binding;
    public LayoutExplorerEditTopBinding topBinding;
    public LayoutExplorerEditBottomBinding bottomBinding;
    /**
     * NONE means no locking, so the first read must happen on the main thread; the view model
     * belongs to this activity's ViewModelStore.
     */
    public final Lazy editModeViewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> GetViewModelKt.resolveViewModel(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EditModeViewModel.class), getViewModelStore(), null, getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(this), null));

    public final ActivityResultLauncher launcher;

    public abstract void initView();

    public abstract void onEditModeExit();

    public abstract void onItemOpen(FileItem fileItem);

    public abstract ViewBinding createBinding();

    public final EditActionHandler fileSelector;
    public final EditActionHandler selectionActionHandler;

    /**
     * Default hooks with empty bodies; subclasses override them as needed and need not call super.
     */
    public void onEditModeChanged(boolean editMode) {
    }

    public void onSelectionChanged(Set<FileItem> selection) {
    }

    public final ViewBinding getBinding() {
        // Reading before onCreate assigns binding, for example from the constructor, throws
        // UninitializedPropertyAccessException.
        ViewBinding viewBinding = binding;
        if (viewBinding != null) {
            return viewBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final EditModeViewModel getEditModeViewModel() {
        return (EditModeViewModel) editModeViewModelLazy.getValue();
    }

    public BaseExplorerEditableActivity() {
        // Registered in the constructor because registerForActivityResult must be called before
        // the activity reaches STARTED; results go to the ActivityResultHandler built with this
        // activity.
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultHandler(this, 9));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        this.launcher = launcher;
        fileSelector = new EditActionHandler(this);
        selectionActionHandler = new EditActionHandler(this);
    }

    public static final int DEFAULT_FLAGS = 0;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Called after super.onCreate, so subclasses can use the activity's inflater and context
        // here.
        ViewBinding viewBinding = createBinding();
        Intrinsics.checkNotNullParameter(viewBinding, "<set-?>");
        binding = viewBinding;

        // Both bars are bound from the same root, so the subclass layout must contain the views
        // they need; a generated bind throws NullPointerException when one is missing.
        topBinding = LayoutExplorerEditTopBinding.bind(getBinding().getRoot());
        bottomBinding = LayoutExplorerEditBottomBinding.bind(getBinding().getRoot());

        setContentView(getBinding().getRoot());
        // initView runs after setContentView, so subclasses can use the bound views; the click
        // actions are attached only after it returns.
        initView();

        AppCompatImageView btnEditModeClose = topBinding.btnEditModeClose;
        Intrinsics.checkNotNullExpressionValue(btnEditModeClose, "btnEditModeClose");
        OnClickKt.onClick(btnEditModeClose, new EditActionLambda(0, this));

        AppCompatButton btnCopy = this.bottomBinding.btnCopy;
        Intrinsics.checkNotNullExpressionValue(btnCopy, "btnCopy");
        OnClickKt.onClick(btnCopy, new EditActionLambda(1, this));

        AppCompatButton btnMove = this.bottomBinding.btnMove;
        Intrinsics.checkNotNullExpressionValue(btnMove, "btnMove");
        OnClickKt.onClick(btnMove, new EditActionLambda(2, this));

        AppCompatButton btnSend = this.bottomBinding.btnSend;
        Intrinsics.checkNotNullExpressionValue(btnSend, "btnSend");
        OnClickKt.onClick(btnSend, new EditActionLambda(3, this));

        AppCompatButton btnDelete = this.bottomBinding.btnDelete;
        Intrinsics.checkNotNullExpressionValue(btnDelete, "btnDelete");
        OnClickKt.onClick(btnDelete, new EditActionLambda(4, this));

        AppCompatButton btnMore = this.bottomBinding.btnMore;
        Intrinsics.checkNotNullExpressionValue(btnMore, "btnMore");
        OnClickKt.onClick(btnMore, new EditActionLambda(5, this));

        // Runs on the lifecycle scope and is cancelled when the activity is destroyed.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EditableLifecycleCollector(this, null));
    }
}
