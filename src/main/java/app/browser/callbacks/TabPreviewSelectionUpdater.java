/*
 * Applies a privacy-mode boolean to the tab preview screen. It shows or hides the privacy
 * background, sets the selected state of the bottom bar and the add, clear and done buttons,
 * checks the privacy switch, and then turns privacy on or off. invoke creates a new instance per
 * value and runs invokeSuspend once, without suspending. Because the view updates come before the
 * privacy call, the controls already show the new state when that call runs.
 */
package app.browser.callbacks;

import android.view.View;

import com.welveno.android.rocketbrowser.databinding.LayoutTabPreviewBinding;
import com.welveno.android.rocketbrowser.ui.browser.TabPreviewFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import util.CurrentProcess;
import util.Extensions;

public final class TabPreviewSelectionUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the single value this instance applies, copied in by create or invoke.
     */
    public boolean privacyEnabled;
    public final TabPreviewFragment fragment;

    public TabPreviewSelectionUpdater(TabPreviewFragment tabPreviewFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = tabPreviewFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Unboxing throws if the argument is null or not a Boolean.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        TabPreviewSelectionUpdater tabPreviewSelectionUpdater = new TabPreviewSelectionUpdater(this.fragment, continuation);
        tabPreviewSelectionUpdater.privacyEnabled = booleanValue;
        return tabPreviewSelectionUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Continuation continuation = (Continuation) obj2;
        TabPreviewSelectionUpdater tabPreviewSelectionUpdater = new TabPreviewSelectionUpdater(this.fragment, continuation);
        tabPreviewSelectionUpdater.privacyEnabled = booleanValue;
        Unit unit = Unit.INSTANCE;
        tabPreviewSelectionUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any view changes, so the screen keeps its
        // previous state.
        ResultKt.throwOnFailure(obj);
        boolean privacyEnabled = this.privacyEnabled;
        TabPreviewFragment tabPreviewFragment = this.fragment;
        // previewBinding is read again before each view. If it is unset at any read, the
        // uninitialized-property exception is thrown and the remaining views keep their old state.
        // For example, if it is unset at the first read, nothing on the screen changes and privacy
        // is not toggled.
        LayoutTabPreviewBinding layoutTabPreviewBinding = tabPreviewFragment.previewBinding;
        if (layoutTabPreviewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("previewBinding");
            throw null;
        }
        View view = layoutTabPreviewBinding.privacyBackground;
        Intrinsics.checkNotNullExpressionValue(view, "privacyBackground");
        // The background is visible exactly when privacy is on.
        Extensions.setVisible(view, privacyEnabled);
        LayoutTabPreviewBinding layoutTabPreviewBinding2 = tabPreviewFragment.previewBinding;
        if (layoutTabPreviewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("previewBinding");
            throw null;
        }
        // setSelected toggles the selected state of these views, which state-list resources can
        // react to; the add, clear and done buttons below follow the same value.
        layoutTabPreviewBinding2.bottomBar.setSelected(privacyEnabled);
        LayoutTabPreviewBinding layoutTabPreviewBinding3 = tabPreviewFragment.previewBinding;
        if (layoutTabPreviewBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("previewBinding");
            throw null;
        }
        layoutTabPreviewBinding3.addButton.setSelected(privacyEnabled);
        LayoutTabPreviewBinding layoutTabPreviewBinding4 = tabPreviewFragment.previewBinding;
        if (layoutTabPreviewBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("previewBinding");
            throw null;
        }
        // setChecked fires the switch's change listener when the checked state actually changes,
        // if a listener is set, and that listener receives the same value being applied here.
        layoutTabPreviewBinding4.privacySwitch.setChecked(privacyEnabled);
        LayoutTabPreviewBinding layoutTabPreviewBinding5 = tabPreviewFragment.previewBinding;
        if (layoutTabPreviewBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("previewBinding");
            throw null;
        }
        layoutTabPreviewBinding5.clearButton.setSelected(privacyEnabled);
        LayoutTabPreviewBinding layoutTabPreviewBinding6 = tabPreviewFragment.previewBinding;
        if (layoutTabPreviewBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("previewBinding");
            throw null;
        }
        layoutTabPreviewBinding6.doneButton.setSelected(privacyEnabled);
        // Enabling goes through CurrentProcess with the host activity, and requireActivity throws
        // IllegalStateException if the fragment is not attached. Disabling uses the fragment's own
        // method and needs no activity.
        if (privacyEnabled) {
            CurrentProcess.enablePrivacy(tabPreviewFragment.requireActivity());
        } else {
            tabPreviewFragment.disablePrivacy();
        }
        return Unit.INSTANCE;
    }
}
