package app.di2;

import com.welveno.android.repository.network.ResultFlowTransformer;
import com.welveno.android.repository.network.api.service.LoginService;

import app.prefs.LoginSourceProvider;

import b9.Koin;

import c9.KoinScopeHolder;

import g5.ExplorerRootResolver;

import app.webview.ServiceInitializer;

import v6.LazyMode;
import v6.LazyValue;

import x4.Intrinsics;

/**
 * Holds lazily built services, each created on first access and then reused for this locator.
 */
public final class ServiceLocator implements KoinScopeHolder {
    public final LazyValue loginService;
    public final LazyValue localRepository;
    public final LazyValue flowTransformer;
    public final LazyValue accountRepository;
    public final LazyValue settingsRepository;
    public final LazyValue bookmarkRepository;
    public final LazyValue historyRepository;
    public final LazyValue searchRepository;
    public final LazyValue shortcutRepository;

    public ServiceLocator() {
        // SYNCHRONIZED makes concurrent first reads build each service once and return the same
        // instance.
        LazyMode lazyMode = LazyMode.SYNCHRONIZED;
        // The integer passed to ServiceInitializer picks which service it builds; each field needs
        // its own distinct value, 3 through 11.
        this.loginService = Intrinsics.lazy(lazyMode, new ServiceInitializer(this, 3));
        this.localRepository = Intrinsics.lazy(lazyMode, new ServiceInitializer(this, 4));
        this.flowTransformer = Intrinsics.lazy(lazyMode, new ServiceInitializer(this, 5));
        this.accountRepository = Intrinsics.lazy(lazyMode, new ServiceInitializer(this, 6));
        this.settingsRepository = Intrinsics.lazy(lazyMode, new ServiceInitializer(this, 7));
        this.bookmarkRepository = Intrinsics.lazy(lazyMode, new ServiceInitializer(this, 8));
        this.historyRepository = Intrinsics.lazy(lazyMode, new ServiceInitializer(this, 9));
        this.searchRepository = Intrinsics.lazy(lazyMode, new ServiceInitializer(this, 10));
        this.shortcutRepository = Intrinsics.lazy(lazyMode, new ServiceInitializer(this, 11));
    }

    /**
     * Static accessor; the first call triggers construction of the login service.
     */
    public static final LoginService getLoginService(ServiceLocator serviceLocator) {
        return (LoginService) serviceLocator.loginService.getValue();
    }

    @Override // c9.KoinScopeHolder
    public final Koin getKoin() {
        // Resolves the shared Koin instance rather than holding one, so every locator sees the
        // same container.
        return ExplorerRootResolver.getKoinInstance();
    }

    public final ResultFlowTransformer getFlowTransformer() {
        return (ResultFlowTransformer) this.flowTransformer.getValue();
    }

    public final LoginSourceProvider getLocalRepository() {
        return (LoginSourceProvider) this.localRepository.getValue();
    }
}
