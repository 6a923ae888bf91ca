/*
 * Routes a compound button's checked change to one of two actions chosen by kind. Kind 0 refreshes
 * a phone registration fragment's button state. Kind 1 launches a coroutine that saves the new
 * boolean through a settings view model. The target is cast only when a change arrives, so a
 * target of the wrong type fails then, not at construction.
 */
package app.register.ui;

import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelKt;

import com.welveno.android.rocketbrowser.ui.register.PhoneRegisterFragment;
import com.welveno.android.rocketbrowser.ui.setting.BrowserSettingActivity;
import com.welveno.android.rocketbrowser.ui.setting.BrowserSettingViewModel;
import com.google.android.material.chip.Chip;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.ui.setting.SaveBooleanSettingCoroutine;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        switch (kind) {
            case 0:
                ((PhoneRegisterFragment) target).updateButtonState();
                break;
            case 1: {
                BrowserSettingViewModel model = ((BrowserSettingActivity) target).getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveBooleanSettingCoroutine(model, isChecked, null));
                break;
            }
            default:
                // Kinds other than 0 and 1 throw on the first toggle, not when the listener is
                // built.
                throw new IllegalArgumentException("no checked-change action of kind " + kind + " for " + target);
        }
    }

    public CheckedChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
