/*
 * A single FlowCollector class reused for three screens, chosen by variant. Variants 0 and 1 treat
 * each emitted value as a number and push it to the launcher activity's progressView. Any other
 * variant treats values as TickEvents and switches the phone-register fragment between its
 * send-code button and a countdown label. target must be the ColdLauncherActivity,
 * HotLauncherActivity or PhoneRegisterFragment matching the variant, or the casts fail with
 * ClassCastException. emit never suspends and always returns Unit.
 */
package app.launch;

import android.view.View;

import com.welveno.android.rocketbrowser.databinding.ActivityLauncherBinding;
import com.welveno.android.rocketbrowser.databinding.FragmentPhoneRegisterBinding;
import com.welveno.android.rocketbrowser.ui.ColdLauncherActivity;
import com.welveno.android.rocketbrowser.ui.HotLauncherActivity;
import com.welveno.android.rocketbrowser.ui.register.PhoneRegisterFragment;

import app.register.ui.IdleTick;
import app.register.ui.Tick;
import app.register.ui.TickEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class CountDownCollector implements FlowCollector<Object> {
    /**
     * Untyped so one class can hold an activity or a fragment; its real type is fixed by variant.
     */
    public final Object target;
    // 0: cold launcher progress, 1: hot launcher progress, otherwise: phone register countdown
    public final int variant;

    /**
     * Only variant 0 reaches the cold-launcher branch; every other value, including 1, is treated
     * as the hot launcher, so this must not be called for the register variant.
     */
    public final Object updateProgress(int progress, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                // The binding is re-read on each update, so one not yet set throws rather than
                // silently skipping the progress change.
                ColdLauncherActivity coldLauncherActivity = (ColdLauncherActivity) this.target;
                ActivityLauncherBinding activityLauncherBinding = coldLauncherActivity.binding;
                if (activityLauncherBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityLauncherBinding.progressView.setProgress(progress, true);
                return unit;
            }
            default: {
                HotLauncherActivity hotLauncherActivity = (HotLauncherActivity) this.target;
                ActivityLauncherBinding activityLauncherBinding = hotLauncherActivity.binding;
                if (activityLauncherBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityLauncherBinding.progressView.setProgress(progress, true);
                return unit;
            }
        }
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object t, Continuation<? super Unit> continuation) {
        Object unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                // Casting to Number accepts an Integer or a Long alike; intValue narrows it to int
                // before it reaches the progress view.
                updateProgress(((Number) t).intValue(), continuation);
                return unit;
            case 1:
                updateProgress(((Number) t).intValue(), continuation);
                return unit;
            default: {
                // Values of other TickEvent subtypes fall through both checks and change nothing.
                TickEvent tick = (TickEvent) t;
                if (tick instanceof IdleTick) {
                    PhoneRegisterFragment fragment = (PhoneRegisterFragment) this.target;
                    FragmentPhoneRegisterBinding fragmentPhoneRegisterBinding = fragment.binding;
                    if (fragmentPhoneRegisterBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View btnSendCode = fragmentPhoneRegisterBinding.btnSendCode;
                    Intrinsics.checkNotNullExpressionValue(btnSendCode, "btnSendCode");
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE: the idle state offers the
                    // button and removes the countdown from layout.
                    btnSendCode.setVisibility(0);
                    FragmentPhoneRegisterBinding fragmentPhoneRegisterBinding2 = fragment.binding;
                    if (fragmentPhoneRegisterBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View textCountDown = fragmentPhoneRegisterBinding2.textCountDown;
                    Intrinsics.checkNotNullExpressionValue(textCountDown, "textCountDown");
                    textCountDown.setVisibility(8);
                } else if (tick instanceof Tick) {
                    PhoneRegisterFragment fragment = (PhoneRegisterFragment) this.target;
                    FragmentPhoneRegisterBinding fragmentPhoneRegisterBinding = fragment.binding;
                    if (fragmentPhoneRegisterBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View btnSendCode = fragmentPhoneRegisterBinding.btnSendCode;
                    Intrinsics.checkNotNullExpressionValue(btnSendCode, "btnSendCode");
                    // While ticking, the button is gone, so a code cannot be requested again until
                    // an IdleTick arrives.
                    btnSendCode.setVisibility(8);
                    FragmentPhoneRegisterBinding fragmentPhoneRegisterBinding2 = fragment.binding;
                    if (fragmentPhoneRegisterBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View textCountDown = fragmentPhoneRegisterBinding2.textCountDown;
                    Intrinsics.checkNotNullExpressionValue(textCountDown, "textCountDown");
                    textCountDown.setVisibility(0);
                    FragmentPhoneRegisterBinding b = fragment.binding;
                    if (b == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // With secondsUntilFinished 42 the label reads "重新获取（42s）"; the full-width
                    // parentheses are part of the literal.
                    b.textCountDown.setText("重新获取（" + ((Tick) tick).secondsUntilFinished + "s）");
                }
                return unit;
            }
        }
    }

    /**
     * Nothing checks that variant and target agree; a mismatch only fails on the first emit.
     */
    public CountDownCollector(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }
}
