/*
 * Hosts the registration flow: on creation it launches a collector scoped to the activity's
 * lifecycle, then starts RegisterMainFragment. Its RegisterViewModel is resolved lazily through
 * Koin from this activity's ViewModelStore and Koin scope, and getManager fetches a
 * WeChatApiHolder from Koin the first time it is called.
 */
package com.welveno.android.rocketbrowser.ui.register;

import android.os.Bundle;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

import com.welveno.android.rocketbrowser.ui.BaseFragmentActivity;

import org.koin.core.context.GlobalContext;

import medialist.KoinServiceProvider;


import app.register.ui.RepeatOnStartedCollector;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import login.WeChatApiHolder;

public final class RegisterActivity extends BaseFragmentActivity
        implements KoinComponent {

    /**
     * The lazy has no locking, so it should be read only on the main thread.
     */
    public final Lazy<RegisterViewModel> repository;
    /**
     * Resolved from Koin on first getManager call; synchronized initialization makes concurrent
     * first calls share one instance.
     */
    private final Lazy manager;
    public static final int REQUEST_CODE;

    static {
        REQUEST_CODE = 0;
    }

    public RegisterActivity() {
        // The lambda defers getViewModelStore and the Koin scope lookup until first read, because
        // the constructor runs before the activity is attached to its application, and
        // getViewModelStore throws if called then.
        kotlin.jvm.functions.Function0 regProvider = () -> org.koin.androidx.viewmodel.GetViewModelKt.resolveViewModel(kotlin.jvm.JvmClassMappingKt.getKotlinClass(RegisterViewModel.class), getViewModelStore(), null, getDefaultViewModelCreationExtras(), null, org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this), null);
        repository = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, regProvider);
        manager = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinServiceProvider(this, 5));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, as Android requires of every activity.
        super.onCreate(savedInstanceState);
        LifecycleOwner lifecycleOwner = this;
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(lifecycleOwner);
        // lifecycleScope cancels this coroutine when the activity is destroyed.
        BuildersKt.launch(lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RepeatOnStartedCollector(this, null));
        startFragment(new RegisterMainFragment());
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * The first call triggers the Koin lookup through manager; later calls return the same object.
     */
    public final WeChatApiHolder getManager() {
        return (WeChatApiHolder) manager.getValue();
    }
}
