/*
 * Shows the phone registration form: a phone field, a verification-code field with a send button
 * and countdown text, an agreement checkbox, privacy text with links, and a register button.
 * onCreateView inflates the layout and looks up each required view by id, throwing with the id's
 * resource name when one is missing. onViewCreated then attaches handlers, most of them objects
 * built from this fragment and an integer argument. The register button is enabled only while both
 * fields hold text, and a coroutine tied to the view's lifecycle collects state for as long as the
 * view exists.
 */
package com.welveno.android.rocketbrowser.ui.register;

import android.content.Context;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.rocketbrowser.databinding.FragmentPhoneRegisterBinding;
import com.welveno.android.rocketbrowser.views.SkinCheckBox;
import com.jsddx.cfspeedbrowser.R;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import launcher.ActivityLauncher;

import app.browser.callbacks.RequireActivityProvider;
import provider.ViewModelInitializer;

import app.register.ui.CheckedChangeListener;
import registration.ClickHandler;
import registration.StateCollectBlock;
import app.register.ui.TextChangeListener;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import extensions.OnClickKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneRegisterFragment extends QMUIFragment {

    /**
     * Created on first read through ViewModelInitializer; LazyThreadSafetyMode.NONE has no
     * locking, so it is meant to be read only on the main thread.
     */
    public final Lazy viewModel;
    /**
     * Null until onCreateView succeeds; every later access checks it and throws
     * UninitializedPropertyAccessException if it is still unset.
     */
    public FragmentPhoneRegisterBinding binding;
    public static final int REQUEST_PHONE;

    static {
        REQUEST_PHONE = 0;
    }

    public PhoneRegisterFragment() {
        RequireActivityProvider regProvider = new RequireActivityProvider(this, 15);
        viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, regProvider, 15));
    }

    @Override
    public final View onCreateView() {
        // Inflated without a parent; the view returned from this method is attached by the caller.
        View fragmentView = getLayoutInflater().inflate(R.layout.fragment_phone_register, null, false);
        // resId always holds the id currently being looked up, so when a lookup fails the
        // exception after the nested checks names exactly that view; a layout without
        // text_count_down, for example, reports that id's resource name.
        int resId = R.id.btn_phone_register;
        QMUIRoundButton contentView = ViewBindings.findChildViewById(fragmentView, resId);
        if (contentView != null) {
            resId = R.id.btn_send_code;
            AppCompatButton sendCodeButton = ViewBindings.findChildViewById(fragmentView, resId);
            if (sendCodeButton != null) {
                resId = R.id.checkbox;
                SkinCheckBox checkbox = ViewBindings.findChildViewById(fragmentView, resId);
                if (checkbox != null) {
                    resId = R.id.click_area;
                    View clickAreaView = ViewBindings.findChildViewById(fragmentView, resId);
                    if (clickAreaView != null) {
                        resId = R.id.edit_code;
                        AppCompatEditText codeInput = ViewBindings.findChildViewById(fragmentView, resId);
                        if (codeInput != null) {
                            resId = R.id.edit_phone;
                            AppCompatEditText phoneInput = ViewBindings.findChildViewById(fragmentView, resId);
                            if (phoneInput != null) {
                                resId = R.id.label_phone;
                                AppCompatTextView phoneIcon = ViewBindings.findChildViewById(fragmentView, resId);
                                if (phoneIcon != null) {
                                    resId = R.id.privacy_link;
                                    AppCompatTextView privacyInfo = ViewBindings.findChildViewById(fragmentView, resId);
                                    if (privacyInfo != null) {
                                        resId = R.id.text_count_down;
                                        AppCompatTextView textView = ViewBindings.findChildViewById(fragmentView, resId);
                                        if (textView != null) {
                                            resId = R.id.top_bar;
                                            QMUITopBar topBarLayout = ViewBindings.findChildViewById(fragmentView, resId);
                                            if (topBarLayout != null) {
                                                // The layout's root must be a ConstraintLayout, or
                                                // this cast throws ClassCastException.
                                                ConstraintLayout rootView = (ConstraintLayout) fragmentView;
                                                binding = new FragmentPhoneRegisterBinding(rootView, contentView, sendCodeButton, checkbox,
                                                        clickAreaView, codeInput, phoneInput, privacyInfo, textView, topBarLayout);
                                                Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
                                                return rootView;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = fragmentView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View rootView) {
        // Relies on onCreateView having set binding; each block below rereads the field and throws
        // if it is unset.
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        FragmentPhoneRegisterBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        QMUITopBar topBar = binding.topBar;
        int loginResId = R.string.phone_login;
        topBar.setTitle(loginResId);

        FragmentPhoneRegisterBinding binding0 = this.binding;
        if (binding0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // addLeftBackImageButton returns the newly added back button, which is wired to
        // ClickHandler 0.
        View topBarLayout = binding0.topBar.addLeftBackImageButton();
        ClickHandler clickHandler = new ClickHandler(this, 0);
        OnClickKt.onClick(topBarLayout, clickHandler);
        FragmentPhoneRegisterBinding binding1 = this.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView phoneInput = binding1.editPhone;
        Intrinsics.checkNotNullExpressionValue(phoneInput, "editPhone");
        // A watcher on the phone field; the code field gets a second one below with argument 1.
        TextWatcher textWatcher0 = new TextChangeListener(this, 0);
        phoneInput.addTextChangedListener(textWatcher0);

        FragmentPhoneRegisterBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // LinkMovementMethod makes taps on clickable spans in the privacy text reach their
        // handlers; without it the links would not respond.
        binding2.privacyLink.setMovementMethod(LinkMovementMethod.getInstance());
        FragmentPhoneRegisterBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        int requestCode = RegisterActivity.REQUEST_CODE;
        Context requireContextResult = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContextResult, "requireContext(...)");
        // The privacy text is built from the context as a SpannedString, so its spans survive
        // setText.
        SpannedString res = ActivityLauncher.buildPrivacyText(requireContextResult);
        binding3.privacyLink.setText(res);

        FragmentPhoneRegisterBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView phoneVerificationCode = binding4.editCode;
        Intrinsics.checkNotNullExpressionValue(phoneVerificationCode, "editCode");
        TextWatcher textWatcher1 = new TextChangeListener(this, 1);
        phoneVerificationCode.addTextChangedListener(textWatcher1);
        FragmentPhoneRegisterBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The click area, the send-code button and the register button each get their own
        // ClickHandler, numbered 1, 2 and 3.
        View clickArea = binding5.clickArea;
        Intrinsics.checkNotNullExpressionValue(clickArea, "clickArea");
        ClickHandler clickHandler1 = new ClickHandler(this, 1);
        OnClickKt.onClick(clickArea, clickHandler1);
        FragmentPhoneRegisterBinding binding6 = this.binding;
        if (binding6 != null) {
            // The agreement checkbox reports changes through CheckedChangeListener 0.
            CheckedChangeListener checkedChangeListener = new CheckedChangeListener(this, 0);
            binding6.checkbox.setOnCheckedChangeListener(checkedChangeListener);
            FragmentPhoneRegisterBinding binding7 = this.binding;
            if (binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AppCompatButton sendPhone = binding7.btnSendCode;
            Intrinsics.checkNotNullExpressionValue(sendPhone, "btnSendCode");
            OnClickKt.onClick(sendPhone, new ClickHandler(this, 2));

            FragmentPhoneRegisterBinding binding8 = this.binding;
            if (binding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            QMUIRoundButton btnRegister = binding8.btnPhoneRegister;
            Intrinsics.checkNotNullExpressionValue(btnRegister, "btnPhoneRegister");
            OnClickKt.onClick(btnRegister, new ClickHandler(this, 3));

            FragmentPhoneRegisterBinding binding9 = this.binding;
            if (binding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // These alpha effects make the disabled state set by updateButtonState visible and
            // give press feedback.
            binding9.btnPhoneRegister.setChangeAlphaWhenDisable(true);
            FragmentPhoneRegisterBinding binding10 = this.binding;
            if (binding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding10.btnPhoneRegister.setChangeAlphaWhenPress(true);
            // Called once here so the button matches the fields' starting text before any watcher
            // fires.
            updateButtonState();
            LifecycleOwner getViewLifecycleOwner = getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(getViewLifecycleOwner, "getViewLifecycleOwner(...)");
            // Scoped to the view's lifecycle rather than the fragment's, so the collector is
            // cancelled when the view is destroyed and stops touching that view's binding.
            LifecycleCoroutineScope Lifecycle = LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner);
            BuildersKt.launch(Lifecycle, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateCollectBlock(this, null));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Works only after onCreateView has set binding. Enables btnPhoneRegister only when both the
     * phone and code fields are non-empty.
     */
    public final void updateButtonState() {
        FragmentPhoneRegisterBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            CharSequence phoneText = binding.editPhone.getText();
            // A null text counts as length 0, the same as an empty field.
            int phoneLength = phoneText != null ? phoneText.length() : 0;
            FragmentPhoneRegisterBinding binding0 = this.binding;
            if (binding0 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                CharSequence codeText = binding0.editCode.getText();
                int codeLength = codeText != null ? codeText.length() : 0;
                // For example, 11 characters of phone and an empty code give 11 > 0 && 0 > 0,
                // which is false, so the button is disabled.
                boolean result = phoneLength > 0 && codeLength > 0;
                FragmentPhoneRegisterBinding binding1 = this.binding;
                if (binding1 != null) {
                    QMUIRoundButton btnRegister = binding1.btnPhoneRegister;
                    btnRegister.setEnabled(result);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }
}
