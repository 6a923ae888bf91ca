package app.setting.flow;

import app.browser.store.KoinDependencyProvider;

import base.LazyMode;
import base.LazyValue;
import component.KoinScopeHolder;
import container.Koin;
import intrinsics.Intrinsics;
import support.ExplorerRootResolver;

/**
 * Holds six dependencies resolved lazily through the default Koin container.
 */
public final class ServiceLocator implements KoinScopeHolder {
    public final LazyValue dependency1;
    public final LazyValue dependency2;
    public final LazyValue dependency3;
    public final LazyValue dependency4;
    public final LazyValue dependency5;
    public final LazyValue dependency6;

    public ServiceLocator() {
        // With SYNCHRONIZED, concurrent first reads block and then share one resolved value, so
        // each provider runs at most once per instance.
        dependency1 = Intrinsics.lazy(LazyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 7));
        dependency2 = Intrinsics.lazy(LazyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 8));
        dependency3 = Intrinsics.lazy(LazyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 9));
        dependency4 = Intrinsics.lazy(LazyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 10));
        dependency5 = Intrinsics.lazy(LazyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 11));
        dependency6 = Intrinsics.lazy(LazyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 12));
    }

    @Override
    public final Koin getKoin() {
        return ExplorerRootResolver.getDefaultKoin();
    }
}
