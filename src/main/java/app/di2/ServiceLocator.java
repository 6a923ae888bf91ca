/*
 * Holds nine lazily built services and repositories and implements KoinComponent, so Koin lookups
 * made through this locator go to the global Koin container. Each field is a SYNCHRONIZED Kotlin
 * Lazy. Its initializer runs at most once, on the first getValue, even with concurrent callers,
 * and later reads return that same instance. Typed getters unwrap some of the Lazy values with a
 * cast; the other fields are public and are read directly.
 */
package app.di2;

import com.welveno.android.repository.network.ResultFlowTransformer;
import com.welveno.android.repository.network.api.service.LoginService;

import app.prefs.LoginSourceProvider;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

import org.koin.core.context.GlobalContext;

import app.webview.ServiceInitializer;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.LazyKt;

public final class ServiceLocator implements KoinComponent {
    public final Lazy loginService;
    public final Lazy localRepository;
    private final Lazy flowTransformer;
    public final Lazy accountRepository;
    public final Lazy settingsRepository;
    public final Lazy bookmarkRepository;
    public final Lazy historyRepository;
    public final Lazy searchRepository;
    public final Lazy shortcutRepository;

    public ServiceLocator() {
        // Each Lazy below gets a ServiceInitializer holding this locator and its own integer, 3
        // through 11. Nothing is built until a value is first read, so constructing the locator
        // does no service work.
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.loginService = LazyKt.lazy(lazyMode, new ServiceInitializer(this, 3));
        this.localRepository = LazyKt.lazy(lazyMode, new ServiceInitializer(this, 4));
        this.flowTransformer = LazyKt.lazy(lazyMode, new ServiceInitializer(this, 5));
        this.accountRepository = LazyKt.lazy(lazyMode, new ServiceInitializer(this, 6));
        this.settingsRepository = LazyKt.lazy(lazyMode, new ServiceInitializer(this, 7));
        this.bookmarkRepository = LazyKt.lazy(lazyMode, new ServiceInitializer(this, 8));
        this.historyRepository = LazyKt.lazy(lazyMode, new ServiceInitializer(this, 9));
        this.searchRepository = LazyKt.lazy(lazyMode, new ServiceInitializer(this, 10));
        this.shortcutRepository = LazyKt.lazy(lazyMode, new ServiceInitializer(this, 11));
    }

    /**
     * Static accessor that forces the login-service Lazy. The first call runs its initializer, and
     * a value of the wrong type fails here with ClassCastException.
     */
    public static final LoginService getLoginService(ServiceLocator serviceLocator) {
        return (LoginService) serviceLocator.loginService.getValue();
    }

    @Override // org.koin.core.component.KoinComponent
    public final Koin getKoin() {
        // Returns Koin's global context. GlobalContext.get throws if no Koin application has been
        // started, so any lookup through this component needs Koin started first.
        return GlobalContext.INSTANCE.get();
    }

    public final ResultFlowTransformer getFlowTransformer() {
        return (ResultFlowTransformer) this.flowTransformer.getValue();
    }

    public final LoginSourceProvider getLocalRepository() {
        return (LoginSourceProvider) this.localRepository.getValue();
    }

    /** The shortcut repository; LoginResponseHandler refreshes the user's shortcuts through it after a sign-in. */
    public final Lazy<app.shortcut2.ShortCutRepository> getShortcutRepository() {
        // Returns the Lazy itself, unforced, through an unchecked cast. Callers must call getValue
        // to build or obtain the repository, and the generic cast is not checked at runtime.
        return (Lazy<app.shortcut2.ShortCutRepository>) this.shortcutRepository;
    }
}
