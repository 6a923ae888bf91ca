package com.welveno.android.rocketbrowser.ui.register;

import android.os.Bundle;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import b9.Koin;

import c9.KoinComponent;

import com.welveno.android.rocketbrowser.ui.BaseFragmentActivity;

import g5.n_2;

import medialist.KoinServiceProvider;

import app.launch.ViewModelSupplier;

import app.register.ui.RepeatOnStartedCollector;

import s7.d0_2;

import v6.Lazy;
import v6.LazyThreadSafetyMode;

import wechat.WeChatApiHolder;

public final class RegisterActivity extends BaseFragmentActivity
        implements KoinComponent {

    public final Lazy repository;
    public final Lazy manager;
    public static final int REQUEST_CODE;

    static {
        REQUEST_CODE = 0;
    }

    /**
     * Both lazies are created here but resolved only on first access. The view-model one skips
     * locking, so it belongs to the main thread; the Koin one uses locking.
     */
    public RegisterActivity() {
        ViewModelSupplier regProvider = new ViewModelSupplier(this, null, 18);
        repository = x4.a_2.I(LazyThreadSafetyMode.NONE, regProvider);
        manager = x4.a_2.I(LazyThreadSafetyMode.SYNCHRONIZED, new KoinServiceProvider(this, 5));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LifecycleOwner lifecycleOwner = this;
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(lifecycleOwner);
        // The collector is started in the activity lifecycle scope before the first fragment is
        // shown, so state emitted during startup can already be observed.
        d0_2.q0(lifecycleScope, null, 0, new RepeatOnStartedCollector(this, null), 3);
        // The main register fragment is added on every onCreate, including after the activity is
        // recreated.
        showFragment(new RegisterMainFragment());
    }

    @Override
    public final Koin getKoin() {
        return n_2.A();
    }

    public final WeChatApiHolder getManager() {
        return (WeChatApiHolder) manager.getValue();
    }
}
