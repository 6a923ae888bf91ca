/*
 * TextWatcher that asks the phone registration fragment to recompute its button state on every
 * text edit. Only onTextChanged acts. Both branches of the kind switch make the same call, so kind
 * does not change the result. The before and after hooks are empty.
 */
package app.register.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.welveno.android.rocketbrowser.ui.register.PhoneRegisterFragment;

public final class TextChangeListener implements TextWatcher {

    public final int kind;

    public final PhoneRegisterFragment fragment;

    public TextChangeListener(PhoneRegisterFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) {
            case 0:
                fragment.updateButtonState();
                break;
            default:
                fragment.updateButtonState();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
